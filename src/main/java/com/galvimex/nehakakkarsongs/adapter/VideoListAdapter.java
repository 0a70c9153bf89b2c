/*
 * Renders each Video as one video_row, letting ArrayAdapter inflate or recycle the row and then
 * setting its title.
 */
package com.galvimex.nehakakkarsongs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvimex.nehakakkarsongs.R;
import com.galvimex.nehakakkarsongs.model.Video;

import java.util.ArrayList;

/**
 * A list row for each video, showing its title. It reads the caller's list as it grows.
 */
public class VideoListAdapter extends ArrayAdapter<Video> {
    public VideoListAdapter(Context context, ArrayList<Video> videos) {
        super(context, R.layout.video_row, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // video_row's root must be a TextView, because ArrayAdapter has no field id; the title
        // replaces the toString() text it writes.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getTitle());
        return row;
    }
}
