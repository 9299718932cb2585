/*
 * Joins any number of values into one comma-separated debug log line, and only while
 * GlobalConfig.showLog is set.
 */
package com.calnemex.commonmodule.utils.show;

import android.util.Log;

import com.calnemex.commonmodule.config.GlobalConfig;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(Object... msgs) {
        if (!GlobalConfig.showLog || msgs == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            // A separator is added only once the builder holds text, so ("a", "b") logs as a, b;
            // null values print as null.
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(msg);
        }
        Log.d(TAG, sb.toString());
    }
}
