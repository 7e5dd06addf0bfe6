// Stand-in for the Baidu Mobile Statistics SDK (not served by any registry here):
// page start/end calls are recorded in memory only; nothing is sent anywhere.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {
    private static final List<String> EVENTS = new ArrayList<String>();

    private StatService() {
    }

    public static void onPageStart(Context context, String pageName) {
        record("start:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("end:" + pageName);
    }

    /** Returns a copy of the recorded calls, oldest first. */
    public static List<String> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<String>(EVENTS);
        }
    }

    private static void record(String event) {
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
    }
}
