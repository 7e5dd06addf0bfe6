/*
 * Stores the keyword history as one newline-joined string in private preferences. Reads split it
 * back into a mutable list. Writes put the keyword first and keep at most MAX entries.
 */
package com.zalletor.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalletor.shoppingguide.ShoppingGuideApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The searched keywords, newest first, kept on the device.
 */
public class SearchHistoryStore {

    private static final String KEY = "history";
    /**
     * A keyword's own newlines are turned into spaces on add so they cannot split it into two
     * entries.
     */
    private static final String SEPARATOR = "\n";
    private static final int MAX = 10;

    private static SharedPreferences prefs() {
        return ShoppingGuideApp.getContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static List<String> getHistory() {
        String saved = prefs().getString(KEY, "");
        // An empty string means no history, since splitting it would give one blank entry. The
        // list is copied so that callers can change it.
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split(SEPARATOR)));
    }

    /** Puts the keyword first, dropping an earlier entry of it and the oldest past ten. */
    public static void add(String keyword) {
        List<String> history = getHistory();
        // With [a, b, c] stored, adding "b" gives [b, a, c]. With ten entries, a new keyword makes
        // eleven, and the subList below drops the oldest.
        history.remove(keyword);
        history.add(0, keyword.replace(SEPARATOR, " "));
        prefs().edit().putString(KEY, TextUtils.join(SEPARATOR, history.subList(0, Math.min(MAX, history.size())))).apply();
    }

    public static void clear() {
        // Removing the key makes getHistory fall back to "", so the history reads as empty.
        prefs().edit().remove(KEY).apply();
    }
}
