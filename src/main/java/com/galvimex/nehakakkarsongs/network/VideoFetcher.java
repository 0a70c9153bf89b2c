/*
 * Turns one page of a video API answer into a one-element list of Category, using searchType to
 * decide where each item's video id sits. Failures never throw: the list comes back empty and
 * errorMessage tells whether the connection or the JSON failed, so an empty list signals failure.
 */
package com.galvimex.nehakakkarsongs.network;

import com.galvimex.nehakakkarsongs.model.Category;
import com.galvimex.nehakakkarsongs.model.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads one page of a YouTube Data API search or playlistItems answer.
 */
public class VideoFetcher {
    /** Null on success; the reason when the request failed or its answer could not be read. */
    public String errorMessage;
    /**
     * Must be set before fetchVideos runs. It is compared with "playlist" ignoring case, and any
     * other value reads the items as search results.
     */
    private String searchType;

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * GETs url and returns one Category holding the page's nextPageToken ("" on the last page)
     * and its videos; on failure sets errorMessage and returns an empty list.
     */
    public ArrayList<Category> fetchVideos(String url) {
        ArrayList<Category> pages = new ArrayList<Category>();
        try {
            // read throws IOException for any non-200 answer, so an API error page leads to the
            // connection message, not the JSON one.
            JSONObject page = new JSONObject(CategoryFetcher.read((HttpURLConnection) new URL(url).openConnection()));
            JSONArray items = page.getJSONArray("items");
            ArrayList<Video> videos = new ArrayList<Video>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject snippet = item.getJSONObject("snippet");
                // A playlist item names its video in snippet.resourceId, a search result in id.
                JSONObject id = searchType.equalsIgnoreCase("playlist")
                        ? snippet.getJSONObject("resourceId") : item.getJSONObject("id");
                videos.add(new Video(id.getString("videoId"), snippet.getString("title")));
            }
            // optString gives "" when the key is absent, which marks the last page.
            pages.add(new Category(page.optString("nextPageToken"), videos));
        } catch (IOException e) {
            errorMessage = "Error: Internet connection problem.";
        } catch (JSONException e) {
            errorMessage = "Error: unreadable answer from the video service.";
        }
        return pages;
    }
}
