// Stand-in for AndEngine: written from this project's callers; a camera whose centre, while its
// bounds are enabled, keeps the view inside them.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {

    private boolean mBoundsEnabled;
    private float mBoundsXMin;
    private float mBoundsXMax;
    private float mBoundsYMin;
    private float mBoundsYMax;

    public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax,
            final float pBoundsYMax) {
        mBoundsXMin = pBoundsXMin;
        mBoundsXMax = pBoundsXMax;
        mBoundsYMin = pBoundsYMin;
        mBoundsYMax = pBoundsYMax;
    }

    public void setBoundsEnabled(final boolean pBoundsEnabled) {
        mBoundsEnabled = pBoundsEnabled;
    }

    public float getBoundsWidth() {
        return mBoundsXMax - mBoundsXMin;
    }

    @Override
    public void setCenter(final float pCenterX, final float pCenterY) {
        if (!mBoundsEnabled) {
            super.setCenter(pCenterX, pCenterY);
            return;
        }
        super.setCenter(clamp(pCenterX, mBoundsXMin + getWidth() / 2, mBoundsXMax - getWidth() / 2),
                clamp(pCenterY, mBoundsYMin + getHeight() / 2, mBoundsYMax - getHeight() / 2));
    }

    /** Where the bounds are narrower than the view, the view is centred on them. */
    private static float clamp(final float pValue, final float pMin, final float pMax) {
        return pMin > pMax ? (pMin + pMax) / 2 : Math.max(pMin, Math.min(pMax, pValue));
    }
}
