// Stand-in for AndEngine: written from this project's callers; runs its parts one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {

    private final IEntityModifierListener mListener;
    private final IEntityModifier[] mModifiers;
    private int mCurrent;
    private boolean mStarted;

    public SequenceEntityModifier(final IEntityModifier... pModifiers) {
        this(null, pModifiers);
    }

    public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
        mListener = pListener;
        // An empty list is accepted and counts as finished at once, with no listener calls, while
        // AndEngine's SequenceModifier throws IllegalArgumentException for one.
        mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
        if (isFinished()) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            if (mListener != null) {
                mListener.onModifierStarted(this, pItem);
            }
        }
        float left = pSecondsElapsed;
        while (mCurrent < mModifiers.length) {
            left -= mModifiers[mCurrent].onUpdate(left, pItem);
            if (!mModifiers[mCurrent].isFinished()) {
                break;
            }
            mCurrent++;
            if (isFinished() && mListener != null) {
                mListener.onModifierFinished(this, pItem);
            }
            if (left <= 0) {
                break;
            }
        }
        return pSecondsElapsed - left;
    }

    @Override
    public boolean isFinished() {
        return mCurrent >= mModifiers.length;
    }

    @Override
    public void reset() {
        mCurrent = 0;
        mStarted = false;
        for (final IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
