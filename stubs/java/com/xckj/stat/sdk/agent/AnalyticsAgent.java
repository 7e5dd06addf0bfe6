// Stand-in for the xckj statistics SDK agent (not served by any registry here):
// page and event calls are recorded in memory only; nothing is sent anywhere.
package com.xckj.stat.sdk.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsAgent {
    private static final List<String> EVENTS = new ArrayList<String>();

    private AnalyticsAgent() {
    }

    public static void onPageStart(String pageName) {
        record("start:" + pageName);
    }

    public static void onPageEnd() {
        record("end");
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event:" + eventId + ":" + label);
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
