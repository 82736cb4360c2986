// Stand-in for AndEngine: written from this project's callers; draws nothing. It hands touches to
// the engine, mapping view pixels onto the camera's view (y flipped: the camera's y grows upward).
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;

public class RenderSurfaceView extends View {

    private final Engine mEngine;

    public RenderSurfaceView(final Context pContext, final Engine pEngine) {
        super(pContext);
        mEngine = pEngine;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent pMotionEvent) {
        final Camera camera = mEngine.getCamera();
        mEngine.onTouch(pMotionEvent.getActionMasked(), pMotionEvent.getX() * camera.getWidth() / getWidth(),
                camera.getHeight() - pMotionEvent.getY() * camera.getHeight() / getHeight());
        return true;
    }
}
