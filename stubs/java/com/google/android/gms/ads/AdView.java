/*
 * Stand-in for the ads SDK's banner view: an empty View that keeps its ad unit id. No ad service
 * is called, so it shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Unlike the real AdView, this does not check that a size and a unit id are set.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
