/*
 * Helpers that tests use to run the app under Robolectric much as a user would. They start the API
 * server on the port the app calls, tap, type and drag on views, and then run the main looper
 * until network requests have finished. screen and describe turn the visible view tree into
 * indented text, which makes failure messages readable. Almost every action ends in settle, so
 * assertions that follow see the screen after the server has answered.
 */
package com.zalletor.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.zalletor.shoppingguide.network.ApiClient;
import com.zalletor.shoppingguide.server.ApiServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the running app as a user would: the API server stand-in on the port of the app's
 * setting, taps, pulls and typing, waiting for the answers, and the screen as text.
 */
public class AppRunner {

    /**
     * A fixed port, because the app under test calls the server on this port.
     */
    public static final int PORT = 18080;

    public static ApiServer startServer() {
        return new ApiServer(PORT).start();
    }

    /** The view of the pager page that a tab shows: its child fragment marked visible. */
    public static View shownPage(Fragment tab) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Runs the main thread until no request is pending and the animations have ended. */
    public static void settle() {
        // Counts consecutive rounds with no pending request and stops after three in a row. For
        // example, pending counts of 2, 1, 0, 0, 0 give quiet values of 0, 0, 1, 2, 3, so the loop
        // stops after five rounds.
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A request that starts during a quiet round resets the count, so a chain of requests
            // must drain completely before settle returns.
            quiet = ApiClient.pendingRequests() == 0 ? quiet + 1 : 0;
            try {
                // A short real-time pause lets network threads, which do not run on the idled
                // looper, make progress between rounds.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // After 1000 rounds without three quiet rounds in a row, the test fails here instead of
        // asserting on a half-loaded screen.
        if (quiet < 3) {
            throw new AssertionError("requests still pending");
        }
    }

    /** The texts of the views with the id in the group's children, for the children that have one. */
    public static List<String> texts(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Searches each direct child and its descendants. For a RecyclerView, only item views
            // that are currently attached are read, not the whole adapter.
            TextView text = (TextView) group.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    public static void click(View view) {
        // Fails loudly when a view has no click handling, rather than letting performClick quietly
        // do nothing.
        if (!view.isClickable()) {
            throw new AssertionError("not clickable: " + describe(view));
        }
        view.performClick();
        settle();
    }

    public static void type(TextView input, String text) {
        input.setText(text);
        settle();
    }

    /** A finger dragged down the view from its top by the given distance in dp, then the answers. */
    public static void pull(View view, int dp) {
        drag(view, dp);
        settle();
    }

    public static void drag(View view, int dp) {
        // Converts dp with the view's own density. A 120 dp pull at density 2 moves 240 px.
        float density = view.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        float x = 10;
        float y = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten even moves, 16 ms apart. At 120 dp and density 2 the y values run 34, 58, ... 250,
        // so the gesture has real motion between down and up.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE,
                    x, y + step * dp * density / 10, 0));
        }
        // The up event lands at the full distance, 200 ms after the down event, and ends the
        // gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP,
                x, y + dp * density, 0));
    }

    /** The shown views with their ids and texts, one a line, indented by depth. */
    public static String screen(Activity activity) {
        return screenOf(activity.getWindow().getDecorView());
    }

    public static String screenOf(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, 0, out);
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        // A view that is not visible hides its whole subtree, so none of its children are dumped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = describe(view);
        // Only views with an id, or text views, get a line. Unnamed wrapper layouts are skipped,
        // and their children keep the wrapper's depth instead of being indented further.
        boolean shown = view.getId() != View.NO_ID || view instanceof TextView;
        if (shown) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(line).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Pages a ViewPager keeps alive but does not show are left out, so the dump
                // matches what is on screen.
                if (offPage(group, child)) {
                    continue;
                }
                dump(child, shown ? depth + 1 : depth, out);
            }
        }
    }

    /** Whether the child is a page of a ViewPager other than the current one. */
    static boolean offPage(ViewGroup group, View child) {
        return group instanceof ViewPager && pagePosition(child) != ((ViewPager) group).getCurrentItem();
    }

    /** The page of a ViewPager that a child shows (ViewPager keeps it to itself). */
    private static int pagePosition(View child) {
        try {
            // Reads ViewPager.LayoutParams' position field by reflection, because ViewPager keeps
            // each page's position there.
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(child.getLayoutParams());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String describe(View view) {
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        // Example line: TextView #tv_goods_title "Floral summer dress" [selected].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.isSelected()) {
            line.append(" [selected]");
        }
        if (view instanceof Checkable && ((Checkable) view).isChecked()) {
            line.append(" [checked]");
        }
        return line.toString();
    }
}
