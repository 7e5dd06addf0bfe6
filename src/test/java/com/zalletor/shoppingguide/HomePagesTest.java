/*
 * Tests the home tab's pager pages against the API server. The pick page is at position 0, and
 * category pages follow at positions 1 to 3. The tests check item counts and texts,
 * pull-to-reload, the order bar, the floating position and back-to-top buttons, and the loading
 * and error layouts. They reach the pager and the float buttons through IndexHomeFragment's static
 * members.
 */
package com.zalletor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.model.NormGoodsBean;
import com.zalletor.shoppingguide.page.index.aindex.IndexActivity;
import com.zalletor.shoppingguide.page.index.home.IndexHomeFragment;
import com.zalletor.shoppingguide.server.ApiServer;
import com.zalletor.shoppingguide.ui.adapter.GoodsAdapter;
import com.zalletor.shoppingguide.ui.widget.GoodsListOrderByView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    /**
     * A field initialiser, so each test gets a fresh server. Tests that stop it assign a new one
     * before stopServer runs.
     */
    private ApiServer server = AppRunner.startServer();
    private IndexActivity activity;

    /**
     * Opens the index activity and settles, so the initial loads finish before any page is
     * selected.
     */
    @Before
    public void start() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRunner.settle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The view of the home pager's page at position, after selecting it. */
    private View page(int position) {
        IndexHomeFragment.viewPager.setCurrentItem(position);
        AppRunner.settle();
        return AppRunner.shownPage(activity.getTabFragment(IndexActivity.TAB_HOME));
    }

    /**
     * Reads only attached item views, so the list reflects what is on screen, not every loaded
     * item.
     */
    private static List<String> titles(View page) {
        return AppRunner.texts((ViewGroup) page.findViewById(R.id.swipe_target), R.id.tv_goods_title);
    }

    @Test
    public void pickPageListsThePickGoodsAndPullReloadsThemAndResetsTheFloatButtons() {
        View pick = page(0);
        RecyclerView list = (RecyclerView) pick.findViewById(R.id.swipe_target);
        assertEquals(6, list.getAdapter().getItemCount());
        View item = list.getChildAt(0);
        assertEquals("Floral summer dress", ((TextView) item.findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals("¥99.00", ((TextView) item.findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals("Coupon ¥30", ((TextView) item.findViewById(R.id.tv_goods_coupon)).getText().toString());

        // Puts the float buttons into a scrolled-looking state and empties the list, so the
        // assertions after the pull prove that it resets both and refills the list.
        IndexHomeFragment.getFloatButtonLayout().setVisibility(View.VISIBLE);
        IndexHomeFragment.getCurrentNumText().setText("7");
        ((GoodsAdapter) list.getAdapter()).setGoods(new ArrayList<NormGoodsBean>());
        AppRunner.pull(pick.findViewById(R.id.swipeToLoadLayout), 120);
        assertEquals(View.GONE, IndexHomeFragment.getFloatButtonLayout().getVisibility());
        assertEquals("0", IndexHomeFragment.getCurrentNumText().getText().toString());
        // The pull refills the same 6 goods that were listed before the list was cleared.
        assertEquals(6, list.getAdapter().getItemCount());
        assertFalse(((SwipeToLoadLayout) pick.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
    }

    @Test
    public void categoryPageShowsBannersTopGoodsAndGoodsOfItsOwnCategory() {
        View food = page(3);
        RecyclerView list = (RecyclerView) food.findViewById(R.id.swipe_target);
        // The food page's adapter holds 2 banners, then 3 top goods, then 6 goods, for 11 items in
        // all.
        assertEquals(2 + 3 + 6, list.getAdapter().getItemCount());
        assertEquals("Tea time", ((TextView) list.getChildAt(0).findViewById(R.id.tv_banner_title)).getText().toString());
        List<String> foodTitles = titles(food);
        assertTrue(foodTitles.contains("Dark chocolate snack bars"));
        // Each category page loads its own goods, so the chocolate bars show only on food and the
        // polo shirt on men's.
        List<String> menTitles = titles(page(2));
        assertFalse(menTitles.contains("Dark chocolate snack bars"));
        assertTrue(menTitles.contains("Classic polo shirt"));
    }

    @Test
    public void orderBarOffersTheServersOrdersAndReloadsInTheChosenOne() {
        View men = page(2);
        GoodsListOrderByView orders = (GoodsListOrderByView) men.findViewById(R.id.order_view_today_category);
        assertEquals(3, orders.getChildCount());
        RecyclerView list = (RecyclerView) men.findViewById(R.id.swipe_target);
        // Scrolling to the end first makes the list's last attached views the end of the list,
        // which the last-title checks below compare.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.click(orders.getChildAt(1));
        List<String> bySales = titles(men);
        AppRunner.click(orders.getChildAt(2));
        List<String> byPrice = titles(men);
        // The same page shows a different last title under each order, so each tap reloaded the
        // list in the order chosen.
        assertEquals("Leather belt with steel buckle", bySales.get(bySales.size() - 1));
        assertEquals("Lightweight running sneakers", byPrice.get(byPrice.size() - 1));
    }

    @Test
    public void pullOnACategoryPageReloadsItsGoodsAndStopsTheIndicator() {
        View women = page(1);
        RecyclerView list = (RecyclerView) women.findViewById(R.id.swipe_target);
        ((GoodsAdapter) list.getAdapter()).setGoods(new ArrayList<NormGoodsBean>());
        AppRunner.pull(women.findViewById(R.id.swipeToLoadLayout), 120);
        assertEquals(2 + 3 + 5, list.getAdapter().getItemCount());
        assertFalse(((SwipeToLoadLayout) women.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
    }

    @Test
    public void floatButtonsShowCurrentOfTotalOnceScrolledAndScrollBackToTop() {
        View men = page(2);
        RecyclerView list = (RecyclerView) men.findViewById(R.id.swipe_target);
        assertFalse(IndexHomeFragment.getFloatButtonLayout().isShown());
        // Scrolls 400 px without a gesture. Settling lets the scroll listener update the float
        // buttons.
        list.scrollBy(0, 400);
        AppRunner.settle();
        assertTrue(IndexHomeFragment.getFloatButtonLayout().isShown());
        int current = Integer.parseInt(IndexHomeFragment.getCurrentNumText().getText().toString());
        // The current number is 1-based, so it must be more than 1 after scrolling and at most one
        // past the last visible position.
        assertTrue(current > 1 && current <= ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() + 1);
        assertEquals("8", IndexHomeFragment.getTotalNumText().getText().toString());

        // The to-top tap scrolls the list back to the first item and hides the float buttons
        // again.
        AppRunner.click(IndexHomeFragment.getFloatToTopLayout());
        assertFalse(IndexHomeFragment.getFloatButtonLayout().isShown());
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void failedLoadShowsTheErrorLayoutWhoseRetryReloads() {
        // Stopped before page 1 is selected, so that page's load fails.
        server.stop();
        View women = page(1);
        assertTrue(women.findViewById(R.id.linear_error_reload).isShown());
        server = AppRunner.startServer();
        // The retry goes through AppRunner.click, so its request is answered before the error
        // layout and titles are checked.
        AppRunner.click(women.findViewById(R.id.btn_error_reload));
        assertFalse(women.findViewById(R.id.linear_error_reload).isShown());
        assertFalse(titles(women).isEmpty());
    }

    @Test
    public void loadingLayoutShowsWhileTheFirstLoadRuns() {
        // No settle runs between selecting the page and the first check, so the first load is
        // still pending while the loading layout is checked.
        IndexHomeFragment.viewPager.setCurrentItem(1);
        // Reads the second child fragment directly, because shownPage would depend on the visible
        // flag before the page switch has settled.
        View women = activity.getTabFragment(0).getChildFragmentManager().getFragments().get(1).getView();
        assertTrue(women.findViewById(R.id.linear_loading).isShown());
        AppRunner.settle();
        assertFalse(women.findViewById(R.id.linear_loading).isShown());
    }
}
