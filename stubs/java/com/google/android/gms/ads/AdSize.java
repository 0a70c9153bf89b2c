/*
 * Stand-in for the ads SDK's ad sizes: the smart banner size.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
