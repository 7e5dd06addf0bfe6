/*
 * Runs IndexActivity as a scripted session instead of asserting. start() reads the server, push
 * and steps properties, runs each step and prints the screen after it. Activities are kept in a
 * list used as a stack. run() performs one step on a showing dialog's window if there is one,
 * otherwise on the top activity, and followActivities then builds any activity the step started
 * and pops the finished ones. find and findShown look a view up by its id entry name or by quoted
 * text, searching only shown views.
 */
package com.zalletor.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalletor.shoppingguide.page.index.aindex.IndexActivity;
import com.zalletor.shoppingguide.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): launches IndexActivity under Robolectric with the API server
 * stand-in, runs the steps given in -Dsteps and prints what the screen shows after each.
 * Steps, separated by ';': click:ID, item:ID=N (a list's item), pull:ID, type:ID=TEXT, scroll:ID,
 * back, clip:TEXT, server:off, server:on. ID is a view id name, or a shown text in single quotes;
 * the first shown view with it is used. -Dserver=off starts the app with the server down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    /**
     * The last element is the top; followActivities never pops the only remaining controller, so
     * index 0 always holds IndexActivity.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private ApiServer server;

    @Test
    public void start() {
        // The server is null with -Dserver=off, which is why the finally block and the server step
        // check for null before stopping it.
        server = "off".equals(System.getProperty("server")) ? null : AppRunner.startServer();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class);
            // The push property becomes the category id extra, as a notification would deliver it.
            if (System.getProperty("push") != null) {
                intent.putExtra(IndexActivity.EXTRA_PUSH_CATEGORY_ID, System.getProperty("push"));
            }
            activities.add(Robolectric.buildActivity(IndexActivity.class, intent).setup());
            AppRunner.settle();
            print("start");
            // An unset property yields one empty string; blank entries are skipped, so
            // "click:a;;back" runs two steps.
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    run(step.trim());
                    print(step.trim());
                }
            }
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private void run(String step) {
        // A step without ':' is all verb, as with back. For item:list=3 the verb is item and the
        // argument is list=3; replaceFirst strips only the leading colon, so colons later in the
        // text stay.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(verb.length()).replaceFirst("^:", "");
        // When a dialog is showing, it receives the step instead of the activity beneath it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : top().getWindow().getDecorView();
        switch (verb) {
            case "click":
                AppRunner.click(find(root, arg));
                break;
            case "item":
                // The part before '=' names the list and the part after it is the position.
                // AdapterViews are clicked through performItemClick, and RecyclerViews through the
                // view holder's item view, which needs that position to be laid out.
                View list = find(root, arg.substring(0, arg.indexOf('=')));
                int position = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
                if (list instanceof AdapterView) {
                    AdapterView<?> adapterView = (AdapterView<?>) list;
                    adapterView.performItemClick(adapterView.getChildAt(position), position, position);
                } else {
                    ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
                }
                AppRunner.settle();
                break;
            case "pull":
                AppRunner.pull(find(root, arg), 120);
                break;
            case "type":
                // Only the first '=' splits the argument, so the typed text may itself contain
                // '='.
                AppRunner.type((TextView) find(root, arg.substring(0, arg.indexOf('='))), arg.substring(arg.indexOf('=') + 1));
                break;
            case "scroll":
                ((RecyclerView) find(root, arg)).scrollBy(0, 2000);
                AppRunner.settle();
                break;
            case "back":
                // A down then an up key event makes a full back press, which is then settled.
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                AppRunner.settle();
                break;
            case "clip":
                ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("text", arg));
                break;
            case "server":
                // Any running server is stopped first, and only server:on starts a new one, so
                // every other argument leaves the server off.
                if (server != null) {
                    server.stop();
                    server = null;
                }
                if (arg.equals("on")) {
                    server = AppRunner.startServer();
                }
                break;
            default:
                // An unknown verb stops the whole run, so a mistyped step never passes silently.
                throw new IllegalArgumentException("unknown step: " + step);
        }
        // This runs after every step, clip and server included, so print always reports the
        // activity that is on top.
        followActivities();
    }

    /** Starts the activity that the last step opened, and drops the finished ones. */
    private void followActivities() {
        // A started activity becomes the new top: the old top is paused and stopped, then the new
        // one is built from the intent's component class and set up.
        Intent next = shadowOf(top()).getNextStartedActivity();
        if (next != null) {
            activities.get(activities.size() - 1).pause().stop();
            activities.add(Robolectric.buildActivity(classOf(next), next).setup());
            AppRunner.settle();
        }
        // Finished activities are destroyed and popped, and the one below is restarted and
        // resumed; because the loop keeps at least one, finishing the first activity leaves it on
        // top.
        while (activities.size() > 1 && top().isFinishing()) {
            activities.remove(activities.size() - 1).pause().stop().destroy();
            activities.get(activities.size() - 1).restart().start().resume();
            AppRunner.settle();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The component's class name is loaded by reflection; a name that cannot be loaded
            // becomes an IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity top() {
        return activities.get(activities.size() - 1).get();
    }

    private static View find(View root, String idName) {
        View found = findShown(root, idName);
        if (found == null) {
            throw new IllegalArgumentException("no shown view #" + idName);
        }
        return found;
    }

    /**
     * Depth-first from the given view. A view that is not shown ends its branch, because its
     * children cannot be shown either. A TextView matches when idName is its text in single
     * quotes, for example 'Food'; any other view matches by its id entry name. The first match in
     * child order wins.
     */
    private static View findShown(View view, String idName) {
        if (!view.isShown()) {
            return null;
        }
        boolean byText = view instanceof TextView && idName.equals("'" + ((TextView) view).getText() + "'");
        // The id check is skipped for NO_ID, because getResourceEntryName throws for an id with no
        // resource.
        if (byText || view.getId() != View.NO_ID && idName.equals(view.getResources().getResourceEntryName(view.getId()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Children that AppRunner.offPage reports are skipped, so views on pager pages
                // that are not current are never matched.
                View found = AppRunner.offPage((ViewGroup) view, child) ? null : findShown(child, idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print(String step) {
        System.out.println("==== after " + step + ": " + top().getClass().getSimpleName());
        System.out.print(AppRunner.screen(top()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("---- dialog");
            System.out.print(AppRunner.screenOf(dialog.getWindow().getDecorView()));
        }
        // The latest toast's text is printed after every step until a newer one replaces it, so
        // the same toast can appear in several prints.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("---- toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }
}
