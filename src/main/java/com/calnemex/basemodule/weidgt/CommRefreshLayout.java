package com.calnemex.basemodule.weidgt;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class CommRefreshLayout extends SwipeRefreshLayout {

    public CommRefreshLayout(Context context) {
        super(context);
    }

    public CommRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The refresh indicator has no text to translate, so a language change needs nothing here.
     */
    public static void resetLanguage() {
    }
}
