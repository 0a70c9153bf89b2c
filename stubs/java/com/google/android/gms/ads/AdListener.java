/*
 * Stand-in for the ads SDK's listener: a() is called when a shown ad closes, a(int) when an ad
 * fails to load, b() when one has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }
}
