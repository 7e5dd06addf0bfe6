/*
 * Writes page-view records to the debug log under the shared log tag. The two-string form joins
 * its arguments with an underscore, so ("home", "pick") logs "page-->home_pick".
 */
package com.zalletor.shoppingguide.util;

import android.content.Context;

import com.zalletor.shoppingguide.util.common.LogUtil;

/**
 * Records which pages are shown, in the log.
 */
public class PageStatHelper {

    public static void recordPage(Context context, String pageName) {
        LogUtil.debug("page-->" + pageName);
    }

    public static void recordPage(String page, String pageName) {
        LogUtil.debug("page-->" + page + "_" + pageName);
    }
}
