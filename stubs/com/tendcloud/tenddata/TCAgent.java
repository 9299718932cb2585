package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for TalkingData's analytics SDK, which is not served here. It sends nothing: events and
 * page views are written to the log when LOG_ON is set.
 */
public class TCAgent {

    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channel) {
        log("init", appId, channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onEvent(Context context, String eventId) {
        log("onEvent", eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("onEvent", eventId, label);
    }

    public static void onPageStart(Context context, String name) {
        log("onPageStart", name, null);
    }

    public static void onPageEnd(Context context, String name) {
        log("onPageEnd", name, null);
    }

    private static void log(String what, String name, String detail) {
        if (LOG_ON) {
            Log.d("TCAgent", what + " " + name + (detail == null ? "" : " " + detail));
        }
    }
}
