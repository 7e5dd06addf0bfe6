/*
 * Declares what the rush-buy list presenter may read from its screen. IndexDdqNewListFragment
 * implements it and hands itself to IndexDdqNewListPresenter. It covers the list and its refresh
 * container, the loading, error and empty views, the layout manager, and the round being shown.
 */
package com.zalletor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalletor.shoppingguide.model.RushBuyRoundBean;
import com.zalletor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView
{
  Activity getHostActivity();
  
  SwipeToLoadLayout getSwipeLayout();
  
  BetterRecyclerView getRecyclerView();
  
  RelativeLayout getEmptyBaseLayout();
  
  /**
   * In IndexDdqNewListFragment, these three "parent" getters return layouts held statically by
   * IndexDdqNewFragment, not views from the list fragment's own layout.
   */
  RelativeLayout getParentEmptyLayout();
  
  LinearLayout getParentLoadingLayout();
  
  LinearLayout getParentErrorLayout();
  
  LinearLayout getErrorLayout();
  
  LinearLayout getLoadingLayout();
  
  Button getErrorReloadButton();
  
  LinearLayoutManager getLayoutManager();
  
  CoordinatorLayout getCoordinatorLayout();
  
  AppBarLayout getAppBarLayout();
  
  /**
   * This is the round that was passed to newInstance and read back from the fragment's arguments.
   */
  RushBuyRoundBean getRushBuyRound();
}
