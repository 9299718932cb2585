/*
 * Turns the text view into a send button that disables itself and shows a per-second countdown for
 * 60 seconds. The button's own text is saved when a countdown starts and restored by stop, which
 * runs on a restart, on setCanClick(true) and when the timer finishes.
 */
package com.calnemex.basemodule.weidgt;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.calnemex.basemodule.R;

/**
 * "Send code" button: after a send it counts down a minute before it can be pressed again.
 */
public class CodeTextView extends AppCompatTextView {

    private static final long COUNT_DOWN = 60_000;
    private CharSequence normalText;
    private CountDownTimer timer;

    public CodeTextView(Context context) {
        super(context);
    }

    public CodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // Stopping first restores the saved text, so the text captured next is the normal label
        // and not a countdown string.
        stop();
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: with 59,400 ms left it shows 60, and with 1 ms left
                // it shows 1.
                setText(getContext().getString(R.string.code_count_down, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                setCanClick(true);
            }
        }.start();
    }

    /**
     * Passing false only disables the view; a running countdown keeps ticking and re-enables the
     * view when it finishes.
     */
    public void setCanClick(boolean canClick) {
        if (canClick) {
            stop();
        }
        setEnabled(canClick);
    }

    private void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // Cancels without restoring the text or clearing the field, so no tick reaches a
            // detached view.
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
