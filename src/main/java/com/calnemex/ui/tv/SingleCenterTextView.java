/*
 * A text view centred in both directions, with a helper that sets a single left drawable from a
 * resource.
 */
package com.calnemex.ui.tv;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Text with a left icon, both centred together.
 */
public class SingleCenterTextView extends AppCompatTextView {

    public SingleCenterTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public SingleCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setDrawableLeft(int resId) {
        // Passing 0 for the other sides removes any top, right or bottom drawable; the left one
        // keeps its intrinsic size.
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
