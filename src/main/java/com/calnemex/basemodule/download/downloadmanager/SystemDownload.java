/*
 * One shared instance wraps the system DownloadManager. download enqueues a request that saves
 * into the app's external files directory, keeps a notification after completion, and records the
 * returned id in a set. onCompleted removes an id from that set; the other methods look up a
 * finished download by its id.
 */
package com.calnemex.basemodule.download.downloadmanager;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calnemex.commonmodule.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Downloads through the system DownloadManager; DownLoadCompleteReceiver hears their completion.
 */
public class SystemDownload {

    private static final SystemDownload instance = new SystemDownload();
    /**
     * Ids enqueued here and not yet reported to onCompleted.
     */
    private final Set<Long> downloads = new HashSet<>();

    public static SystemDownload getInstance() {
        return instance;
    }

    /**
     * Looked up from the application context on every call rather than stored.
     */
    private DownloadManager manager() {
        return (DownloadManager) BaseApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public long download(String url, String title, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(BaseApplication.getInstance(), null, fileName);
        long id = manager().enqueue(request);
        downloads.add(id);
        // The id is returned so the caller can match it to the completion broadcast.
        return id;
    }

    public void onCompleted(long downloadId) {
        // Removing an id that is not in the set does nothing.
        downloads.remove(downloadId);
    }

    public Uri getUriForDownloadedFile(long downloadId) {
        return manager().getUriForDownloadedFile(downloadId);
    }

    public String queryDownFilePath(long downloadId) {
        // The cursor is closed when the block ends; a null cursor is allowed by try-with-resources
        // and skipped.
        try (Cursor cursor = manager().query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                // Returns the download's local URI column as a string; no row for the id gives
                // null.
                return cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
        }
        return null;
    }
}
