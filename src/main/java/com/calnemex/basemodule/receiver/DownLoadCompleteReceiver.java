/*
 * Handles download-manager broadcasts. On completion it tells SystemDownload, saves the downloaded
 * file's path and passes the file to InstallHelp to install as an APK. On a notification click it
 * opens the system downloads list. Every step of the completion branch looks up the download by
 * the id carried in the intent.
 */
package com.calnemex.basemodule.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calnemex.basemodule.download.downloadmanager.SystemDownload;
import com.calnemex.basemodule.help.InstallHelp;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.commonmodule.utils.app.CommUtils;
import com.calnemex.commonmodule.utils.show.LogUtil;

import java.io.File;
import java.net.URI;

/**
 * 下载消息广播接受
 */

public class DownLoadCompleteReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("FileDownload", "DownLoadCompleteReceiver", "action = " + intent.getAction());
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {//下载完毕消息
            // If the extra is missing, -1 is used as the download id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            SystemDownload.getInstance().onCompleted(downloadId);
            Uri downloadUri = SystemDownload.getInstance().getUriForDownloadedFile(downloadId);
            if (downloadUri != null)
                SharePreUtil.putString("NEW_VERSION_PATH", downloadUri.getPath());
            String filePath = SystemDownload.getInstance().queryDownFilePath(downloadId);
            // The queried path is read as a URI string, not a plain path, because File(URI) needs
            // an absolute file-scheme URI.
            File file = new File(URI.create(filePath));
            InstallHelp.installApk(context, file);
        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {//点击通知消息
            if (context != null) {
                //显示下载列表
                Intent viewDownloadIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                // A receiver's context is not an Activity, so starting one needs the new-task
                // flag.
                viewDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (CommUtils.canTurn(context, viewDownloadIntent))
                    context.startActivity(viewDownloadIntent);
            }
        }
    }
}
