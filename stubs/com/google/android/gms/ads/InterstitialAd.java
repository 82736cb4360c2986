// Stand-in for the ad service's full-screen ad: the ad service is not rebuilt, so show() only
// records that it was asked to show; it loads nothing and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private int mShowCount;

    public InterstitialAd(final Context pContext) {
    }

    public void show() {
        mShowCount++;
    }

    public int getShowCount() {
        return mShowCount;
    }
}
