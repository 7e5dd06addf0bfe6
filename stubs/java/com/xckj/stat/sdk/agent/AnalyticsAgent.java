// Stand-in for the xckj statistics SDK agent (not served by any registry here):
// page and event calls do nothing; nothing is sent anywhere.
package com.xckj.stat.sdk.agent;

import android.content.Context;

public class AnalyticsAgent {

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd() {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
