/*
 * Gives every player screen the same failure handler: when initialization fails, a long toast
 * shows the message followed by the result. Concrete subclasses must supply
 * getYouTubePlayerProvider.
 */
package com.galvimex.nehakakkarsongs;

import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Base of the player screen: tells the user when the player cannot be initialized.
 */
public abstract class YouTubePlayerBaseActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // The result is appended by its enum constant name, with no user-facing wording.
        Toast.makeText(this, "Unable to start the player: " + result, Toast.LENGTH_LONG).show();
    }

    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
