package com.calnemex.commonmodule.utils.app;

import android.widget.TextView;

public class ViewUtil {

    public static void setNotEditable(TextView view) {
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.setKeyListener(null);
    }
}
