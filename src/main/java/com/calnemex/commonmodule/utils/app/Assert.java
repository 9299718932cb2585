/*
 * Boolean checks for the current thread, for collections and for numeric strings.
 */
package com.calnemex.commonmodule.utils.app;

import android.os.Looper;

import com.calnemex.commonmodule.help.StringHelp;

import java.util.Collection;

public class Assert {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNonEmptyColl(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * Relies on StringHelp.parseLong, so null or non-numeric text also counts as zero: "abc" gives
     * true.
     */
    public static boolean isZero(String number) {
        return StringHelp.parseLong(number) == 0;
    }
}
