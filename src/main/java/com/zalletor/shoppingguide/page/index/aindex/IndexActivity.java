/*
 * Builds all four tab fragments at creation and adds them in one transaction to the content frame,
 * leaving only home visible. showTab then only swaps visibility, so tab fragments are kept rather
 * than recreated when switching. currentTab alone decides which fragment is shown and which bottom
 * bar item is selected. A non-empty push category id is copied to CurrentCategoryStore and
 * openedByPush before the fragments are built.
 */
package com.zalletor.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.cache.category.CurrentCategoryStore;
import com.zalletor.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.zalletor.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.zalletor.shoppingguide.page.index.home.IndexHomeFragment;
import com.zalletor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.zalletor.shoppingguide.util.common.LogUtil;

/**
 * The launcher: a bottom bar of four tabs (home, rush-buy, 9.9, favourites) that shows one index
 * fragment and hides the others. Started with a category id (a push), it opens that category.
 */
public class IndexActivity extends AppCompatActivity {

    /** The push extra: the id of the home category to open. */
    public static final String EXTRA_PUSH_CATEGORY_ID = "push_category_id";
    /**
     * These tab indexes index both TAB_IDS and fragments, so their order must match the bottom bar
     * ids.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_DDQ = 1;
    public static final int TAB_NINE = 2;
    public static final int TAB_COLLECT = 3;

    /** Set when the start intent carries a category id; IndexHomeFragment.applyPushPage clears it. */
    public static boolean openedByPush = false;

    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_ddq, R.id.tv_tab_nine, R.id.tv_tab_collect};
    /**
     * Filled in onCreate. Before that, getTabFragment returns null, and it throws for any index
     * outside 0 to 3.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * Starts at 0, TAB_HOME, which matches the only fragment left unhidden in onCreate.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        String pushCategoryId = getIntent().getStringExtra(EXTRA_PUSH_CATEGORY_ID);
        // A null or empty extra leaves the stored category and the push flag unchanged.
        if (!TextUtils.isEmpty(pushCategoryId)) {
            CurrentCategoryStore.setCurrentCid(pushCategoryId);
            openedByPush = true;
        }
        fragments[TAB_HOME] = IndexHomeFragment.newInstance("home");
        fragments[TAB_DDQ] = IndexDdqNewFragment.newInstance("ddq");
        fragments[TAB_NINE] = IndexNineNewFragment.newInstance("nine");
        fragments[TAB_COLLECT] = IndexCollectFragment.newInstance("collect");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Tags run from tab0 to tab3 in the order of the TAB_ constants.
            transaction.add(R.id.frame_index_content, fragments[i], "tab" + i);
            if (i != TAB_HOME) {
                transaction.hide(fragments[i]);
            }
            // Copied to a final local so that each click listener keeps its own index.
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        transaction.commit();
        // Marks home as selected in the bar from the start.
        refreshHomeState();
    }

    public void showTab(int tab) {
        // A tap on the tab already shown does nothing.
        if (tab == currentTab) {
            return;
        }
        // Only hide and show are used, so each tab keeps its views and state.
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[currentTab])
                .show(fragments[tab])
                .commit();
        currentTab = tab;
        refreshHomeState();
    }

    public Fragment getTabFragment(int tab) {
        return fragments[tab];
    }

    /** The home pick page was pulled to refresh: the home tab is the one to show. */
    public void onHomeRefresh() {
        LogUtil.log("IndexActivity-onHomeRefresh-->");
        // Does nothing when home is already shown.
        showTab(TAB_HOME);
    }

    /** Marks the current tab in the bottom bar. */
    public void refreshHomeState() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == currentTab);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home tab's category pop takes the back key first; the other tabs let every key through.
        boolean notBackKey = currentTab == TAB_NINE ? IndexNineNewFragment.isNotBackKey(keyCode, event)
                : IndexDdqNewFragment.isNotBackKey(keyCode, event);
        // Only the home tab can consume a key here, and only when handleBackKey returns true.
        if (!notBackKey && currentTab == TAB_HOME && IndexHomeFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        // Keys not consumed above get the activity's default handling.
        return super.onKeyDown(keyCode, event);
    }
}
