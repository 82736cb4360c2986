package com.rentatec.cjf;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Fills the level status bar with the player's progress, in tenths of the level's width. Register
 * it only on a GameScene: it reads the current scene every frame.
 */
public class ScoreUpdateHandler implements IUpdateHandler {

    int shownTenths;

    @Override
    public void onUpdate(float pSecondsElapsed) {
        GameScene gScene = (GameScene) SceneManager.getInstance().getCurrentScene();
        int tenths = (int) Math.min(10, gScene.player.getX() * 10 / gScene.camera.getBoundsWidth());
        if (tenths != shownTenths) {
            shownTenths = tenths;
            gScene.levelStatusBar.updateLevelStatusBar(gScene, tenths);
        }
    }

    @Override
    public void reset() {
    }
}
