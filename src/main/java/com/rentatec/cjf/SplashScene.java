/*
 * The first scene shown is a background with a logo, both at the camera's centre. Back is ignored.
 * Disposing the scene detaches its children and then the scene itself.
 */
package com.rentatec.cjf;

import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene {

    @Override
    public void createScene() {
        attachChild(new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.splash_region, vbom));
        // The logo is attached second, so it draws over the background.
        attachChild(new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.splash_logo_region, vbom));
    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {
        detachChildren();
        detachSelf();
    }
}
