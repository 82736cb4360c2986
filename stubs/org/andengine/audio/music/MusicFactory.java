// Stand-in for AndEngine: written from this project's callers; checks the asset exists and returns a silent Music.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
    public static Music createMusicFromAsset(MusicManager musicManager, Context context, String path)
            throws IOException {
        context.getAssets().open(path).close();
        return new Music();
    }
}
