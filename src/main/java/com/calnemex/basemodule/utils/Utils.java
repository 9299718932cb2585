package com.calnemex.basemodule.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.calnemex.commonmodule.base.BaseApplication;

public class Utils {

    private static final String DEFAULT_CHANNEL = "official";

    public static void copyText(CharSequence text) {
        ClipboardManager manager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getChannel() {
        return DEFAULT_CHANNEL;
    }
}
