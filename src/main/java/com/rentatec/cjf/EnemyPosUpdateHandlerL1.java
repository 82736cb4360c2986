/*
 * Per-frame update handler for level 1 that walks the scene's parachuter list, starting each
 * parachuter once the player is close and removing it after it passes below y 0. A parachuter's
 * user data is null until started and "enemy" afterwards, which keeps setMotion from running twice
 * on the same sprite.
 */
package com.rentatec.cjf;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class EnemyPosUpdateHandlerL1  implements IUpdateHandler{
	 
	  final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f);
	  GameScene gScene;
	  int cameraWidth, cameraHeight;
	  int levelWidth;
	  float playerPosX;

	  
	  EnemyPosUpdateHandlerL1() {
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
			
			while (eIt.hasNext()) {
				EnemyParachute e = eIt.next();
				
			// start the enemy once it comes within a screen width of the player
			if (e.getX() <= playerPosX+cameraWidth && e.getUserData() == null )
				{
					// With the player at x 0 and a camera width of 800, the parachuter at 650
					// starts on the first frame and the one at 2000 once the player reaches 1200.
					e.setUserData("enemy");
					e.setMotion(e);
				}
			
			if (e.getY() < 0) 
			{	
				e.killMe(e);
				EnemyParachutePool.getInstance().recyclePoolItem(e);
				
				// Removing through the iterator avoids a ConcurrentModificationException; killMe
				// runs before recycling, while the body's connector can still be found.
				eIt.remove();
			}

			}

		  }
	  }

	  @Override
	  public void reset() {	
	  }
}
