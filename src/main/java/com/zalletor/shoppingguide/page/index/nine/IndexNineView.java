/*
 * The presenter reads the host activity, a fragment manager for the pager's pages and the views it
 * switches: navigation row, tab strip, pager, swipe, loading and error.
 */
package com.zalletor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalletor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Implemented by IndexNineNewFragment: the views that NinePresenter fills.
 */
public interface IndexNineView {

    Activity getHostActivity();

    /**
     * NinePresenterImpl builds its FragmentPagerAdapter on this manager.
     */
    FragmentManager getSupportFragmentManager();

    RecyclerView getNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    /**
     * refresh stops this layout at once when there are no pages.
     */
    SwipeToLoadLayout getSwipeLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    /**
     * A new click listener is set on this button after each failed category load.
     */
    Button getErrorReloadButton();
}
