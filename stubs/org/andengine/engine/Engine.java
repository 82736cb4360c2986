// Stand-in for AndEngine: written from this project's callers; renders nothing. The engine ticks
// at 60 frames a second on the main looper with a fixed 1/60 s step, so the looper's clock drives
// the game. Each frame runs the work queued by runOnUpdateThread, the engine's update handlers,
// the scene, the camera's HUD and then the camera.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

    private static final int FRAMES_PER_SECOND = 60;

    private final EngineOptions mEngineOptions;
    private final Camera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            mFrameCount++;
            onUpdate(1f / FRAMES_PER_SECOND);
            scheduleNextFrame();
        }
    };
    private Scene mScene;
    private boolean mRunning;
    private long mStartUptimeMillis;
    private long mFrameCount;

    public Engine(final EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
        mCamera = pEngineOptions.getCamera();
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mStartUptimeMillis = SystemClock.uptimeMillis();
            mFrameCount = 0;
            scheduleNextFrame();
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    private void scheduleNextFrame() {
        if (mRunning) {
            mHandler.postAtTime(mFrame, mStartUptimeMillis + (mFrameCount + 1) * 1000 / FRAMES_PER_SECOND);
        }
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void setScene(final Scene pScene) {
        mScene = pScene;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public MusicManager getMusicManager() {
        if (!mEngineOptions.getAudioOptions().needsMusic()) {
            throw new IllegalStateException("Music is not enabled in the EngineOptions.");
        }
        return mMusicManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    /** The runnable runs at the start of the next frame. */
    public void runOnUpdateThread(final Runnable pRunnable) {
        mUpdateThreadRunnables.add(pRunnable);
    }

    void onUpdate(final float pSecondsElapsed) {
        final ArrayList<Runnable> runnables = new ArrayList<>(mUpdateThreadRunnables);
        mUpdateThreadRunnables.clear();
        for (final Runnable runnable : runnables) {
            runnable.run();
        }
        for (final IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
            if (mUpdateHandlers.contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
        final Scene scene = mScene;
        if (scene != null) {
            scene.onUpdate(pSecondsElapsed);
        }
        final HUD hud = mCamera.getHUD();
        if (hud != null) {
            hud.onUpdate(pSecondsElapsed);
        }
        mCamera.onUpdate(pSecondsElapsed);
    }

    /**
     * A touch at a point of the camera's view (0,0 at its bottom-left): the HUD gets it first, in
     * camera coordinates, and the scene gets it, in scene coordinates, if the HUD did not take it.
     */
    public void onTouch(final int pAction, final float pCameraX, final float pCameraY) {
        final HUD hud = mCamera.getHUD();
        if (hud != null && hud.onSceneTouchEvent(new TouchEvent(pAction, pCameraX, pCameraY))) {
            return;
        }
        if (mScene != null) {
            mScene.onSceneTouchEvent(new TouchEvent(pAction, mCamera.getXMin() + pCameraX, mCamera.getYMin() + pCameraY));
        }
    }
}
