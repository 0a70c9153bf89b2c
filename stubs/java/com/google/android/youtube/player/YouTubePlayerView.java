/*
 * Stand-in for the player library's view. There is no player service or renderer here:
 * initialize() keeps the developer key and hands the listener a player at once.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    private String developerKey;
    private YouTubePlayer player;

    /**
     * Takes any context here; the real view requires a YouTubeBaseActivity.
     */
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        player = new YouTubePlayer();
        listener.onInitializationSuccess(this, player, false);
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public YouTubePlayer getPlayer() {
        return player;
    }
}
