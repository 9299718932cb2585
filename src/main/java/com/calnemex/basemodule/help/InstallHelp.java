/*
 * Starts the system package installer for an APK file through an ACTION_VIEW intent with the APK
 * MIME type. Any exception is logged and swallowed, so the caller gets no failure signal.
 */
package com.calnemex.basemodule.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calnemex.commonmodule.utils.show.LogUtil;

import java.io.File;

public class InstallHelp {

    public static void installApk(Context context, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start
            // the installer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.d("InstallHelp", e);
        }
    }
}
