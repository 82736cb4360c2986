// Stand-in for the ad service's banner view: the ad service is not rebuilt, so this view only shows
// and hides (View's visibility); it loads nothing and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(final Context pContext) {
        super(pContext);
    }
}
