/*
 * Stores the login token in a private SharedPreferences file and reads it back. A user counts as
 * logged in exactly when the stored token is non-empty, so before any save the empty-string
 * default makes isLoggedIn false.
 */
package com.zalletor.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * The signed-in user's token, kept on the device.
 */
public class LoginChecker {

    private static final String PREFS = "user_login";
    private static final String KEY_TOKEN = "token";

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        // apply updates the in-memory preferences at once and writes to disk later, so an
        // isLoggedIn call right after a save already sees the new token.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }
}
