/*
 * Opens the nine tab (TAB_NINE) of IndexActivity against a server made for each test. It checks
 * the category navigation, the pager, each page's goods, pull to refresh and reload after an
 * error. openTab must run first: it sets up the activity, settles, clicks tv_tab_nine and keeps
 * the tab fragment's view in tab, which pager() searches. shownGoods reads the recycler on the
 * page that AppRunner.shownPage returns, so it follows whichever pager page is current.
 */
package com.zalletor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.page.index.aindex.IndexActivity;
import com.zalletor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.zalletor.shoppingguide.server.ApiServer;
import com.zalletor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {

    private ApiServer server = AppRunner.startServer();
    private IndexActivity activity;
    private View tab;

    @After
    public void stopServer() {
        server.stop();
    }

    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRunner.settle();
        AppRunner.click(activity.findViewById(R.id.tv_tab_nine));
        tab = activity.getTabFragment(IndexActivity.TAB_NINE).getView();
    }

    private ViewPager pager() {
        return (ViewPager) tab.findViewById(R.id.viewpager);
    }

    /**
     * Each entry joins the title and the price text with a space, for example "Silk hair
     * scrunchies 6-pack ¥7.90". Only rows laid out as children of the list are read.
     */
    private List<String> shownGoods() {
        RecyclerView list = (RecyclerView) AppRunner.shownPage(activity.getTabFragment(IndexActivity.TAB_NINE))
                .findViewById(R.id.recycler_nine_goods);
        List<String> goods = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            goods.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText()
                    + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_price)).getText());
        }
        return goods;
    }

    @Test
    public void categoriesFillTheNavigationTabsAndPagerAndEitherSelectsAPage() {
        openTab();
        RecyclerView navigation = (RecyclerView) tab.findViewById(R.id.recycler_nine_new_top_navigation);
        CustomTabLayout tabs = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // The same four categories must fill three views that agree: the navigation list, the tab
        // strip and the pager.
        assertEquals(4, navigation.getAdapter().getItemCount());
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager().getAdapter().getCount());
        assertEquals("Food", ((TextView) navigation.getChildAt(2).findViewById(R.id.tv_nine_nav_name)).getText().toString());

        // Navigation item 2 (Food) and tab 3 both drive the same pager.
        AppRunner.click(navigation.getChildAt(2));
        assertEquals(2, pager().getCurrentItem());
        AppRunner.click(tabs.getTabView(3));
        assertEquals(3, pager().getCurrentItem());
    }

    @Test
    public void eachPageListsItsCategorysGoodsAtNineNineOrLess() {
        openTab();
        List<String> all = shownGoods();
        // Tab 3 changes the shown page, so the second shownGoods call reads that page's list,
        // which holds one item.
        AppRunner.click(((CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab)).getTabView(3));
        List<String> home = shownGoods();
        assertTrue(all.contains("Silk hair scrunchies 6-pack ¥7.90"));
        assertEquals(1, home.size());
        assertEquals("Microfiber cleaning cloths 10-pack ¥9.00", home.get(0));
        for (String goods : all) {
            // The price is parsed from after the '¥' sign: "¥7.90" gives 7.90, which must not
            // exceed 9.9. The goods string is the failure message.
            assertTrue(goods, Double.parseDouble(goods.substring(goods.indexOf('¥') + 1)) <= 9.9);
        }
    }

    @Test
    public void pullRefreshesTheShownPageOnlyWhileTheAppBarIsExpanded() {
        openTab();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.findViewById(R.id.swipeToLoadLayout);
        // The drag must leave the layout refreshing, and the refresh must end once settle lets the
        // reload finish.
        AppRunner.drag(swipe, 120);
        assertTrue(swipe.isRefreshing());
        AppRunner.settle();
        assertFalse(swipe.isRefreshing());

        // Collapsing the app bar without animation must switch refresh off for the swipe layout.
        IndexNineNewFragment.appBarLayout.setExpanded(false, false);
        AppRunner.settle();
        assertFalse(swipe.isRefreshEnabled());
    }

    @Test
    public void serverDownShowsTheErrorLayoutWhoseButtonRetries() {
        // The error layout must show while the server is down; after a new server starts, its
        // retry button must load the four pages.
        server.stop();
        openTab();
        assertTrue(tab.findViewById(R.id.linear_error_reload).isShown());
        server = AppRunner.startServer();
        AppRunner.click(tab.findViewById(R.id.btn_error_reload));
        assertFalse(tab.findViewById(R.id.linear_error_reload).isShown());
        assertEquals(4, pager().getAdapter().getCount());
    }
}
