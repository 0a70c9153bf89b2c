/*
 * Robolectric tests of VideoActivity built on the player library's stubs. They check that the
 * videoId extra and ApiConfig.key reach the player, and that onCheckedChanged adjusts the
 * fullscreen control flags and the requested orientation. They also check that onClick toggles
 * fullscreen and that a failed initialization is reported in a toast. Each test gets a fresh
 * activity and player view from openVideo().
 */
package com.galvimex.nehakakkarsongs;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.galvimex.nehakakkarsongs.util.ApiConfig;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private VideoActivity screen;
    private YouTubePlayerView playerView;

    @Before
    public void openVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("videoId", "vid00000004");
        // setup() takes the activity through create, start and resume, and the stub view
        // initializes synchronously, so the player already exists when a test begins.
        screen = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        playerView = (YouTubePlayerView) screen.findViewById(R.id.player);
    }

    @Test
    public void playerIsInitializedWithTheKeyAndLoadsTheVideo() {
        assertEquals(ApiConfig.key, playerView.getDeveloperKey());
        assertEquals("vid00000004", playerView.getPlayer().getVideoId());
    }

    @Test
    public void orientationControlKeepsOtherFlagsAndFullscreenToggles() {
        YouTubePlayer player = playerView.getPlayer();
        // Flag 1, set beforehand, must survive. Checking yields 1|4|8 = 13, and unchecking clears
        // only 4, leaving 9.
        player.addFullscreenControlFlag(1);
        screen.onCheckedChanged(null, true);
        assertEquals(1 | YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE | YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT, player.getFullscreenControlFlags());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.getRequestedOrientation());
        screen.onCheckedChanged(null, false);
        assertEquals(1 | YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT, player.getFullscreenControlFlags());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, screen.getRequestedOrientation());

        assertTrue(player.isFullscreen());
        screen.onClick(null);
        assertFalse(player.isFullscreen());
        screen.onClick(null);
        assertTrue(player.isFullscreen());
        // After onFullscreen(false), the click sets fullscreen even though the player already is
        // fullscreen. The activity therefore toggles its own record, which this callback keeps,
        // not the player's state.
        screen.onFullscreen(false);
        screen.onClick(null);
        assertTrue(player.isFullscreen());
    }

    @Test
    public void failedInitializationTellsTheUser() {
        screen.onInitializationFailure(playerView, YouTubeInitializationResult.SERVICE_MISSING);
        // The toast only has to contain the result's name, not any fixed wording.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("SERVICE_MISSING"));
    }
}
