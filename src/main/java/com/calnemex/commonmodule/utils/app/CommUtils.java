/*
 * Queries the package manager and ActivityManager: whether an intent has an activity to handle it,
 * and whether a service class or a process name appears in the running lists. A missing
 * ActivityManager or a null list yields false instead of an error.
 */
package com.calnemex.commonmodule.utils.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class CommUtils {

    public static boolean canTurn(Context context, Intent intent) {
        // Guards startActivity, which throws ActivityNotFoundException when no activity resolves
        // the intent.
        return context != null && intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager == null ? null : manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // Compares against the fully qualified class name returned by
                // ComponentName.getClassName, exactly.
                if (info.service != null && serviceClassName.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Exact match on the process name, for example the package name for the main
                // process, or the package name plus ":suffix" for a separate process.
                if (processName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
