/*
 * Stand-in for the ads SDK's banner view: an empty View. No ad service is called, so it keeps
 * nothing and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Destroys the banner. */
    public void c() {
    }
}
