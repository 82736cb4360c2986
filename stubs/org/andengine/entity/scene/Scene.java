// Stand-in for AndEngine: written from this project's callers; the root of an entity tree. A touch
// goes to the child scene first, then to the touch areas that hold the point (the last registered
// first; one whose onAreaTouched returns true ends it), then to the scene touch listener.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private Scene mChildScene;
    private Background mBackground;

    public void registerTouchArea(final ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    public void setChildScene(final Scene pChildScene) {
        mChildScene = pChildScene;
    }

    public void setBackground(final Background pBackground) {
        mBackground = pBackground;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (mChildScene != null) {
            mChildScene.onUpdate(pSecondsElapsed);
        }
    }

    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
            return true;
        }
        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();
        for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
            final ITouchArea touchArea = mTouchAreas.get(i);
            if (touchArea.contains(x, y)) {
                final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
                if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                    return true;
                }
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }
}
