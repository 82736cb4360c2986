/*
 * Builds a second HUD strip with a static life icon and five wide segments, the first `life` of
 * them red and the rest faint. The call order is: construct, attach with createLifeStatusBar, then
 * call updateLifeStatusBar on each change.
 */
package com.rentatec.cjf;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;

public class LifeStatusBar {
	int barHeight = 36;
	int barWidth = 140;
	int barPosX = (barWidth/2)+10; int barPosY;
	Rectangle bar, barBorder, barBg;
	boolean lifeStatusBarCreated;
	Sprite img;
	
	LifeStatusBar(GameScene gameScene) {	
		// An offset of 56 puts this strip's top edge 10 below the level bar's bottom edge, which
		// sits at camera height minus 46.
		barPosY = (int) (gameScene.camera.getHeight()-56) - barHeight/2;
		
		barBorder = new Rectangle(barPosX,barPosY, barWidth+4, barHeight+4, gameScene.vbom);
		barBorder.setColor(0, 0, 0, 0.1f);
		
		barBg = new Rectangle(barPosX,barPosY, barWidth, barHeight, gameScene.vbom);
		barBg.setColor(0.84f, 0.79f, 0.52f);
		
		img = new Sprite(29, barPosY, ResourcesManager.getInstance().life_icon_region, gameScene.vbom);
	}
	
	public void createLifeStatusBar(GameScene gameScene){
		gameScene.gameHUD.attachChild(barBorder);
		gameScene.gameHUD.attachChild(barBg);
		gameScene.gameHUD.attachChild(img);	
	}

	public void updateLifeStatusBar(GameScene gameScene, int life){
		if(lifeStatusBarCreated){
			// remove all bar if exists
			barBg.detachChildren();
		} 
		lifeStatusBarCreated = true;
		int barPos = (int) ((img.getX() + img.getWidth()/2)-15);
		for (int i=1; i<=5; i++){
			bar = new Rectangle(0,0, 18, barHeight-6, gameScene.vbom);
			// Segments step 20 (width 18 plus gap 2). A life of 0 or less leaves all five faint,
			// and 5 or more fills them all.
			barPos = (int) (barPos + (bar.getWidth() + 2));
			
			if(i<=life){
				bar.setColor(0.65f, 0.0f, 0.0f, 1f);
			} else {
				bar.setColor(0f, 0f, 0f, 0.25f);
			}
			bar.setPosition(barPos, barHeight/2);
			barBg.attachChild(bar);
		}
	}
}
