/*
 * Writes the current locale, screen density and screen size in dp as one debug line.
 */
package com.calnemex.commonmodule.utils.show;

import android.content.Context;
import android.content.res.Configuration;

public class ConfigLog {

    public static void d(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Each value is a separate argument, so LogUtil joins them with commas.
        LogUtil.d("ConfigLog", "locale = " + config.locale, "densityDpi = " + config.densityDpi,
                "screen = " + config.screenWidthDp + "x" + config.screenHeightDp);
    }
}
