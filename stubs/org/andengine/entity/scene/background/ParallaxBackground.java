// Stand-in for AndEngine: written from this project's callers; only holds its layers.
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public class ParallaxBackground extends Background {

    public static class ParallaxEntity {
        private final float mParallaxFactor;
        private final IEntity mEntity;

        public ParallaxEntity(final float pParallaxFactor, final IEntity pEntity) {
            mParallaxFactor = pParallaxFactor;
            mEntity = pEntity;
        }
    }

    private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<>();

    public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
        super(pRed, pGreen, pBlue);
    }

    /**
     * Layers are only stored here; unlike AndEngine, nothing draws or scrolls them.
     */
    public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
        mParallaxEntities.add(pParallaxEntity);
    }
}
