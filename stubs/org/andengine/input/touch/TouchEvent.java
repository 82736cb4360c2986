// Stand-in for AndEngine: written from this project's callers; a touch at a point of the scene (or
// of the camera, for a HUD).
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;

    private final int mAction;
    private final float mX;
    private final float mY;

    public TouchEvent(final int pAction, final float pX, final float pY) {
        mAction = pAction;
        mX = pX;
        mY = pY;
    }

    public int getAction() {
        return mAction;
    }

    public boolean isActionDown() {
        return mAction == ACTION_DOWN;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
