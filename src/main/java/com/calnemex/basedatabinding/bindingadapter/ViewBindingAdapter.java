package com.calnemex.basedatabinding.bindingadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnemex.baselist.entity.CommandEntity;
import com.calnemex.commonmodule.utils.show.LogUtil;

import io.reactivex.functions.Consumer;

public final class ViewBindingAdapter {

    /**
     * A click sends a command with the view's id to the consumer.
     */
    public static void onClick(View view, Consumer consumer) {
        onClick(view, consumer, null);
    }

    /**
     * A click sends a command with the view's id and the row's item to the consumer.
     */
    @SuppressWarnings("unchecked")
    public static void onClick(final View view, final Consumer consumer, final Object item) {
        if (consumer == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    consumer.accept(new CommandEntity<>(v.getId(), item));
                } catch (Exception e) {
                    LogUtil.d("ViewBindingAdapter", e);
                }
            }
        });
    }

    /**
     * Sets the view's width (when positive) and its height as width times scale (when positive).
     */
    public static void setViewScaleAndWidth(ImageView view, float scale, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || width <= 0) {
            return;
        }
        params.width = width;
        if (scale > 0) {
            params.height = (int) (width * scale);
        }
        view.setLayoutParams(params);
    }
}
