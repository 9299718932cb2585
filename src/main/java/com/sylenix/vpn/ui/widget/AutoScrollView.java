/*
 * A text view that shows one digit cycling from 0 to 9, or a fixed value. setItem chooses the
 * mode: the circle marker starts a self-rescheduling runnable, a concrete item stops it, shows the
 * item and notifies the listener, and null or the ignore marker changes nothing. The scrolling
 * flag keeps a single runnable in flight, and detaching from the window stops it.
 */
package com.sylenix.vpn.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 描述      滚动的数字: "AUTO_SCROLL_VIEW_CIRCLE" 一直滚动, 其他值停在该值上, ITEM_IGNORE 不变
 */
public class AutoScrollView extends AppCompatTextView {

    public static final String ITEM_IGNORE = "AUTO_SCROLL_VIEW_IGNORE";
    private static final String ITEM_CIRCLE = "AUTO_SCROLL_VIEW_CIRCLE";
    /**
     * Delay between digit changes in milliseconds; 50 gives 20 changes a second.
     */
    private static final long STEP = 50;

    private onSelectListener selectListener;
    private int digit;
    private boolean scrolling;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // The digit wraps from 9 to 0. Starting from 0, the first step shows 1.
            digit = (digit + 1) % 10;
            setText(String.valueOf(digit));
            // The runnable reposts itself, so the cycle runs until stopScroll removes it.
            postDelayed(this, STEP);
        }
    };

    public AutoScrollView(Context context) {
        this(context, null);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setSelectListener(onSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setItem(String item) {
        if (item == null || ITEM_IGNORE.equals(item)) {
            return;
        }
        if (ITEM_CIRCLE.equals(item)) {
            // Without this guard a second circle request would post another runnable and double
            // the speed.
            if (!scrolling) {
                scrolling = true;
                post(scrollStep);
            }
            return;
        }
        // Scrolling is stopped before the text is set, or the next step would overwrite the chosen
        // item.
        stopScroll();
        setText(item);
        if (selectListener != null) {
            selectListener.onSelect(this, item);
        }
    }

    private void stopScroll() {
        scrolling = false;
        removeCallbacks(scrollStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending steps are removed so nothing runs on a view no longer in a window.
        stopScroll();
        super.onDetachedFromWindow();
    }

    public interface onSelectListener {
        void onSelect(AutoScrollView view, String item);
    }
}
