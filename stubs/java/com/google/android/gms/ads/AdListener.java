/*
 * Stand-in for the ads SDK's listener: onAdClosed() is called when a shown ad closes. The stand-in
 * ads never call the other two callbacks.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
