/*
 * Logs the given int, then resolves it as a drawable resource id through the application context
 * and returns that Drawable.
 */
package com.calnemex.basedatabinding.conversion;

import android.graphics.drawable.Drawable;

import com.calnemex.commonmodule.base.BaseApplication;
import com.calnemex.commonmodule.utils.app.ResourceUtil;
import com.calnemex.commonmodule.utils.show.LogUtil;

public class ImageViewConversion {
    public static Drawable convertColorToDrawable(int color) {
        LogUtil.d("ImageViewConversion",color);
        return ResourceUtil.getDrawable(BaseApplication.getInstance(), color);
    }
}
