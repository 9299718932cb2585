/*
 * A LinearLayout subclass that adds no behaviour; both standard constructors only call the
 * superclass, so it can be inflated from XML.
 */
package com.calnemex.basemodule.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommTabLayout extends LinearLayout {

    public CommTabLayout(Context context) {
        super(context);
    }

    public CommTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
