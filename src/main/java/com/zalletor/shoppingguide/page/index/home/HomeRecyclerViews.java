/*
 * Declares the views a home recycler screen exposes, with a plain RecyclerView and no footer, sort
 * or retry accessors. reloadData is its only non-getter, giving holders of this interface a way to
 * trigger a reload.
 */
package com.zalletor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface HomeRecyclerViews {

    SwipeToLoadLayout getRefreshLayout();

    RecyclerView getRecyclerView();

    RelativeLayout getEmptyLayout();

    LinearLayout getHeaderLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getFilterLayout();

    View getDividerView();

    /**
     * The one action in this interface.
     */
    void reloadData();

    GridLayoutManager getGridLayoutManager();

    Activity getHostActivity();

}
