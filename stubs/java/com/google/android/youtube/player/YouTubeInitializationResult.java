/*
 * Stand-in for the player library's reasons why a player could not be initialized.
 */
package com.google.android.youtube.player;

/**
 * Only three values here; the real enum has more and offers error dialogs.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING,
    NETWORK_ERROR,
    INTERNAL_ERROR
}
