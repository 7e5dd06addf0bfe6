/*
 * Thin wrappers that send info, debug and error messages to the Android log, all under one fixed
 * tag so they can be filtered together.
 */
package com.zalletor.shoppingguide.util.common;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
