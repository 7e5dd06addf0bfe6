/*
 * Sets the results layout and puts an AllSearchFragment, created with "search_result", into its
 * search bar frame.
 */
package com.zalletor.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app685616.R;

/**
 * The search results: AllSearchFragment as the search bar over the matching goods.
 */
public class SearchResultActivity extends AppCompatActivity {

    /** The keyword searched, a String extra. */
    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_search_bar, AllSearchFragment.newInstance("search_result"))
                    .commit();
        }
    }
}
