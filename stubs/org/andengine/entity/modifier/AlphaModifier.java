// Stand-in for AndEngine: written from this project's callers; Alpha from a start to an end value.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends SingleValueSpanEntityModifier {

    public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
        super(pDuration, pFrom, pTo, null);
    }

    public AlphaModifier(final float pDuration, final float pFrom, final float pTo,
            final IEntityModifierListener pListener) {
        super(pDuration, pFrom, pTo, pListener);
    }

    @Override
    protected void onSetValue(final IEntity pItem, final float pValue) {
        pItem.setAlpha(pValue);
    }
}
