package com.calnemex.commonmodule.utils.app;

import android.widget.TextView;

public class ViewUtil {

    public static void setNotEditable(TextView view) {
        // The key listener goes first: setting it makes an EditText focusable again.
        view.setKeyListener(null);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }
}
