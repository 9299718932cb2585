/*
 * Formats epoch milliseconds in the default locale and time zone, to seconds in formatDate and to
 * minutes in parseDate. A new formatter is made on each call, so no formatter is shared between
 * threads.
 */
package com.calnemex.commonmodule.utils.app;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static String parseDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
