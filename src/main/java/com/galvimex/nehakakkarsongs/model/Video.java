/*
 * A read-only pair of id and title: VideoListAdapter shows the title, and a row click sends the id
 * as the videoId extra.
 */
package com.galvimex.nehakakkarsongs.model;

/**
 * One video of a list: its id, which the player loads, and its title.
 */
public class Video {
    private String videoId;
    private String title;

    public Video(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }
}
