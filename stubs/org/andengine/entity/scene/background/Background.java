// Stand-in for AndEngine: written from this project's callers; only holds its colour.
package org.andengine.entity.scene.background;

public class Background {

    private final float mRed;
    private final float mGreen;
    private final float mBlue;

    public Background(final float pRed, final float pGreen, final float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }
}
