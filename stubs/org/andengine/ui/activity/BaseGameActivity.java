// Stand-in for AndEngine: written from this project's callers. Makes the engine from the game's
// options, shows its view, then runs the game's steps: resources, scene, populate scene. The
// engine ticks while the activity is resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {

    protected Engine mEngine;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = new Engine(onCreateEngineOptions());
        onSetContentView();
        // The game steps run at once, on the UI thread, inside onCreate. AndEngine starts them
        // from its GL thread only once the render surface is created.
        try {
            onCreateResources(new OnCreateResourcesCallback() {
                @Override
                public void onCreateResourcesFinished() {
                    onCreateSceneStep();
                }
            });
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onCreateSceneStep() {
        try {
            onCreateScene(new OnCreateSceneCallback() {
                @Override
                public void onCreateSceneFinished(final Scene pScene) {
                    mEngine.setScene(pScene);
                    try {
                        onPopulateScene(pScene, new OnPopulateSceneCallback() {
                            @Override
                            public void onPopulateSceneFinished() {
                            }
                        });
                    } catch (final IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected void onSetContentView() {
        setContentView(new RenderSurfaceView(this, mEngine));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    public Engine getEngine() {
        return mEngine;
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        mEngine.runOnUpdateThread(pRunnable);
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }

    public MusicManager getMusicManager() {
        return mEngine.getMusicManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }
}
