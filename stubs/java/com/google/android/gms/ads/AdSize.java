/*
 * Stand-in for the ads SDK's ad sizes: g is the smart banner size.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
