/*
 * Sets a SeekBar's thumb from a drawable resource loaded through the application context; a zero
 * id leaves the current thumb unchanged.
 */
package com.calnemex.basedatabinding.bindingadapter;

import android.support.annotation.DrawableRes;
import android.widget.SeekBar;

import com.calnemex.commonmodule.base.BaseApplication;
import com.calnemex.commonmodule.utils.app.ResourceUtil;

public class ProgressBarBindingAdapter {
    public static void setImageViewResource(SeekBar seekBar, @DrawableRes int resourceId) {
        if (resourceId != 0) {
            seekBar.setThumb(ResourceUtil.getDrawable(BaseApplication.getInstance(), resourceId));
        }
    }
}
