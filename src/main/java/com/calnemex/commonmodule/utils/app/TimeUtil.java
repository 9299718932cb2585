/*
 * Splits a count of seconds into hours, minutes and seconds and prints them with a caller-given
 * pattern.
 */
package com.calnemex.commonmodule.utils.app;

import java.util.Locale;

public class TimeUtil {

    public static final String FORMAT2 = "%02d:%02d:%02d";

    public static String formatTime(long seconds, String format) {
        // With FORMAT2, 3725 seconds gives 01:02:05, since 3725/3600 is 1, 125/60 is 2 and the
        // remainder is 5; hours do not wrap at 24.
        return String.format(Locale.US, format, seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
