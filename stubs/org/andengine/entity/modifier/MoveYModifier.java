// Stand-in for AndEngine: written from this project's callers; Y from a start to an end value.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends SingleValueSpanEntityModifier {

    public MoveYModifier(final float pDuration, final float pFrom, final float pTo) {
        super(pDuration, pFrom, pTo, null);
    }

    @Override
    protected void onSetValue(final IEntity pItem, final float pValue) {
        pItem.setY(pValue);
    }
}
