/*
 * A text view that can also draw a second text flush with its right padding edge, using the text
 * size and color it had when it was constructed.
 */
package com.calnemex.ui.tv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A settings row: its icon and title as a TextView, with a text drawn at its right end.
 */
public class IconTextView extends AppCompatTextView {

    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String rightText;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Size and color are copied once, so later setTextSize or setTextColor calls don't reach
        // the right-hand text.
        rightPaint.setTextSize(getTextSize());
        rightPaint.setColor(getCurrentTextColor());
    }

    public void setRight_text(String text) {
        rightText = text;
        // invalidate makes onDraw run again; a null or empty value removes the right-hand text.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(rightText)) {
            // The text's end lines up with the inner edge of the right padding.
            float x = getWidth() - getPaddingRight() - rightPaint.measureText(rightText);
            // Ascent is negative, so this centres the right-hand text vertically in the view.
            float y = (getHeight() - rightPaint.ascent() - rightPaint.descent()) / 2;
            canvas.drawText(rightText, x, y, rightPaint);
        }
    }
}
