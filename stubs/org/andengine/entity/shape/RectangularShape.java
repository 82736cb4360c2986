// Stand-in for AndEngine: written from this project's callers; renders nothing. A shape is touched
// where its bounds, mapped through its parents, hold the point.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class RectangularShape extends Entity implements ITouchArea {

    public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        final float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        return false;
    }
}
