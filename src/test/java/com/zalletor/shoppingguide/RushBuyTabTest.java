/*
 * Tests the rush-buy tab (TAB_DDQ) against a server whose clock is fixed at 11:30 today, so the
 * state of each round is known in advance. It covers the indicator, the round selected on open,
 * each round's goods and empty layout, how the app bar interacts with pull to refresh, the float
 * button count and reload after an error. openTab sets up IndexActivity and switches to the tab.
 * currentRound reads the fragment's pager, and shownList reads the page that AppRunner.shownPage
 * returns, so both follow the indicator and the pager as each one moves the other.
 */
package com.zalletor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.page.index.aindex.IndexActivity;
import com.zalletor.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.zalletor.shoppingguide.server.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

@RunWith(RobolectricTestRunner.class)
public class RushBuyTabTest {

    /** 11:30 today: rounds 0, 8 and 10 have started, 10 is on now (index 2), 12 to 22 are coming. */
    private ApiServer server = new ApiServer(AppRunner.PORT, Clock.fixed(
            LocalDate.now().atTime(11, 30).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())).start();
    private IndexActivity activity;
    private View tab;

    @After
    public void stopServer() {
        server.stop();
    }

    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRunner.settle();
        AppRunner.click(activity.findViewById(R.id.tv_tab_ddq));
        tab = activity.getTabFragment(IndexActivity.TAB_DDQ).getView();
    }

    private RecyclerView indicator() {
        return (RecyclerView) tab.findViewById(R.id.recycler_indicator);
    }

    private int currentRound() {
        return ((IndexDdqNewFragment) activity.getTabFragment(IndexActivity.TAB_DDQ)).getViewPager().getCurrentItem();
    }

    /** The list page shown in the pager. */
    private View shownList() {
        return AppRunner.shownPage(activity.getTabFragment(IndexActivity.TAB_DDQ));
    }

    @Test
    public void roundsFillTheIndicatorAndPagerWithTheRoundOnNowSelected() {
        openTab();
        // Seven rounds are listed. At 11:30 the 10:00 round, index 2, is selected and labelled on
        // now, while round 0 reads ended.
        assertEquals(7, indicator().getAdapter().getItemCount());
        assertEquals(2, currentRound());
        View onNow = indicator().getLayoutManager().findViewByPosition(2);
        assertTrue(onNow.isSelected());
        assertEquals("10:00", ((TextView) onNow.findViewById(R.id.tv_round_time)).getText().toString());
        assertEquals("on now", ((TextView) onNow.findViewById(R.id.tv_round_state)).getText().toString());
        // Position 0 is scrolled into layout and settled before lookup, because findViewByPosition
        // only returns views that are laid out.
        indicator().scrollToPosition(0);
        AppRunner.settle();
        assertEquals("ended", ((TextView) indicator().getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.tv_round_state)).getText().toString());

        // Clicking round 4 moves the pager; setting the pager to 3 must move the indicator's
        // selection to 3 and clear it from 4.
        AppRunner.click(indicator().getLayoutManager().findViewByPosition(4));
        assertEquals(4, currentRound());
        assertTrue(indicator().getLayoutManager().findViewByPosition(4).isSelected());
        ((IndexDdqNewFragment) activity.getTabFragment(IndexActivity.TAB_DDQ)).getViewPager().setCurrentItem(3);
        AppRunner.settle();
        assertTrue(indicator().getLayoutManager().findViewByPosition(3).isSelected());
        assertFalse(indicator().getLayoutManager().findViewByPosition(4).isSelected());
    }

    @Test
    public void eachRoundListsItsGoodsAndAnEmptyRoundShowsItsEmptyLayout() {
        openTab();
        RecyclerView list = (RecyclerView) shownList().findViewById(R.id.swipe_target);
        // The on-now round lists four goods and hides its empty layout; round 6 has none, so its
        // list is empty and relative_empty_base shows.
        assertEquals(4, list.getAdapter().getItemCount());
        assertFalse(shownList().findViewById(R.id.relative_empty_base).isShown());
        AppRunner.click(indicator().getLayoutManager().findViewByPosition(6));
        assertEquals(0, ((RecyclerView) shownList().findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        assertTrue(shownList().findViewById(R.id.relative_empty_base).isShown());
    }

    @Test
    public void draggingDownWithTheAppBarCollapsedExpandsItInsteadOfRefreshing() {
        openTab();
        // The app bar is collapsed without animation, so after settling its offset is negative.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        AppRunner.settle();
        assertTrue(IndexDdqNewFragment.appBarOffset < 0);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) shownList().findViewById(R.id.swipeToLoadLayout);
        // Two upward swipes, the second starting below where the first ended: no downward drag.
        AppRunner.drag(swipe, -100);
        AppRunner.drag(swipe, -20);
        AppRunner.settle();
        // Upward drags alone must leave the app bar collapsed.
        assertTrue(IndexDdqNewFragment.appBarOffset < 0);
        // A downward drag while collapsed must not start a refresh; once settled, the app bar must
        // be fully expanded, at offset 0.
        AppRunner.drag(swipe, 120);
        assertFalse(swipe.isRefreshing());
        AppRunner.settle();
        assertEquals(0, IndexDdqNewFragment.appBarOffset);
    }

    @Test
    public void floatButtonsOfTheTabFollowTheShownRoundsList() {
        openTab();
        ((RecyclerView) shownList().findViewById(R.id.swipe_target)).scrollBy(0, 400);
        AppRunner.settle();
        // After the shown list scrolls, the tab's float button total must read 4, the item count
        // of the on-now round.
        assertEquals("4", ((TextView) tab.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndRetryLoadsTheRounds() {
        // With the server down the tab shows its error layout; after a new server starts, retry
        // must fill the indicator with the seven rounds.
        server.stop();
        openTab();
        assertTrue(tab.findViewById(R.id.linear_error_reload).isShown());
        server = AppRunner.startServer();
        AppRunner.click(tab.findViewById(R.id.btn_error_reload));
        assertFalse(tab.findViewById(R.id.linear_error_reload).isShown());
        assertEquals(7, indicator().getAdapter().getItemCount());
    }
}
