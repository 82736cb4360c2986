// Stand-in for AndEngine: written from this project's callers; moves an entity in a straight line.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {

    private final float mFromX;
    private final float mFromY;
    private final float mToX;
    private final float mToY;

    public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX,
            final float pToY) {
        this(pDuration, pFromX, pFromY, pToX, pToY, null);
    }

    public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX,
            final float pToY, final IEntityModifierListener pListener) {
        super(pDuration, pListener);
        mFromX = pFromX;
        mFromY = pFromY;
        mToX = pToX;
        mToY = pToY;
    }

    @Override
    protected void onSetValues(final IEntity pItem, final float pPercentageDone) {
        pItem.setPosition(mFromX + (mToX - mFromX) * pPercentageDone, mFromY + (mToY - mFromY) * pPercentageDone);
    }
}
