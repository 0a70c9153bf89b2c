/*
 * Shares one static partial wake lock between acquire and release, which keeps the CPU running
 * while the screen may turn off.
 */
package com.galvimex.nehakakkarsongs.gcm;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds at most one wake lock while a push message is handled.
 */
public final class WakeLocker {
    private static PowerManager.WakeLock wakeLock;

    /** Takes a wake lock, releasing any that is still held. */
    public static void acquire(Context context) {
        // Because any held lock is released first, two acquires still need only one release.
        release();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakeLocker:push");
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) {
            wakeLock.release();
            // Clearing the field turns a second release into a no-op.
            wakeLock = null;
        }
    }
}
