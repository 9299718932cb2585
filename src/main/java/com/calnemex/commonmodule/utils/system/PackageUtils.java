/*
 * Launches another installed app by its package name and reports whether the start went through.
 */
package com.calnemex.commonmodule.utils.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PackageUtils {

    public static boolean openApk(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        // Null when the package isn't installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
