// Stand-in for AndEngine: written from this project's callers.
package org.andengine.engine.options;

public class AudioOptions {

    private boolean mNeedsMusic;

    public boolean needsMusic() {
        return mNeedsMusic;
    }

    public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
        mNeedsMusic = pNeedsMusic;
        return this;
    }
}
