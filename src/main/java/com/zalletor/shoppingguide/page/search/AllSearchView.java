/*
 * Lists the search bar views a presenter needs: the host activity, the keyword input and keyword
 * text, and the back and right icon containers.
 */
package com.zalletor.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletor.shoppingguide.ui.widget.CleanableEditText;

/**
 * Implemented by AllSearchFragment, the search bar of the results page.
 */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getKeywordInput();

    LinearLayout getBackContainer();

    TextView getKeywordTextView();

    LinearLayout getRightIconContainer();
}
