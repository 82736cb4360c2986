// Stand-in for AndEngine's Box2D extension: written from this project's callers; wraps libGDX's Box2D.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
    private static final int MAX_STEPS_PER_UPDATE = 5;

    private final float mTimeStep;
    private float mSecondsElapsedAccumulator;

    public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
        super(pGravity, pAllowSleep);
        mTimeStep = 1f / pStepsPerSecond;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        mSecondsElapsedAccumulator += pSecondsElapsed;
        int steps = 0;
        while (mSecondsElapsedAccumulator >= mTimeStep && steps < MAX_STEPS_PER_UPDATE) {
            step(mTimeStep);
            mSecondsElapsedAccumulator -= mTimeStep;
            steps++;
        }
        // Time beyond the cap is dropped, so a long frame does not pile up steps.
        if (steps == MAX_STEPS_PER_UPDATE) {
            mSecondsElapsedAccumulator = 0;
        }
        updateConnectors(pSecondsElapsed);
    }
}
