/*
 * Draws a HUD panel made of a faint border, a background strip and a level icon, and fills the
 * strip with ten small segments, the first `life` of them dark green and the rest faint. The
 * constructor builds the entities, createLevelStatusBar attaches them to gameScene.gameHUD, and
 * updateLevelStatusBar rebuilds the segments as children of barBg on each call.
 */
package com.rentatec.cjf;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;

public class LevelStatusBar {
	int barHeight = 36;
	int barWidth = 140;
	int barPosX = (barWidth/2)+10; int barPosY;
	Rectangle bar, barBorder, barBg;
	boolean levelStatusBarCreated;
	AnimatedSprite img;
	long[] ONESTEP_ANIMATE;
	
	LevelStatusBar(GameScene gameScene) {	
		// With centre anchoring, the strip's top edge lands at camera height minus 10.
		barPosY = (int) (gameScene.camera.getHeight()-10) - barHeight/2;
		
		barBorder = new Rectangle(barPosX,barPosY, barWidth+4, barHeight+4, gameScene.vbom);
		barBorder.setColor(0, 0, 0, 0.1f);
		
		barBg = new Rectangle(barPosX,barPosY, barWidth, barHeight, gameScene.vbom);
		barBg.setColor(0.84f, 0.79f, 0.52f);
		
		ONESTEP_ANIMATE = new long[]{10,10};
		img = new AnimatedSprite(29, barPosY, ResourcesManager.getInstance().level_icon_region, gameScene.vbom);
		// Level 1 keeps the default frame; higher levels play once and stop on frame currentLevel-1.
		if(ResourcesManager.getInstance().currentLevel > 1){
            img.animate(ONESTEP_ANIMATE, ResourcesManager.getInstance().currentLevel-2, ResourcesManager.getInstance().currentLevel-1 ,false);
		}
	}
	
	public void createLevelStatusBar(GameScene gameScene){
		gameScene.gameHUD.attachChild(barBorder);
		gameScene.gameHUD.attachChild(barBg);
		gameScene.gameHUD.attachChild(img);	
	}

	public void updateLevelStatusBar(GameScene gameScene, int life){
		if(levelStatusBarCreated){
			// remove all bar if exists
			barBg.detachChildren();
		} 
		levelStatusBarCreated = true;
		int barPos = (int) ((img.getX() + img.getWidth()/2)-10);
		for (int i=1; i<=10; i++){
			bar = new Rectangle(0,0, 8, barHeight-6, gameScene.vbom);
			// Each step is 10 (width 8 plus gap 2) and is added before placing, so segment 1 sits
			// 10 past the start and segment 10 sits 100 past it.
			barPos = (int) (barPos + (bar.getWidth() + 2));
			
			if(i<=life){
				bar.setColor(0f, 0.4f, 0f, 1f);
			} else {
				bar.setColor(0f, 0f, 0f, 0.25f);
			}
			bar.setPosition(barPos, barHeight/2);
			barBg.attachChild(bar);
		}
	}
}
