/*
 * Stand-in for the ads SDK's interstitial: a load makes it ready at once (no network), and show()
 * "shows" it. There is no ad screen here, so it reports the ad closed to its listener at once and
 * is not ready again until the next load.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private boolean ready;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        ready = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return ready;
    }

    /** Shows the loaded ad, which closes at once. */
    public void show() {
        // This calls onAdClosed even when no ad is loaded; the real interstitial then shows
        // nothing and calls no listener.
        ready = false;
        listener.onAdClosed();
    }
}
