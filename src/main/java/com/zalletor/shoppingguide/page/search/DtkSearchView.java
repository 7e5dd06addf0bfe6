/*
 * Adds the search page's views to the search bar: the launch intent, the hot, category and history
 * sections with their tag layouts, the clear-history button and the related-word list.
 */
package com.zalletor.shoppingguide.page.search;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implemented by DtkSearchFragment, the search page.
 */
public interface DtkSearchView extends AllSearchView {

    /**
     * The intent that started the search page.
     */
    Intent getIntentData();

    LinearLayout getHotContainer();

    LinearLayout getCategoryContainer();

    LinearLayout getHistoryContainer();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryButton();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();
}
