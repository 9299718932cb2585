/*
 * Holds the options for one image load, set through Builder and read by ImageLoaderUtil.loadImage.
 * The loader keeps a reference to the builder instead of copying its fields, so a setter called on
 * the builder after build() changes what an already built loader returns. Unset int options stay
 * 0, which ImageLoaderUtil treats as none, and an unset url or imgView stays null.
 */
package com.calnemex.commonmodule.ImageLoader;

import android.widget.ImageView;

/**
 * What to load into which view: a URL or a resource, with the placeholder and error resources.
 */
public class ImageLoader {

    private final Builder builder;

    private ImageLoader(Builder builder) {
        this.builder = builder;
    }

    public ImageView getImgView() {
        return builder.imgView;
    }

    public String getUrl() {
        return builder.url;
    }

    /**
     * A non-zero resource is shown by ImageLoaderUtil instead of loading the URL.
     */
    public int getImgRes() {
        return builder.imgRes;
    }

    public int getPlaceHolder() {
        return builder.placeHolder;
    }

    public int getErrorDrawable() {
        return builder.errorDrawable;
    }

    /**
     * When this is false, ImageLoaderUtil leaves the view's scale type as it is instead of
     * resetting it.
     */
    public boolean isCenterCrop() {
        return builder.centerCrop;
    }

    /**
     * Each setter returns the same builder for chaining. build() can be called more than once, and
     * every loader built from it shares this builder's state.
     */
    public static class Builder {
        private int placeHolder;
        private int errorDrawable;
        private int imgRes;
        private ImageView imgView;
        private String url;
        private boolean centerCrop;

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder setErrorDrawable(int errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        public Builder setCrossFade(int crossFade) {
            return this;
        }

        public Builder setBlur(int blur) {
            return this;
        }

        public Builder setSquare(boolean square) {
            return this;
        }

        public Builder setRounded(int rounded) {
            return this;
        }

        public Builder setCircle(boolean circle) {
            return this;
        }

        public Builder imgView(ImageView imgView) {
            this.imgView = imgView;
            return this;
        }

        public Builder isCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}
