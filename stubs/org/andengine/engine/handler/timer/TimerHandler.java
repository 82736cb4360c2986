// Stand-in for AndEngine: written from this project's callers; calls its callback once, when the
// given seconds of updates have passed.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

    private final float mTimerSeconds;
    private final ITimerCallback mTimerCallback;
    private float mTimerSecondsElapsed;
    private boolean mTimerCallbackTriggered;

    public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
        mTimerSeconds = pTimerSeconds;
        mTimerCallback = pTimerCallback;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (mTimerCallbackTriggered) {
            return;
        }
        mTimerSecondsElapsed += pSecondsElapsed;
        if (mTimerSecondsElapsed >= mTimerSeconds) {
            mTimerCallbackTriggered = true;
            mTimerCallback.onTimePassed(this);
        }
    }

    @Override
    public void reset() {
        mTimerSecondsElapsed = 0;
        mTimerCallbackTriggered = false;
    }
}
