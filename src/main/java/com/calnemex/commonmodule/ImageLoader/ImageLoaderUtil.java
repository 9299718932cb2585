/*
 * Loads images into ImageViews with no caching. Every call with a URL starts a new thread that
 * fetches the image with a shared OkHttpClient and decodes it, then posts the result back through
 * the view. The URL is stored as the view's tag before the fetch and compared afterwards, so when
 * a view is reused for a newer URL the older result is dropped.
 */
package com.calnemex.commonmodule.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image URL into a view on a background thread: the placeholder shows first, the error
 * resource when the image cannot be had.
 */
public class ImageLoaderUtil {

    private static final ImageLoaderUtil instance = new ImageLoaderUtil();
    private final OkHttpClient client = new OkHttpClient();

    public static ImageLoaderUtil getInstance() {
        return instance;
    }

    public void loadImage(Context context, ImageLoader loader) {
        ImageView view = loader.getImgView();
        if (view == null) {
            return;
        }
        // A resource id takes priority: it is set directly, and the URL, placeholder and crop
        // options are ignored.
        if (loader.getImgRes() != 0) {
            view.setImageResource(loader.getImgRes());
            return;
        }
        if (loader.isCenterCrop()) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        load(view, loader.getUrl(), loader.getPlaceHolder(), loader.getErrorDrawable());
    }

    public void loadImage(ImageView view, String url) {
        load(view, url, 0, 0);
    }

    private void load(final ImageView view, final String url, int placeHolder, final int errorRes) {
        if (placeHolder != 0) {
            view.setImageResource(placeHolder);
        }
        // Tags the view with the URL it should show; a later call overwrites the tag, which lets
        // the posted callback spot stale results.
        view.setTag(url);
        // A null or empty URL shows the error resource at once and sends no request.
        if (TextUtils.isEmpty(url)) {
            if (errorRes != 0) {
                view.setImageResource(errorRes);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        // decodeStream returns null for data that is not an image, which then
                        // shows the error resource just like a failed request.
                        bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    }
                } catch (Exception ignored) {
                }
                final Bitmap result = bitmap;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a list row is asked for A, then for B; when A finishes, the tag
                        // is B, so A's bitmap is discarded.
                        if (!url.equals(view.getTag())) {
                            return;
                        }
                        if (result != null) {
                            view.setImageBitmap(result);
                        } else if (errorRes != 0) {
                            view.setImageResource(errorRes);
                        }
                    }
                });
            }
        }).start();
    }
}
