/*
 * Stand-in for the player library's player. It plays nothing: it keeps the loaded video's id, the
 * fullscreen state and the fullscreen control flags in memory.
 */
package com.google.android.youtube.player;

public class YouTubePlayer {
    public static final int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 4;
    public static final int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 8;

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

    /**
     * Only keeps the id; the real player loads the video and starts playing it.
     */
    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    /** Sets fullscreen and tells the fullscreen listener. */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    public void setFullscreenControlFlags(int flags) {
        this.flags = flags;
    }

    public int getFullscreenControlFlags() {
        return flags;
    }

    public void addFullscreenControlFlag(int flag) {
        flags |= flag;
    }

    /**
     * getVideoId and isFullscreen have no counterpart in the real player, which does not expose
     * this state.
     */
    public String getVideoId() {
        return videoId;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }
}
