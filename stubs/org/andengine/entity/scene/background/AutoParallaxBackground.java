// Stand-in for AndEngine: written from this project's callers; only holds its scroll speed.
package org.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {

    private final float mParallaxChangePerSecond;

    public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue,
            final float pParallaxChangePerSecond) {
        super(pRed, pGreen, pBlue);
        mParallaxChangePerSecond = pParallaxChangePerSecond;
    }
}
