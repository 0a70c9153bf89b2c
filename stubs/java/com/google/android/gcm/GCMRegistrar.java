/*
 * Stand-in for the push service's client library. No push service is reached: register() assigns
 * a new registration id itself. The id, and whether it is registered on the app's server, are kept
 * in the app's preferences.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String REGISTRATION_ID = "regId";
    private static final String ON_SERVER = "onServer";

    /** Checks that the device can take push messages; every device can here. */
    public static void checkDevice(Context context) {
    }

    /** Checks the manifest's push setup; there is none to check here. */
    public static void checkManifest(Context context) {
    }

    /** The registration id, "" when there is none. */
    public static String getRegistrationId(Context context) {
        return preferences(context).getString(REGISTRATION_ID, "");
    }

    /** Assigns and keeps a new registration id, not yet registered on the app's server. */
    public static void register(Context context, String... senderIds) {
        // The sender ids are ignored and the id is set at once here. The real registrar sends them
        // to the push service and receives the id later through the app's intent service.
        preferences(context).edit().putString(REGISTRATION_ID, UUID.randomUUID().toString())
                .putBoolean(ON_SERVER, false).apply();
    }

    /** Whether the registration id is marked as registered on the app's server. */
    public static boolean isRegisteredOnServer(Context context) {
        return preferences(context).getBoolean(ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        preferences(context).edit().putBoolean(ON_SERVER, flag).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
