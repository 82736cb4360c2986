/*
 * Runs the game's single activity through AndEngine's start-up callbacks in order: it builds the
 * engine options, readies ResourcesManager, hands the splash scene to the engine, and then starts
 * a two-second timer that replaces the splash with the menu. Its static fields let other code
 * reach the activity and both ads without holding a reference. The back key is passed to whichever
 * scene SceneManager reports as current.
 */
package com.rentatec.cjf;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: an 800 x 480 camera (the manifest makes it landscape and full screen), the
 * splash scene first and the main menu after it. It also holds the banner and interstitial ads.
 */
public class GameActivity extends BaseGameActivity {

    /**
     * Assigned in onCreateEngineOptions and onSetContentView, the earliest callbacks, so the
     * static ad methods below work only after those have run.
     */
    static GameActivity gameActivity;
    static AdView adView;
    static InterstitialAd interstitialAd;

    private static final int CAMERA_WIDTH = 800;
    private static final int CAMERA_HEIGHT = 480;
    /**
     * The menu replaces the splash once this many seconds have passed, measured by an engine
     * timer.
     */
    private static final float SPLASH_SECONDS = 2f;

    private BoundCamera camera;

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Set here because this is the first engine callback, before any resource or scene code
        // could ask for the activity.
        gameActivity = this;
        camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        EngineOptions engineOptions = new EngineOptions(camera);
        // Turns on the engine's music support, which the music resources loaded later depend on.
        engineOptions.getAudioOptions().setNeedsMusic(true);
        return engineOptions;
    }

    @Override
    protected void onSetContentView() {
        // The superclass installs the render view first, so the ad view added after it is laid
        // over the game at the bottom centre.
        super.onSetContentView();
        adView = new AdView(this);
        interstitialAd = new InterstitialAd(this);
        addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
        // Scenes read textures, the camera and the vertex buffer manager from ResourcesManager, so
        // it must be prepared before any scene is made.
        ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
        // SceneManager passes the splash scene to the engine through this callback.
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
        mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // The timer handler is removed after firing so the menu is created only once.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMenuScene();
            }
        }));
        // Population finishes at once, while the splash stays on screen until the timer fires.
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not close. What back does is
        // left to the current scene.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    static void showBannerAd() {
        adView.setVisibility(View.VISIBLE);
    }

    static void hideBannerAd() {
        // GONE hides the banner and also frees its space in the layout.
        adView.setVisibility(View.GONE);
    }

    static void displayInterstitial() {
        interstitialAd.show();
    }
}
