// Stand-in for AndEngine: written from this project's callers. Moves one value from a start to an
// end value over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {

    private final float mFromValue;
    private final float mToValue;

    protected SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue,
            final IEntityModifierListener pListener) {
        super(pDuration, pListener);
        mFromValue = pFromValue;
        mToValue = pToValue;
    }

    @Override
    protected void onSetValues(final IEntity pItem, final float pPercentageDone) {
        onSetValue(pItem, mFromValue + (mToValue - mFromValue) * pPercentageDone);
    }

    protected abstract void onSetValue(IEntity pItem, float pValue);
}
