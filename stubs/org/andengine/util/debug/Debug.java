// Stand-in for AndEngine: written from this project's callers; logs errors to the Android log.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
    public static void e(Throwable throwable) {
        Log.e("AndEngine", throwable.getMessage(), throwable);
    }
}
