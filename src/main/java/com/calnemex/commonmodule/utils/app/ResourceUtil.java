/*
 * Loads drawables with the context from setContext when one was set, otherwise with the context
 * passed in; id 0 returns null without a lookup.
 */
package com.calnemex.commonmodule.utils.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ResourceUtil {

    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Drawable getDrawable(Context ctx, int id) {
        if (id == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context != null ? context : ctx, id);
    }
}
