/*
 * A horizontal progress bar that draws itself first and then paints the progress as a whole-number
 * percentage, centred on the bar.
 */
package com.calnemex.ui.count_down_btn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar that writes its percentage over the bar.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // 12 scaled pixels, so the text follows the user's font size setting.
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 12);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer math truncates, so progress 2 of max 3 shows 66%; Math.max keeps a max of 0 from
        // dividing by zero.
        String text = getProgress() * 100 / Math.max(getMax(), 1) + "%";
        // Ascent is negative, so subtracting ascent and descent and halving places the text's
        // visual middle at the centre of the view.
        canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
