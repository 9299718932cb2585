/*
 * Four adapters each put one compound drawable, left, top, right or bottom, on a TextView from a
 * resource id and set the other three sides to null, clearing them. A positive size forces a
 * square of that many pixels; otherwise the drawable keeps its intrinsic size.
 */
package com.calnemex.basedatabinding.bindingadapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.calnemex.commonmodule.utils.app.ResourceUtil;

public class TextBindingAdapter {
    public static void setDrawableLeft(TextView textView, int drawableLeft, float drawableSize) {
        Drawable drawable = ResourceUtil.getDrawable(textView.getContext(), drawableLeft);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set first; zero or
        // negative sizes take the intrinsic-bounds branch.
        if (drawableSize > 0) {
            if (null != drawable) {
                // The size is truncated, so 24.9 gives a 24 by 24 square.
                drawable.setBounds(0, 0, (int) drawableSize, (int) drawableSize);
            }
            // A null drawable skips the bounds step and just clears this side.
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Same steps as setDrawableLeft, for the right side.
     */
    public static void setDrawableRight(TextView textView, int drawableRight, float drawableSize) {
        Drawable drawable = ResourceUtil.getDrawable(textView.getContext(), drawableRight);
        if (drawableSize > 0) {
            if (null != drawable) {
                drawable.setBounds(0, 0, (int) drawableSize, (int) drawableSize);
            }
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * Same steps as setDrawableLeft, for the top side.
     */
    public static void setDrawableTop(TextView textView, int drawableTop, float drawableSize) {
        Drawable drawable = ResourceUtil.getDrawable(textView.getContext(), drawableTop);
        if (drawableSize > 0) {
            if (null != drawable) {
                drawable.setBounds(0, 0, (int) drawableSize, (int) drawableSize);
            }
            textView.setCompoundDrawables(null, drawable, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    /**
     * Same steps as setDrawableLeft, for the bottom side.
     */
    public static void setDrawableBottom(TextView textView, int drawableBottom, float drawableSize) {
        Drawable drawable = ResourceUtil.getDrawable(textView.getContext(), drawableBottom);
        if (drawableSize > 0) {
            if (null != drawable) {
                drawable.setBounds(0, 0, (int) drawableSize, (int) drawableSize);
            }
            textView.setCompoundDrawables(null, null, null, drawable);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        }
    }


}
