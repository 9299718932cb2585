/*
 * Gives a text view whose click listener is also fired as soon as a finger presses down. A touch
 * listener installed in every constructor calls the wrapped client listener on ACTION_DOWN. It
 * returns false, so normal touch handling continues. Because the same wrapper is also registered
 * through super.setOnClickListener, the standard click path invokes the client listener as well.
 */
package com.calnemex.ui.tv;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SelectorTextView extends AppCompatTextView {

    /**
     * Stays null until setOnClickListener receives a non-null listener. Until then, presses do
     * nothing extra.
     */
    private WrapListener wrapListener;

    final OnTouchListener listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && wrapListener != null) {
                OnClickListener listener = wrapListener.listener;
                if (listener != null) {
                    listener.onClick(v);
                }

            }
            // Not consuming the event lets the view keep its pressed state and click detection.
            return false;
        }
    };

    public SelectorTextView(Context context) {
        super(context);
        init();
    }

    public SelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnTouchListener(listener);
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        // A null argument is ignored, so the previously set listener stays active on both paths.
        if (l != null) {
            wrapListener = new WrapListener(l);
            super.setOnClickListener(wrapListener);
        }
    }

    private class WrapListener implements OnClickListener {
        private final OnClickListener listener;

        public WrapListener(OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }


}
