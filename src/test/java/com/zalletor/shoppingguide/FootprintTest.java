/*
 * Tests the browsing footprint. Tapping goods on the home pick page records them, and the
 * footprint page lists each tapped item once, newest first, with its price.
 */
package com.zalletor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.zalletor.shoppingguide.page.index.aindex.IndexActivity;
import com.zalletor.shoppingguide.server.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    private ApiServer server = AppRunner.startServer();

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Robolectric does not launch started activities itself, so the footprint page is built by
     * hand from the intent the tap produced.
     */
    private static BrowseGoodsActivity openFootprint(IndexActivity activity) {
        AppRunner.click(activity.findViewById(R.id.linear_title_foot));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(BrowseGoodsActivity.class, next).setup().get();
    }

    @Test
    public void tappedGoodsShowInTheFootprintNewestFirstOnceEach() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppRunner.settle();
        // With nothing tapped yet, the empty hint shows, and the back button finishes the page.
        BrowseGoodsActivity empty = openFootprint(activity);
        assertTrue(empty.findViewById(R.id.tv_browse_empty).isShown());
        AppRunner.click(empty.findViewById(R.id.linear_left_back));
        assertTrue(empty.isFinishing());

        ViewGroup pick = (ViewGroup) AppRunner.shownPage(activity.getTabFragment(IndexActivity.TAB_HOME))
                .findViewById(R.id.swipe_target);
        // Taps item 0, then item 1, then item 0 again. Keeping only the newest tap of each item,
        // newest first, gives item 0 then item 1, which is the order of the pick list's first two
        // titles.
        AppRunner.click(pick.getChildAt(0));
        AppRunner.click(pick.getChildAt(1));
        AppRunner.click(pick.getChildAt(0));
        BrowseGoodsActivity footprint = openFootprint(activity);
        assertFalse(footprint.findViewById(R.id.tv_browse_empty).isShown());
        RecyclerView list = (RecyclerView) footprint.findViewById(R.id.recycler_browse_goods);
        // Three taps of two distinct goods yield two entries.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(AppRunner.texts(pick, R.id.tv_goods_title).subList(0, 2), AppRunner.texts(list, R.id.tv_goods_title));
        // The first entry keeps the pick list's price for item 0.
        assertEquals("¥99.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_price)).getText().toString());
    }
}
