/*
 * This is the view contract IndexHomeFragment implements and passes as itself to the
 * IndexHomePresenter constructor. It gives the presenter the fragment's widgets, child fragment
 * manager, pager, tab layout and host activity. In the fragment, getters backed by @Bind fields
 * return null after onDestroyView.
 */
package com.zalletor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletor.shoppingguide.ui.widget.DragFloatView;
import com.zalletor.shoppingguide.ui.widget.HackyViewPager;
import com.zalletor.shoppingguide.ui.widget.MyGridView;
import com.zalletor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeViews {

    TextView getSearchKeywordView();

    Activity getHostActivity();

    FragmentManager getChildManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();

    /**
     * The fragment backs this getter with a static field, so it returns the grid of the latest
     * inflated view.
     */
    MyGridView getTodayDeployGrid();

    ImageView getFloatContentImage();

    DragFloatView getFloatAdView();

    View getCutLineIndicator();
}
