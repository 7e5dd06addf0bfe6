/*
 * Declares getters that let code holding only this interface reach the widgets of a goods list
 * screen: refresh container, recycler view and its grid layout manager, empty, header, footer,
 * filter and sort areas, title texts, divider, retry button, host activity and a list tag string.
 * No behavior is defined here.
 */
package com.zalletor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalletor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zalletor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Every member is a plain getter, so implementers only hand out views; reloading or state changes
 * are left to whoever uses them.
 */
public interface HomeGoodsListViews {

    SwipeToLoadLayout getRefreshLayout();

    BetterRecyclerView getRecyclerView();

    RelativeLayout getEmptyLayout();

    LinearLayout getHeaderLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getFooterLayout();

    LinearLayout getFilterLayout();

    LinearLayout getSortLayout();

    GoodsListOrderByView getOrderByView();

    GridLayoutManager getGridLayoutManager();

    Activity getHostActivity();

    View getDividerView();

    String getListTag();

    Button getRetryButton();
}
