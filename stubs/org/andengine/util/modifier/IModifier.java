// Stand-in for AndEngine: written from this project's callers; a modifier advances over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
    /** Advances by up to pSecondsElapsed and returns the seconds it used. */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    void reset();
}
