// Stand-in for AndEngine: written from this project's callers; renders nothing. The camera's view
// is a rectangle of the scene; with a chase entity it keeps that entity in the centre.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {

    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private IEntity mChaseEntity;
    private HUD mHUD;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        mXMin = pX;
        mXMax = pX + pWidth;
        mYMin = pY;
        mYMax = pY + pHeight;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getWidth() {
        return mXMax - mXMin;
    }

    public float getHeight() {
        return mYMax - mYMin;
    }

    public float getCenterX() {
        return (mXMin + mXMax) / 2;
    }

    public float getCenterY() {
        return (mYMin + mYMax) / 2;
    }

    public void setCenter(final float pCenterX, final float pCenterY) {
        final float halfWidth = getWidth() / 2;
        final float halfHeight = getHeight() / 2;
        mXMin = pCenterX - halfWidth;
        mXMax = pCenterX + halfWidth;
        mYMin = pCenterY - halfHeight;
        mYMax = pCenterY + halfHeight;
    }

    public void setChaseEntity(final IEntity pChaseEntity) {
        mChaseEntity = pChaseEntity;
    }

    public HUD getHUD() {
        return mHUD;
    }

    public void setHUD(final HUD pHUD) {
        mHUD = pHUD;
    }

    /**
     * Only the chase entity is followed here, with its centre taken as the view's new centre.
     * AndEngine's Camera also updates its HUD in onUpdate; in these stubs the Engine does that
     * before it calls this method.
     */
    public void onUpdate(final float pSecondsElapsed) {
        if (mChaseEntity != null) {
            final float[] centre = mChaseEntity.convertLocalToSceneCoordinates(mChaseEntity.getWidth() / 2,
                    mChaseEntity.getHeight() / 2);
            setCenter(centre[0], centre[1]);
        }
    }
}
