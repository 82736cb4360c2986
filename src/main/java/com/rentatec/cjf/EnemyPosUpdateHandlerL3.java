/*
 * Level 3 update handler that drives parachuters and fire bombs as pairs, advancing both list
 * iterators together so the n-th fire bomb belongs to the n-th parachuter. Starting a parachuter
 * also starts its bomb via f.setMotion(e, f), and the bomb is sent back through resetPosition when
 * its x falls 200 below its tag value. A pair is removed together once the parachuter drops below
 * y 0, which keeps the two lists aligned.
 */
package com.rentatec.cjf;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class EnemyPosUpdateHandlerL3  implements IUpdateHandler{
	 
	  final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f);
	  GameScene gScene;
	  int cameraWidth, cameraHeight;
	  int levelWidth;
	  float playerPosX;

	  
	  EnemyPosUpdateHandlerL3() {
		    gScene = (GameScene) SceneManager.getInstance().getCurrentScene();
		    cameraWidth = (int) gScene.camera.getWidth();
		    levelWidth = (int) gScene.camera.getBoundsWidth();
		    playerPosX = 0;
		  }
	  
	  @Override
	  public void onUpdate(float pSecondsElapsed) {

		  playerPosX = gScene.player.getX();
		  
		  synchronized (this)
		    {
			Iterator<EnemyParachute> eIt = gScene.enemyParachuteList.iterator();
			Iterator<EnemyFireBomb> eFB = gScene.enemyFireBombList.iterator();
			
			// each parachuter is paired with the fire bomb at the same index
			while (eIt.hasNext()|| eFB.hasNext()) {
				
				EnemyParachute e = eIt.next();
				EnemyFireBomb f = eFB.next();
				
				if (e.getX() <= playerPosX+cameraWidth && e.getUserData() == null && gScene.gamePaused == false )
				{
					e.setUserData("enemy");
					e.setMotion(e);	
					f.setMotion(e, f);							
				}
				
				// For example, a bomb whose tag holds 2000 is reset once its x reaches 1800 or
				// less.
				if (f.getX() <= f.getTag()-200) 
				{					
					f.resetPosition( e,  f);
				}
			
				if (e.getY() < 0) 
				{	
					e.killMe(e);
					
					EnemyParachutePool.getInstance().recyclePoolItem(e);					
					eIt.remove();
					
					// Removing the bomb in the same step as its parachuter is what keeps the
					// indices of the two lists matched.
					f.killMe(f);					
					EnemyFireBombPool.getInstance().recyclePoolItem(f);
					eFB.remove();
				}

			}
			
		 }
		  
	  }

	  @Override
	  public void reset() {	
	  }
}
