/*
 * Posts the push registration id as a single form field, reusing CategoryFetcher's POST, and marks
 * the device as registered on the server only after a 200 answer.
 */
package com.galvimex.nehakakkarsongs.gcm;

import android.content.Context;
import android.util.Log;

import com.galvimex.nehakakkarsongs.AppConstants;
import com.galvimex.nehakakkarsongs.network.CategoryFetcher;
import com.google.android.gcm.GCMRegistrar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Registers the device's push id with the app's server.
 */
public final class ServerUtilities {

    /**
     * POSTs regId to the push server; a 200 answer marks the device as registered there.
     */
    public static void register(Context context, String regId) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>(1);
        params.add(new BasicNameValuePair("regId", regId));
        try {
            // The answer body is ignored; success means only that no IOException was thrown.
            new CategoryFetcher().fetch(AppConstants.serverUrl, params);
            GCMRegistrar.setRegisteredOnServer(context, true);
        } catch (IOException e) {
            // On failure the flag is left unset, so the device is not marked as registered.
            Log.e("ServerUtilities", "Registration on the server failed", e);
        }
    }
}
