/*
 * Static resource lookups that use the context given to setContext, or the running BaseApplication
 * when none was set.
 */
package com.calnemex.basemodule.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.calnemex.commonmodule.base.BaseApplication;

public class ResourceUtil {

    private static Context context;

    /**
     * A context set here is used for every later lookup until it is replaced; passing null goes
     * back to the application.
     */
    public static void setContext(Context ctx) {
        context = ctx;
    }

    private static Context context() {
        return context != null ? context : BaseApplication.getInstance();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static int getDimen(int resId) {
        // Returns the dimension as whole pixels, converted by getDimensionPixelSize.
        return context().getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        // Resource id 0 means none and yields null instead of a lookup error.
        return resId == 0 ? null : ContextCompat.getDrawable(context(), resId);
    }
}
