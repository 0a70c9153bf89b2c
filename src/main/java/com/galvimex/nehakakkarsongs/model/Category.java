package com.galvimex.nehakakkarsongs.model;

import java.util.ArrayList;

/**
 * One page of results: its name is the page's nextPageToken, empty on the last page.
 */
public class Category {
    private String name;
    private ArrayList<Video> videos;

    public Category(String name, ArrayList<Video> videos) {
        this.name = name;
        this.videos = videos;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }
}
