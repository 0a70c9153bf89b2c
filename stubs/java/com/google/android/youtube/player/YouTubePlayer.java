/*
 * Stand-in for the player library's player. It plays nothing: it keeps the loaded video's id, the
 * fullscreen state and the fullscreen control flags in memory.
 */
package com.google.android.youtube.player;

public class YouTubePlayer {

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    private String videoId;
    private boolean fullscreen;
    private int flags;
    private OnFullscreenListener fullscreenListener;

    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    /** Loads the video. */
    public void a(String videoId) {
        this.videoId = videoId;
    }

    /** Sets fullscreen and tells the fullscreen listener. */
    public void a(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    /** Sets the fullscreen control flags. */
    public void a(int flags) {
        this.flags = flags;
    }

    /** The fullscreen control flags. */
    public int a() {
        return flags;
    }

    /** Adds one fullscreen control flag. */
    public void b(int flag) {
        flags |= flag;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }
}
