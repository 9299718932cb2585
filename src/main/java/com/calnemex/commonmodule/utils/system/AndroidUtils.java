/*
 * Reads facts about the device and this app: installed packages, build brand, model and release,
 * and the package name and version from the package manager.
 */
package com.calnemex.commonmodule.utils.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.List;

public class AndroidUtils {

    public static List<PackageInfo> getAllApps(Context context) {
        // Flag 0 asks for no extra package details; on newer Android, package visibility rules can
        // limit this list.
        return context.getPackageManager().getInstalledPackages(0);
    }

    public static String getBrand() {
        // String.valueOf turns a null build field into the text null.
        return String.valueOf(Build.BRAND);
    }

    public static String getDeviceModel() {
        return String.valueOf(Build.MODEL);
    }

    public static String getSystemVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any lookup failure gives 0, so callers can't tell a failure from a real version code
            // of 0; getVersionName falls back to an empty string in the same way.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
