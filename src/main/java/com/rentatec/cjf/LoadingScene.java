/*
 * Shows one loading image at the camera's centre while a game scene is prepared. Back does nothing
 * here, and disposing the scene leaves its image attached.
 */
package com.rentatec.cjf;

import org.andengine.entity.sprite.Sprite;

public class LoadingScene extends BaseScene {

    @Override
    public void createScene() {
        attachChild(new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.loading_region, vbom));
    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LOADING;
    }

    @Override
    public void disposeScene() {
    }
}
