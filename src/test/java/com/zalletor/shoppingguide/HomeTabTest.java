/*
 * Drives IndexActivity under Robolectric against a local ApiServer and checks the home tab:
 * category pages and their tab strip, the category pop-up grid, the search title bar, the floating
 * ad, a push-opened category and reload after an error. Each test calls start() first, which
 * builds and sets up the activity and then calls AppRunner.settle, so the asserts see the state
 * after the work that startup queued. Page asserts read IndexHomeFragment's static viewPager. The
 * server field is filled when JUnit creates the instance for each test and is stopped in
 * stopServer. A test that stops it early must store its replacement in the field so the new server
 * is the one stopped.
 */
package com.zalletor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.page.index.aindex.IndexActivity;
import com.zalletor.shoppingguide.page.index.home.IndexHomeFragment;
import com.zalletor.shoppingguide.page.search.SearchActivity;
import com.zalletor.shoppingguide.server.ApiServer;
import com.zalletor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * JUnit creates one instance per test method, so each test starts its own server here.
     */
    private ApiServer server = AppRunner.startServer();
    private IndexActivity activity;

    @After
    public void stopServer() {
        server.stop();
    }

    private void start(Intent intent) {
        // setup() runs the create, start and resume lifecycle before get(); settle follows so the
        // views hold the loaded data.
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        AppRunner.settle();
    }

    private void start() {
        start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
    }

    private CustomTabLayout tabs() {
        return (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
    }

    @Test
    public void categoriesBecomePagesWithTabsThatFollowThePager() {
        start();
        // Five categories give five pages; tab 0 is labelled Pick and tab 3 Food.
        assertEquals(5, IndexHomeFragment.viewPager.getAdapter().getCount());
        assertEquals("Pick", tabs().getTabView(0).getText().toString());
        assertEquals("Food", tabs().getTabView(3).getText().toString());
        TextView pickLabel = (TextView) activity.findViewById(R.id.tv_tab_pick);
        // Pick's colour is recorded while Pick is selected, so it can be compared after switching
        // away and back.
        int pickColour = pickLabel.getCurrentTextColor();

        // Clicking tab 2 must move the pager to page 2, select that tab view and turn the separate
        // Pick label to color_big_title.
        AppRunner.click(tabs().getTabView(2));
        assertEquals(2, IndexHomeFragment.viewPager.getCurrentItem());
        assertTrue(tabs().getTabView(2).isSelected());
        assertEquals(activity.getResources().getColor(R.color.color_big_title), pickLabel.getCurrentTextColor());

        // linear_tab_pick goes back to page 0 and must restore the colour recorded above.
        AppRunner.click(activity.findViewById(R.id.linear_tab_pick));
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals(pickColour, pickLabel.getCurrentTextColor());
    }

    @Test
    public void categoryPopSelectsAPageAndClosesByItsCloseViewBackgroundOrBackKey() {
        start();
        View pop = activity.findViewById(R.id.layout_today_pop);
        // linear_today_deploy opens the pop; grid child 2 is Men, and picking it must select page
        // 2 and close the pop.
        AppRunner.click(activity.findViewById(R.id.linear_today_deploy));
        assertTrue(pop.isShown());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals("Men", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_category_name)).getText().toString());
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        AppRunner.settle();
        assertEquals(2, IndexHomeFragment.viewPager.getCurrentItem());
        assertFalse(pop.isShown());

        // The pop is reopened before each closer is tried: first its close view, then its own
        // background layout.
        for (int closer : new int[] {R.id.view_pop_close, R.id.layout_today_pop}) {
            AppRunner.click(activity.findViewById(R.id.linear_today_deploy));
            AppRunner.click(activity.findViewById(closer));
            assertFalse(pop.isShown());
        }

        AppRunner.click(activity.findViewById(R.id.linear_today_deploy));
        // Back while the pop is open is consumed: onKeyDown returns true, the pop hides and the
        // activity is not finished.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AppRunner.settle();
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void titleBarShowsTheSuggestedKeywordAndOpensTheSearchPage() {
        start();
        // The keyword comes from the server's suggestion; the shadow's next started intent shows
        // which activity the click opened.
        assertEquals("summer dress", ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());
        AppRunner.click(activity.findViewById(R.id.linear_title_search_bac));
        assertEquals(SearchActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floatAdShowsAndItsCloseLayoutHidesIt() {
        start();
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        assertTrue(ad.isShown());
        AppRunner.click(activity.findViewById(R.id.linear_float_close));
        assertFalse(ad.isShown());
    }

    @Test
    public void aPushOpensItsCategoryPage() {
        // The category id travels as a string; "3" must land on page 3, and openedByPush must be
        // cleared once the push is handled.
        start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra(IndexActivity.EXTRA_PUSH_CATEGORY_ID, "3"));
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
        assertFalse(IndexActivity.openedByPush);
    }

    @Test
    public void unreachableServerShowsTheErrorLayoutAndReloadBringsTheTabs() {
        // With the server stopped before start, the first load fails and the error layout shows; a
        // new server is started before reload is clicked.
        server.stop();
        start();
        View error = activity.findViewById(R.id.linear_error_reload);
        assertTrue(error.isShown());
        server = AppRunner.startServer();
        AppRunner.click(activity.findViewById(R.id.btn_error_reload));
        assertFalse(error.isShown());
        assertEquals(5, tabs().getTabCount());
    }
}
