/*
 * A blank view whose height is reset after every size change: to the status bar height on KitKat
 * and later, and to zero below KitKat.
 */
package com.calnemex.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.calnemex.commonmodule.utils.system.ScreenUtil;

/**
 * Description:
 * 状态栏的View
 *
 */
public class StatueBarView extends View {


    public StatueBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This edits the layout params already attached by the parent, and requestLayout makes the
        // new height take effect.
        getLayoutParams().height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ScreenUtil.getInstance().getStatusHeight(getContext()) : 0;
        requestLayout();
    }
}
