// Stand-in for AndEngine: written from this project's callers. A modifier that runs for a fixed
// duration, calls its listener when it starts and ends, and sets values by the part elapsed.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {

    private final float mDuration;
    private final IEntityModifierListener mListener;
    private float mSecondsElapsed;
    private boolean mStarted;
    private boolean mFinished;

    protected EntityModifier(final float pDuration, final IEntityModifierListener pListener) {
        mDuration = pDuration;
        mListener = pListener;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
        }
        final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed = used < pSecondsElapsed ? mDuration : mSecondsElapsed + used;
        onSetValues(pItem, mDuration <= 0 ? 1 : mSecondsElapsed / mDuration);
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mStarted = false;
        mFinished = false;
    }

    protected void onModifierStarted(final IEntity pItem) {
        if (mListener != null) {
            mListener.onModifierStarted(this, pItem);
        }
    }

    protected void onModifierFinished(final IEntity pItem) {
        if (mListener != null) {
            mListener.onModifierFinished(this, pItem);
        }
    }

    /** pPercentageDone runs from just above 0 to 1. */
    protected abstract void onSetValues(IEntity pItem, float pPercentageDone);
}
