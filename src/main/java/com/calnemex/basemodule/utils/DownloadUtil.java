/*
 * Each download call starts its own thread, which fetches the URL with one shared OkHttpClient,
 * streams the body into destPath plus ".tmp", and renames that file onto destPath. The listener's
 * onCompleted or onFailed runs on that background thread, not on the main thread, so any UI work
 * must be posted by the caller.
 */
package com.calnemex.basemodule.utils;

import com.calnemex.commonmodule.utils.app.FileUtil;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL to a file on a background thread: into a temporary file first, then moved onto the
 * destination, so a reader never sees half a file.
 */
public class DownloadUtil {

    private static final DownloadUtil instance = new DownloadUtil();
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadUtil getInstance() {
        return instance;
    }

    public void download(final String url, final String destPath, final SimpleListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dest = new File(destPath);
                // Example: destPath "/data/app.apk" is first written to "/data/app.apk.tmp".
                File temp = new File(destPath + ".tmp");
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    // A non-success status or a missing body becomes an IOException carrying the
                    // code, so it reaches onFailed the same way as network errors.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    FileUtil.createFileFormInputStream(response.body().byteStream(), temp.getPath());
                    if (!temp.renameTo(dest)) {
                        throw new java.io.IOException("rename " + temp);
                    }
                    listener.onCompleted();
                } catch (Exception e) {
                    // Removes a partly written temporary file; dest is left as it was.
                    temp.delete();
                    listener.onFailed(e);
                }
            }
        }).start();
    }

    /**
     * Both callbacks do nothing by default, so callers override only the ones they need.
     */
    public static class SimpleListener {
        public void onCompleted() {
        }

        public void onFailed(Throwable e) {
        }
    }
}
