/*
 * Checks the four bottom tabs of IndexActivity, with a server started before each test and stopped
 * after it. Clicking a tab must keep all four tab fragments added, hide every fragment except its
 * own, and mark only its own tab view selected.
 */
package com.zalletor.shoppingguide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.page.index.aindex.IndexActivity;
import com.zalletor.shoppingguide.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = AppRunner.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachBottomTabShowsItsPageAndHidesTheOthers() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRunner.settle();
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_ddq, R.id.tv_tab_nine, R.id.tv_tab_collect};
        // Tabs are clicked from last to first, so the loop ends on home; after it, home's view is
        // shown and the second page's view is not.
        for (int shown = tabs.length - 1; shown >= 0; shown--) {
            AppRunner.click(activity.findViewById(tabs[shown]));
            for (int tab = 0; tab < tabs.length; tab++) {
                Fragment page = activity.getTabFragment(tab);
                assertTrue(page.isAdded());
                // A fragment is hidden exactly when it is not the clicked tab's, and the same rule
                // applies to each tab view's selected state.
                assertTrue(page.isHidden() != (tab == shown));
                assertTrue(activity.findViewById(tabs[tab]).isSelected() == (tab == shown));
            }
        }
        assertTrue(activity.getTabFragment(0).getView().isShown());
        assertFalse(activity.getTabFragment(1).getView().isShown());
    }
}
