/*
 * Works like the level 1 handler except that no parachuter is started while gScene.gamePaused is
 * true; a parachuter already in range simply starts on the first unpaused frame. Each frame it
 * reads the player's x, activates dormant parachuters within one camera width ahead, and removes
 * any that have dropped below y 0 through killMe, the pool and the iterator.
 */
package com.rentatec.cjf;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class EnemyPosUpdateHandlerL2  implements IUpdateHandler{
	 
	  final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f);
	  GameScene gScene;
	  int cameraWidth, cameraHeight;
	  int levelWidth;
	  float playerPosX;

	  
	  EnemyPosUpdateHandlerL2() {
		    gScene = (GameScene) SceneManager.getInstance().getCurrentScene();
		    cameraWidth = (int) gScene.camera.getWidth();
		    levelWidth = (int) gScene.camera.getBoundsWidth();
		    playerPosX = 0;
		  }
	  
	  @Override
	  public void onUpdate(float pSecondsElapsed) {

		  playerPosX = gScene.player.getX();
		  
		  // Locks on this handler, so it only serializes calls to this handler's own onUpdate.
		  synchronized (this)
		    {
			Iterator<EnemyParachute> eIt = gScene.enemyParachuteList.iterator();
			
			while (eIt.hasNext()) {
				
				EnemyParachute e = eIt.next();
				
				if (e.getX() <= playerPosX+cameraWidth && e.getUserData() == null && gScene.gamePaused == false )
				{
					e.setUserData("enemy");
					e.setMotion(e);					
				}
			
				if (e.getY() < 0) 
				{	
					e.killMe(e);
					
					EnemyParachutePool.getInstance().recyclePoolItem(e);
					
					eIt.remove();
				}

			}
			
		 }
		  
	  }

	  @Override
	  public void reset() {	
	  }
}
