// Stand-in for AndEngine: written from this project's callers; keeps the playback state, no sound is played.
package org.andengine.audio.music;

public class Music {
    private boolean playing;
    private int position;
    private float volume = 1f;
    private boolean looping;

    Music() {
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int milliseconds) {
        position = milliseconds;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }
}
