/*
 * Renders each Song as one category_cell, letting ArrayAdapter inflate or recycle the view and
 * then overwriting its text with the title.
 */
package com.galvimex.nehakakkarsongs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvimex.nehakakkarsongs.R;
import com.galvimex.nehakakkarsongs.model.Song;

import java.util.ArrayList;

/**
 * A grid cell for each category, showing its name. It reads the caller's list as it grows.
 */
public class CategoryGridAdapter extends ArrayAdapter<Song> {
    public CategoryGridAdapter(ArrayList<Song> categories, Context context) {
        super(context, R.layout.category_cell, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter, given no field id, needs category_cell's root to be a TextView and fills
        // it with toString(); the next line overwrites that text.
        TextView cell = (TextView) super.getView(position, convertView, parent);
        cell.setText(getItem(position).getTitle());
        return cell;
    }
}
