/*
 * Lets layouts inflate the expandable-height grid under this app's own class name; all of its
 * behaviour comes from the library superclass.
 */
package com.galvimex.nehakakkarsongs;

import android.content.Context;
import android.util.AttributeSet;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightGridView;

/**
 * The categories grid. setExpanded(true) makes it as tall as all its cells.
 */
public class ExpandedGridView extends ExpandableHeightGridView {
    public ExpandedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
