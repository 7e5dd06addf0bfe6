/*
 * Declares the views and Android handles that a host screen exposes, so that code holding only
 * this interface can reach its activity, fragment manager, pager and indicator, and its empty,
 * loading and retry views.
 */
package com.zalletor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalletor.shoppingguide.ui.widget.HackyViewPager;
import com.zalletor.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * Each getter returns a view of the implementing host screen.
 */
public interface IndexDdqHostView
{
    LinearLayout getEmptyLayout();
    
    
    Activity getHostActivity();
    
    
    FragmentManager getSupportFragmentManager();
    
    
    HackyViewPager getViewPager();
    
    
    RecyclerIndicatorView getIndicatorView();
    
    
    LinearLayout getContentLoadingLayout();
    
    
    RelativeLayout getEmptyRelativeLayout();
    
    Button getRetryButton();
}
