/*
 * Holds a context and asks the connectivity service on each call, so the answer reflects the
 * moment of asking.
 */
package com.galvimex.nehakakkarsongs.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has an active, connected network.
 */
public class ConnectionChecker {
    private Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, and so does a network that is
        // still connecting.
        return network != null && network.isConnected();
    }
}
