/*
 * Saves itself as a static Context in onCreate, so code without a Context, like ApiClient reading
 * its base URL, can get one; getContext gives null before that runs.
 */
package com.zalletor.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the static helpers that take none.
 */
public class ShoppingGuideApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
