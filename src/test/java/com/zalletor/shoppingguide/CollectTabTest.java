/*
 * Tests the favourites tab through the real login page and the API server. The tests cover the
 * prompt shown when signed out, reloads after signing in or switching user, manage mode with
 * select-all, select-invalid and server-side delete, and the loading and error layouts. Each test
 * gets its own server, and the server is stopped afterwards.
 */
package com.zalletor.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.page.index.aindex.IndexActivity;
import com.zalletor.shoppingguide.page.personal.login.UserLoginActivity;
import com.zalletor.shoppingguide.server.ApiServer;
import com.zalletor.shoppingguide.util.common.LoginChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectTabTest {

    /**
     * A field initialiser, so JUnit's new instance per test starts a new server for every test.
     */
    private ApiServer server = AppRunner.startServer();
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View tab;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Signs in by typing into the real login page and tapping its button. The token that gets
     * stored is what later loads on the favourites tab read.
     */
    private UserLoginActivity signIn(String phone) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(phone);
        AppRunner.click(login.findViewById(R.id.btn_login));
        return login;
    }

    private void openTab() {
        // Settles first so the home tab's initial load finishes before the favourites tab is
        // opened.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        AppRunner.settle();
        AppRunner.click(activity.findViewById(R.id.tv_tab_collect));
        tab = activity.getTabFragment(IndexActivity.TAB_COLLECT).getView();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private List<String> titles() {
        return AppRunner.texts((ViewGroup) tab.findViewById(R.id.swipe_target), R.id.tv_goods_title);
    }

    @Test
    public void signedOutTheTabOpensSignInOnceAndShowsItsNotSignedInLayout() {
        openTab();
        // Robolectric only records the started activity. Reading it here also takes it off the
        // queue, which is what lets the null check below prove that no second sign-in page was
        // started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(tab.findViewById(R.id.linear_not_login).isShown());
        AppRunner.click(activity.findViewById(R.id.tv_tab_home));
        AppRunner.click(activity.findViewById(R.id.tv_tab_collect));
        // Coming back to the tab while still signed out must not open the sign-in page again.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backFromTheSignInPageItOpenedTheTabShowsTheFavouritesOnlyOnceSignedIn() {
        openTab();
        // Returning from the sign-in page without signing in keeps the not-signed-in layout.
        controller.pause().stop().restart().start().resume();
        AppRunner.settle();
        assertTrue(tab.findViewById(R.id.linear_not_login).isShown());

        // The activity is stopped while sign-in happens, as when the sign-in page covers it. The
        // reload is expected on restart.
        controller.pause().stop();
        signIn("13800000001");
        controller.restart().start().resume();
        AppRunner.settle();
        assertFalse(tab.findViewById(R.id.linear_not_login).isShown());
        // The first test user's favourites: 4 in total, of which 1 is invalid.
        assertEquals("4", text(R.id.tv_collect_all_num));
        assertEquals("1", text(R.id.tv_collect_invalid_num));
        assertTrue(titles().contains("High-waist denim jeans"));
    }

    @Test
    public void signInRefusesAnEmptyPhoneAndKeepsTheTokenOfAGoodOne() {
        // A phone number of only spaces must count as empty.
        UserLoginActivity login = signIn("  ");
        assertEquals("Enter your phone number", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginChecker.isLoggedIn(login));
        login = signIn("13800000001");
        assertTrue(login.isFinishing());
        assertTrue(LoginChecker.isLoggedIn(login));
    }

    @Test
    public void signedInTheTabListsThatUsersFavouritesWithTheirCountsAndPullReloads() {
        signIn("13800000002");
        openTab();
        assertFalse(tab.findViewById(R.id.linear_not_login).isShown());
        assertEquals("3", text(R.id.tv_collect_all_num));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        assertTrue(titles().contains("Stainless steel travel mug"));

        // Switches the stored token to the first user without leaving the tab. Only the pull below
        // should reload, and it must use the new token.
        signIn("13800000001");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.findViewById(R.id.swipeToLoadLayout);
        AppRunner.drag(swipe, 120);
        // drag followed by settle does the same as AppRunner.pull.
        AppRunner.settle();
        assertFalse(swipe.isRefreshing());
        assertEquals("4", text(R.id.tv_collect_all_num));
        assertEquals("1", text(R.id.tv_collect_invalid_num));
        // The second user's item must be gone, which shows the list was replaced rather than
        // merged.
        assertFalse(titles().contains("Stainless steel travel mug"));
    }

    @Test
    public void manageModeSelectsAllOrInvalidAndDeletesThemOnTheServer() {
        signIn("13800000001");
        openTab();
        // Entering manage mode relabels the button to "Done" and shows the delete bar.
        AppRunner.click(tab.findViewById(R.id.linear_collect_manage));
        assertEquals("Done", text(R.id.tv_collect_manage));
        assertTrue(tab.findViewById(R.id.linear_collect_delete).isShown());
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.swipe_target);
        CheckBox all = (CheckBox) tab.findViewById(R.id.checkbox_collect_all);
        // Only attached item views are checked, since the RecyclerView has no views for rows that
        // are off screen.
        AppRunner.click(all);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(((CheckBox) list.getChildAt(i).findViewById(R.id.checkbox_collect_item)).isChecked());
        }
        // Clearing "all" before choosing "invalid" means the delete removes only the invalid item.
        AppRunner.click(all);
        AppRunner.click(tab.findViewById(R.id.checkbox_collect_invalid));
        AppRunner.click(tab.findViewById(R.id.linear_collect_delete));

        // A delete leaves manage mode. The counts drop from 4/1 to 3/0 and the invalid jeans item
        // disappears.
        assertEquals("Manage", text(R.id.tv_collect_manage));
        assertFalse(tab.findViewById(R.id.linear_collect_delete).isShown());
        assertEquals("3", text(R.id.tv_collect_all_num));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        assertFalse(titles().contains("High-waist denim jeans"));
        // Leaving the tab and coming back reloads from the server. The count staying at 3 shows
        // the delete reached the server and was not only a local change.
        AppRunner.click(activity.findViewById(R.id.tv_tab_home));
        AppRunner.click(activity.findViewById(R.id.tv_tab_collect));
        assertEquals("3", text(R.id.tv_collect_all_num));
    }

    @Test
    public void loadingShowsWhileLoadingAndServerDownShowsTheErrorLayoutWhoseButtonReloads() {
        signIn("13800000001");
        // Stopped before the tab opens, so the first load fails and the error layout shows.
        server.stop();
        openTab();
        assertTrue(tab.findViewById(R.id.linear_error_reload).isShown());
        // Assigned to the field so that stopServer stops the new server.
        server = AppRunner.startServer();
        signIn("13800000001");
        // performClick without settle, so the loading layout can be checked while the request is
        // still pending.
        tab.findViewById(R.id.btn_error_reload).performClick();
        assertTrue(tab.findViewById(R.id.linear_loading).isShown());
        AppRunner.settle();
        assertFalse(tab.findViewById(R.id.linear_loading).isShown());
        assertFalse(tab.findViewById(R.id.linear_error_reload).isShown());
        assertEquals("4", text(R.id.tv_collect_all_num));
    }
}
