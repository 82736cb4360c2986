package com.rentatec.cjf;

import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Switches the scenes (splash, menu, loading, game) and keeps the saved progress: the highest
 * level that may be played and the number of unlocked fighters.
 */
public class SceneManager {

    private static final SceneManager INSTANCE = new SceneManager();
    private static final String PREFS_NAME = "cjf";
    private static final String KEY_LEVEL_METER = "levelMeter";
    private static final String KEY_UNLOCKED_PLAYER = "unlockedPlayer";

    /** The level the next game scene plays, 1 to 3. */
    static int targetLevel;
    /** The highest level that may be played; 1 until level 1 is completed. */
    int levelMeter = 1;

    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene loadingScene;
    private BaseScene gameScene;
    private BaseScene currentScene;

    public enum SceneType {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_LOADING,
        SCENE_GAME,
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }

    private void setScene(BaseScene scene) {
        ResourcesManager.getInstance().engine.setScene(scene);
        currentScene = scene;
    }

    public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    public void createMenuScene() {
        ResourcesManager.getInstance().loadMenuResources();
        menuScene = new MainMenuScene();
        loadingScene = new LoadingScene();
        setScene(menuScene);
        ResourcesManager.getInstance().unloadSplashScreen();
        splashScene.disposeScene();
        splashScene = null;
    }

    /**
     * Shows the loading scene and makes the game scene on a later frame, so that the menu can set
     * lives, bullets, score and level after this call and before the game scene reads them.
     */
    public void loadGameScene(final Engine mEngine) {
        setScene(loadingScene);
        ResourcesManager.getInstance().unloadMenuTextures();
        createGameSceneLater(mEngine);
    }

    /** Starts the same level again in a fresh game scene. */
    public void reLoadGameScene(final Engine mEngine) {
        setScene(loadingScene);
        gameScene.disposeScene();
        ResourcesManager.getInstance().unloadGameTextures();
        createGameSceneLater(mEngine);
    }

    private void createGameSceneLater(final Engine mEngine) {
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadGameResources();
                gameScene = new GameScene();
                // The enemies, candies and their update handlers read the current scene, so the
                // game scene is made current first.
                setScene(gameScene);
                EnemyHandler enemyHandler = new EnemyHandler();
                if (targetLevel == 1) {
                    enemyHandler.locateEnemys1();
                    gameScene.registerUpdateHandler(new EnemyPosUpdateHandlerL1());
                } else if (targetLevel == 2) {
                    enemyHandler.locateEnemys2();
                    gameScene.registerUpdateHandler(new EnemyPosUpdateHandlerL2());
                } else {
                    enemyHandler.locateEnemys3();
                    gameScene.registerUpdateHandler(new EnemyPosUpdateHandlerL3());
                }
            }
        }));
    }

    /** Leaves the game scene for the menu, whose level locks are brought up to date. */
    public void loadMenuScene(final Engine mEngine) {
        gameScene.disposeScene();
        ResourcesManager.getInstance().unloadGameTextures();
        ResourcesManager.getInstance().loadMenuTextures();
        setScene(menuScene);
        ((MainMenuScene) menuScene).setLevlButnLock();
    }

    private SharedPreferences getPreferences() {
        return App.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getLevel() {
        levelMeter = getPreferences().getInt(KEY_LEVEL_METER, 1);
        return levelMeter;
    }

    /** Opens the level after the one just completed; a replayed level lowers nothing. */
    public void updateLevelMeter() {
        if (targetLevel + 1 > levelMeter) {
            levelMeter = targetLevel + 1;
            getPreferences().edit().putInt(KEY_LEVEL_METER, levelMeter).apply();
        }
    }

    public int getUnlockedPlayer() {
        return getPreferences().getInt(KEY_UNLOCKED_PLAYER, 1);
    }

    public void updateUnlockedPlayer(int unlockedPlayer) {
        getPreferences().edit().putInt(KEY_UNLOCKED_PLAYER, unlockedPlayer).apply();
    }
}
