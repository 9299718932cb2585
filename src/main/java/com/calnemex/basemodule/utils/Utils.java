/*
 * Small app-wide helpers that use the running BaseApplication: one copies plain text to the
 * clipboard under the label "text", and one reads the "CHANNEL" meta-data string from the app's
 * own manifest entry.
 */
package com.calnemex.basemodule.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.calnemex.commonmodule.base.BaseApplication;

public class Utils {


    public static void copyText(CharSequence text) {
        ClipboardManager manager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The distribution channel, from the manifest's meta-data "CHANNEL".
     */
    public static String getChannel() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // The app looks itself up by its own package name, so this case is not expected; it is
            // rethrown unchecked instead of being returned as null.
            throw new IllegalStateException(e);
        }
    }
}
