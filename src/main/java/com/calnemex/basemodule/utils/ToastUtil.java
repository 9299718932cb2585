/*
 * Shows short toasts through one shared instance. Each request is posted to the main looper, where
 * the previous toast is cancelled before the new one is made, so rapid calls replace each other
 * instead of queueing. The toast field is read and written only inside posted runnables, that is,
 * on the main thread.
 */
package com.calnemex.basemodule.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnemex.commonmodule.base.BaseApplication;

/**
 * One reused short toast, shown on the main thread whatever thread asks.
 */
public class ToastUtil {

    private static final ToastUtil instance = new ToastUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    public static ToastUtil getInstance() {
        return instance;
    }

    public void showShortSingle(int resId) {
        showShortSingle(BaseApplication.getInstance().getString(resId));
    }

    public void showShortSingle(final String msg) {
        // Null or empty messages are dropped before anything is posted.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
