/*
 * Binds one interstitial to an ad unit when constructed; loadAd requests a fresh ad, and callers
 * reach the ad itself through the public field.
 */
package com.galvimex.nehakakkarsongs;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the interstitial ad of one ad unit.
 */
public class InterstitialHelper {
    public InterstitialAd interstitial;

    public InterstitialHelper(Activity activity, String adUnitId) {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(adUnitId);
    }

    public void loadAd() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
