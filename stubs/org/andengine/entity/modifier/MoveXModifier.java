// Stand-in for AndEngine: written from this project's callers; X from a start to an end value.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends SingleValueSpanEntityModifier {

    public MoveXModifier(final float pDuration, final float pFrom, final float pTo) {
        super(pDuration, pFrom, pTo, null);
    }

    @Override
    protected void onSetValue(final IEntity pItem, final float pValue) {
        pItem.setX(pValue);
    }
}
