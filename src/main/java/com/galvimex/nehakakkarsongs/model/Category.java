/*
 * VideoFetcher builds one of these per fetched page; the video list is stored by reference, not
 * copied, so later changes to it show through getVideos.
 */
package com.galvimex.nehakakkarsongs.model;

import java.util.ArrayList;

/**
 * One page of results: its videos and the page's nextPageToken, empty on the last page.
 */
public class Category {
    private String nextPageToken;
    private ArrayList<Video> videos;

    public Category(String nextPageToken, ArrayList<Video> videos) {
        this.nextPageToken = nextPageToken;
        this.videos = videos;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }
}
