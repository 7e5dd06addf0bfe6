/*
 * Gives the favourites presenter every widget it drives: the goods list with its pull-to-refresh
 * layout; the manage bar with its all/invalid checkboxes, counts and delete button; and the
 * not-logged-in, error-reload and loading panels. getHostActivity supplies the Context for the
 * layout manager, the login check, the token and starting the login page.
 */
package com.zalletor.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Implemented by IndexCollectFragment: the views that CollectPresenter fills.
 */
public interface FavoriteCollectView {

    Activity getHostActivity();

    /**
     * CollectPresenterImpl drops every server answer while this returns null.
     */
    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    TextView getTvCollectManage();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidBracket2();

    TextView getTvCollectInvalidNum();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    /**
     * This must contain a view with id btn_to_login, because CollectPresenterImpl.init sets its
     * click listener.
     */
    LinearLayout getLinearNotLogin();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();
}
