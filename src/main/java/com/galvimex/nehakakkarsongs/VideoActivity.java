/*
 * Plays one YouTube video full screen, its id taken from the "videoId" extra. onCreate hides the
 * title and status bar and starts player initialization with the API key. onInitializationSuccess
 * stores the player, applies the fullscreen settings and loads the video unless the player was
 * restored. onFullscreen and onConfigurationChanged keep the view at match-parent size. The click
 * and checkbox handlers work through the stored player, so they need initialization to have
 * succeeded.
 */
package com.galvimex.nehakakkarsongs;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.galvimex.nehakakkarsongs.util.ApiConfig;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoActivity extends YouTubePlayerBaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, YouTubePlayer.OnFullscreenListener {

	/**
	 * Portrait, turned by the sensor. Below API level 9, the fixed portrait constant is used instead.
	 */
	private static final int portraitOrientation = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
			? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

	private YouTubePlayerView playerView;

	private boolean isFullscreen;

	private YouTubePlayer player;
	private Intent launchIntent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fullscreen_demo);

        playerView = (YouTubePlayerView) findViewById(R.id.player);
		launchIntent = getIntent();
        playerView.initialize(ApiConfig.key, this);

		updatePlayerLayout();

		// player is set only in onInitializationSuccess, so this is skipped unless that callback
		// has already run.
		if (player != null) {
			player.setFullscreen(!isFullscreen);
		}
	}

	/**
	 * Both dimensions stay match-parent in either mode, so isFullscreen never changes the view's
	 * size.
	 */
	private void updatePlayerLayout() {
		RelativeLayout.LayoutParams layoutParams =
				(RelativeLayout.LayoutParams) playerView.getLayoutParams();
		layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

	}

	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return playerView;
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		this.player = player;
		// isFullscreen starts false, so the player is asked to enter fullscreen at once.
		player.setFullscreen(!isFullscreen);
		// With this flag the player leaves layout changes to the activity, which is why
		// onFullscreen calls updatePlayerLayout.
		player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
		player.setOnFullscreenListener(this);

		// A restored player keeps its own state, so loading again would restart the video.
		if (!wasRestored) {


			player.loadVideo(launchIntent.getStringExtra("videoId"));

		}
	}

	@Override
	public void onFullscreen(boolean fullscreen) {
		isFullscreen = fullscreen;

		updatePlayerLayout();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the current flags, changes only FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE, and
		// writes them back so the other flags stay as they were.
		int flags = player.getFullscreenControlFlags();
		if (!isChecked) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			flags &= ~YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE;
		} else {
			// When checked, the screen stays portrait, and the flag makes turning to landscape
			// switch the player to fullscreen.
			setRequestedOrientation(portraitOrientation);
			flags |= YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE;
		}

		player.setFullscreenControlFlags(flags);
	}

	@Override
	public void onClick(View view) {
		// Toggles from the last state that onFullscreen reported.
		player.setFullscreen(!isFullscreen);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updatePlayerLayout();
	}
	@Override
	protected void onStart() {
		super.onStart();

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
