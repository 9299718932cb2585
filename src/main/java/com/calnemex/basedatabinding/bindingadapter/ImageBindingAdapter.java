/*
 * Binding adapters for ImageView: one sizes the view, then passes every image option through an
 * ImageLoader.Builder to the shared ImageLoaderUtil; the other sets a drawable resource when given
 * one.
 */
package com.calnemex.basedatabinding.bindingadapter;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.calnemex.commonmodule.ImageLoader.ImageLoader;
import com.calnemex.commonmodule.ImageLoader.ImageLoaderUtil;

public final class ImageBindingAdapter {

    public static void setImage(ImageView imageView, String url, float scale, boolean isCenterCrop, int width, @DrawableRes int placeholder, @DrawableRes int errorDrawable, boolean circle, float rounded, int blur, boolean square, int crossFade, int mipmapRes) {
        // Size is applied before the load request is built.
        ViewBindingAdapter.setViewScaleAndWidth(imageView, scale, width);
        ImageLoaderUtil.getInstance().loadImage(imageView.getContext(), new ImageLoader.Builder()
                .placeHolder(placeholder)
                .setErrorDrawable(errorDrawable)
                .setCrossFade(crossFade)
                .setBlur(blur)
                .setSquare(square)
                .setRounded((int) rounded)
                .setCircle(circle)
                .imgView(imageView)
                .isCenterCrop(isCenterCrop)
                .url(url)
                .setImgRes(mipmapRes)
                .build());
    }

    public static void setImageViewResource(ImageView imageView, int resourceId) {
        // Zero is Android's null resource id, so the current image stays.
        if (resourceId != 0) {
            imageView.setImageResource(resourceId);
        }
    }
}
