/*
 * Stand-in for the ads SDK's listener: a() is called when a shown ad closes. The stand-in ads
 * never call the other two callbacks.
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
