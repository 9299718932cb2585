/*
 * A text view that, once started, counts down three seconds in its own text and then calls its
 * finish listener. Calling start again cancels the running countdown and begins a new one.
 * Detaching from the window cancels the countdown without calling the listener.
 */
package com.calnemex.ui.count_down_btn;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.calnemex.ui.R;

/**
 * Skip button that counts down and then reports the end once.
 */
public class JumpBt extends AppCompatTextView {

    private static final long DURATION = 3000;
    private CountDownTimer timer;
    private OnFinishListener listener;

    public JumpBt(Context context) {
        super(context);
    }

    public JumpBt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        // Ticks once per second; each tick writes the jump_count_down string with the seconds
        // left.
        timer = new CountDownTimer(DURATION, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 2990 ms left shows 3 rather than 2.
                setText(getContext().getString(R.string.jump_count_down, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // The timer is cleared before the listener runs, so a listener that calls start
                // again begins a fresh countdown.
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops ticks and the finish callback from reaching a view that is no
        // longer shown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
