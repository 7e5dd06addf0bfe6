/*
 * A RecyclerView that always lays its items out in a single horizontal row, left to right, to
 * serve as a page indicator strip.
 */
package com.zalletor.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A horizontal strip of items that marks a pager's current page.
 */
public class RecyclerIndicatorView extends RecyclerView {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This call runs after super, so it replaces any layout manager that the XML attributes
        // may have set during super's construction.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
