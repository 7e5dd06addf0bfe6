/*
 * Covers SearchActivity and SearchResultActivity against a server made for each test. It checks
 * the back button, hot words, categories and history, related words while typing, the keyword each
 * search opens, result lists with their empty state, category results and the offer to search
 * copied text. open() builds any activity from an intent and settles, and results() makes the
 * result page's intent carrying EXTRA_KEYWORD. openedKeyword reads the keyword from the next
 * started intent, or returns null when nothing was started; a null result is how a search with an
 * empty box is shown to do nothing. A click only records the started intent, so a test that needs
 * the result page builds it from that intent.
 */
package com.zalletor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.page.search.SearchActivity;
import com.zalletor.shoppingguide.page.search.SearchResultActivity;
import com.zalletor.shoppingguide.server.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ApiServer server = AppRunner.startServer();

    @After
    public void stopServer() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        AppRunner.settle();
        return activity;
    }

    private static SearchActivity openSearch() {
        return open(SearchActivity.class, null);
    }

    private static Intent results(String keyword) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.EXTRA_KEYWORD, keyword);
    }

    private static String openedKeyword(Activity activity) {
        // getNextStartedActivity consumes the intent it returns, so each call sees the next
        // activity started after those already read.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getStringExtra(SearchResultActivity.EXTRA_KEYWORD);
    }

    /**
     * Sets the primary clip, which SearchResultActivity offers to search when it starts or
     * resumes.
     */
    private static void copy(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", text));
    }

    @Test
    public void searchPageBackButtonClosesIt() {
        SearchActivity search = openSearch();
        AppRunner.click(search.findViewById(R.id.linear_left_back));
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchPageShowsHotWordsCategoriesAndHistoryNewestFirstWhichClears() {
        SearchActivity search = openSearch();
        assertEquals("[dress, snack, tea, mug, towel]",
                AppRunner.texts((ViewGroup) search.findViewById(R.id.flowlayout_search_hot), R.id.tv_tag).toString());
        assertEquals("[Women, Men, Food, Home]",
                AppRunner.texts((ViewGroup) search.findViewById(R.id.flowlayout_search_category), R.id.tv_tag).toString());
        // History stays hidden until a first search.
        assertFalse(search.findViewById(R.id.linear_history_list).isShown());
        // Hot word 2 is tea and category 1 is Men; searching tea, Men, then tea again gives [tea,
        // Men], newest first with no repeated entry.
        AppRunner.click(((ViewGroup) search.findViewById(R.id.flowlayout_search_hot)).getChildAt(2));
        AppRunner.click(((ViewGroup) search.findViewById(R.id.flowlayout_search_category)).getChildAt(1));
        AppRunner.click(((ViewGroup) search.findViewById(R.id.flowlayout_search_hot)).getChildAt(2));
        assertEquals("[tea, Men]", AppRunner.texts((ViewGroup) search.findViewById(R.id.flowlayout_search_history), R.id.tv_tag).toString());
        // Clearing hides the history block and removes every tag from its layout.
        AppRunner.click(search.findViewById(R.id.linear_clear_history));
        assertFalse(search.findViewById(R.id.linear_history_list).isShown());
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.flowlayout_search_history)).getChildCount());
    }

    @Test
    public void typingShowsRelatedWordsAndAnEmptyBoxHidesThem() {
        SearchActivity search = openSearch();
        // Typing mug shows the related list, led by the typed word itself; setting the box to
        // empty hides the list again.
        AppRunner.type((TextView) search.findViewById(R.id.edt_search_keyword), "mug");
        assertTrue(search.findViewById(R.id.layout_search_word_relative).isShown());
        ListView words = (ListView) search.findViewById(R.id.list_relative_search_word);
        assertEquals("[mug, Ceramic coffee mug, Stainless steel travel mug]", AppRunner.texts(words, R.id.tv_relative_word).toString());
        AppRunner.type((TextView) search.findViewById(R.id.edt_search_keyword), "");
        assertFalse(search.findViewById(R.id.layout_search_word_relative).isShown());
    }

    @Test
    public void searchingOpensTheResultsOfTheTypedOrRelatedWordAndAnEmptyKeywordDoesNothing() {
        SearchActivity search = openSearch();
        // Searching with an empty box starts nothing, so openedKeyword returns null.
        AppRunner.click(search.findViewById(R.id.linear_right_icon_search));
        assertNull(openedKeyword(search));
        AppRunner.type((TextView) search.findViewById(R.id.edt_search_keyword), "tea");
        AppRunner.click(search.findViewById(R.id.linear_right_icon_search));
        assertEquals("tea", openedKeyword(search));
        AppRunner.type((TextView) search.findViewById(R.id.edt_search_keyword), "mug");
        ListView words = (ListView) search.findViewById(R.id.list_relative_search_word);
        // Related item 1 opens the results for that word, Ceramic coffee mug, rather than for the
        // typed mug.
        words.performItemClick(words.getChildAt(1), 1, 1);
        AppRunner.settle();
        assertEquals("Ceramic coffee mug", openedKeyword(search));
    }

    @Test
    public void resultsShowTheMatchingGoodsAndSearchAgainReloadsThemOrShowsTheEmptyState() {
        // dress matches two goods; a new search with mug reloads the same list with the mug goods,
        // and sofa matches nothing, leaving no rows and showing tv_search_empty.
        SearchResultActivity page = open(SearchResultActivity.class, results("dress"));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_search_result);
        assertEquals("[Floral summer dress, Linen wrap dress]", AppRunner.texts(list, R.id.tv_goods_title).toString());
        AppRunner.type((TextView) page.findViewById(R.id.edt_search_keyword), "mug");
        AppRunner.click(page.findViewById(R.id.linear_right_icon_search_all));
        assertEquals("[Ceramic coffee mug, Stainless steel travel mug]", AppRunner.texts(list, R.id.tv_goods_title).toString());
        AppRunner.type((TextView) page.findViewById(R.id.edt_search_keyword), "sofa");
        AppRunner.click(page.findViewById(R.id.linear_right_icon_search_all));
        assertEquals(0, list.getChildCount());
        assertTrue(page.findViewById(R.id.tv_search_empty).isShown());
    }

    @Test
    public void aCategoryTagListsThatCategorysOnlineGoods() {
        SearchActivity search = openSearch();
        // Category tag 3 is Home; its click only records an intent, so the result page is built
        // from that intent before it is read.
        AppRunner.click(((ViewGroup) search.findViewById(R.id.flowlayout_search_category)).getChildAt(3));
        SearchResultActivity page = open(SearchResultActivity.class, shadowOf(search).getNextStartedActivity());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_search_result);
        assertEquals("[Ceramic coffee mug, Microfiber cleaning cloths 10-pack]", AppRunner.texts(list, R.id.tv_goods_title).toString());
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void newCopiedTextIsOfferedOnStartOrResumeAndAcceptingSearchesIt() {
        // towel is copied before the page opens, so setup must show a dialog offering it; the
        // negative button closes it.
        copy("towel");
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, results("tea")).setup();
        AppRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("towel", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        AppRunner.click(dialog.findViewById(R.id.btn_dialog_negative));
        assertFalse(dialog.isShowing());

        // Resuming with the same clip must not offer it again, so the latest dialog is still the
        // closed one.
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Newly copied text is offered on resume; the positive button searches it, so the first
        // result becomes Spicy beef jerky snack.
        copy("snack");
        controller.pause().resume();
        dialog = ShadowDialog.getLatestDialog();
        AppRunner.click(dialog.findViewById(R.id.btn_dialog_positive));
        assertFalse(dialog.isShowing());
        View first = ((RecyclerView) controller.get().findViewById(R.id.recycler_search_result)).getChildAt(0);
        assertEquals("Spicy beef jerky snack", ((TextView) first.findViewById(R.id.tv_goods_title)).getText().toString());
    }
}
