/*
 * Keeps one string in private preferences; every save overwrites the last one.
 */
package com.zalletor.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalletor.shoppingguide.ShoppingGuideApp;

/**
 * The last copied text that the search page offered, kept on the device.
 */
public class LastSearchStore {

    private static final String KEY = "last_keyword";

    private static SharedPreferences prefs() {
        return ShoppingGuideApp.getContext().getSharedPreferences("last_search", Context.MODE_PRIVATE);
    }

    public static String getLastKeyword() {
        // Returns "" until a keyword has been saved.
        return prefs().getString(KEY, "");
    }

    public static void saveLastKeyword(String keyword) {
        prefs().edit().putString(KEY, keyword).apply();
    }
}
