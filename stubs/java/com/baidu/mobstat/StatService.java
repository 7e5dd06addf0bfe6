// Stand-in for the Baidu Mobile Statistics SDK (not served by any registry here):
// page start/end calls do nothing; nothing is sent anywhere.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
