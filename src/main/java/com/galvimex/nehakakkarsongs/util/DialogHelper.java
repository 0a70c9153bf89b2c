/*
 * Static helpers over the default shared preferences, plus a view intent for a package's store
 * page. Counts persist across launches; setCount writes in the background with apply, yet a
 * getCount right after it already sees the new value.
 */
package com.galvimex.nehakakkarsongs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Counts kept in the app's shared preferences, and the store page of another package.
 */
public class DialogHelper {

    /** The count stored under key, 0 when never stored. */
    public static int getCount(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void setCount(Context context, int count, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, count).apply();
    }

    public static void openRedirect(String packageName, Activity activity) {
        // Starts ACTION_VIEW on the store address, with the package name appended after id=
        // without encoding.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
}
