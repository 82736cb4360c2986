/*
 * Runs on each engine update to have the current GameScene's bullet handler run its cleaner; the
 * scene is fetched anew every frame, so the handler follows scene changes, but the cast needs a
 * GameScene to be current.
 */
package com.rentatec.cjf;

import org.andengine.engine.handler.IUpdateHandler;

public class GameUpdateHandler implements IUpdateHandler
    {
        GameScene gScene;

        @Override
        public void onUpdate(float pSecondsElapsed)
        {     
          	gScene = (GameScene) SceneManager.getInstance().getCurrentScene();                    
        	gScene.bulletHandler.cleaner();  
       	    	
        }

        @Override
        public void reset()
        {
        	
        }

    }
