/*
 * Draws up to four drawables around a centered text, each at a size from XML attributes or
 * setters, instead of using the built-in compound drawables. The constructor and setters fill
 * three parallel arrays indexed by LEFT, TOP, RIGHT and BOTTOM. onDraw reads those arrays each
 * frame. It first shifts the canvas so the text plus drawables sit centered as one group, lets the
 * TextView draw the text, and then places each drawable beside the text's measured extent.
 */
package com.calnemex.ui.tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.ui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DrawableTextView extends AppCompatTextView {

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    /**
     * Parallel arrays share one index per side. A null drawable means that side is skipped in both
     * translateText and onDraw, whatever its width and height hold.
     */
    private Drawable[] drawables = new Drawable[4];
    private int[] widths = new int[4];
    private int[] heights = new int[4];


    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Drawable placement in onDraw is computed from the content center, so it lines up with
        // the text only when the text itself is centered.
        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawables[LEFT] = typedArray.getDrawable(R.styleable.DrawableTextView_leftDrawable);
        drawables[TOP] = typedArray.getDrawable(R.styleable.DrawableTextView_topDrawable);
        drawables[RIGHT] = typedArray.getDrawable(R.styleable.DrawableTextView_rightDrawable);
        drawables[BOTTOM] = typedArray.getDrawable(R.styleable.DrawableTextView_bottomDrawable);
        if (drawables[LEFT] != null) {
            // If no explicit size attribute is given, the drawable's intrinsic size is used. Sizes
            // for absent drawables stay 0.
            widths[LEFT] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableWidth, drawables[LEFT].getIntrinsicWidth());
            heights[LEFT] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableHeight, drawables[LEFT].getIntrinsicHeight());
        }
        if (drawables[TOP] != null) {
            widths[TOP] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableWidth, drawables[TOP].getIntrinsicWidth());
            heights[TOP] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableHeight, drawables[TOP].getIntrinsicHeight());
        }
        if (drawables[RIGHT] != null) {
            widths[RIGHT] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableWidth, drawables[RIGHT].getIntrinsicWidth());
            heights[RIGHT] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableHeight, drawables[RIGHT].getIntrinsicHeight());
        }
        if (drawables[BOTTOM] != null) {
            widths[BOTTOM] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableWidth, drawables[BOTTOM].getIntrinsicWidth());
            heights[BOTTOM] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableHeight, drawables[BOTTOM].getIntrinsicHeight());
        }


        // The TypedArray must be recycled only after every attribute has been read.
        typedArray.recycle();
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LEFT, TOP, RIGHT, BOTTOM})
    public @interface DrawGravity {
    }

    /**
     * drawGravity indexes the arrays directly, so a value outside 0..3 throws
     * ArrayIndexOutOfBoundsException. Passing a null drawable hides that side. postInvalidate
     * schedules the redraw and may be called off the UI thread.
     */
    public void setDrawable(@DrawGravity int drawGravity, Drawable drawable, int width, int height) {
        drawables[drawGravity] = drawable;
        widths[drawGravity] = width;
        heights[drawGravity] = height;
        postInvalidate();
    }

    /**
     * Returns silently, leaving the current state unchanged, if any array is null or shorter than
     * 4. Entries past index 3 are ignored. The arrays are kept by reference, so later edits by the
     * caller show up on the next draw.
     */
    public void setDrawables(Drawable[] drawables, int[] widths, int[] heights) {
        if (drawables == null || drawables.length < 4) {
            return;
        }
        if (widths == null || widths.length < 4) {
            return;
        }
        if (heights == null || heights.length < 4) {
            return;
        }
        this.drawables = drawables;
        this.widths = widths;
        this.heights = heights;
        postInvalidate();
    }


    /**
     * Measures as a plain TextView, so drawable sizes are not counted in the measured size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        int drawablePadding = getCompoundDrawablePadding();

        // The translation is not undone, so the text and the drawables drawn below are all offset
        // by the same amount.
        translateText(canvas, drawablePadding);

        super.onDraw(canvas);

        // Center of the content area, equal to paddingLeft plus half the inner width. For example,
        // width 200, paddingLeft 20 and paddingRight 10 give (200+20-10)/2 = 105. The division is
        // on ints, so odd sums drop the half.
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;
        // half of the text width and half of the text height
        float textWidth = getPaint().measureText(getText().toString()) / 2;
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height. Halving it gives
        // the offset from the center to the text's top or bottom.
        float textHeight = (fontMetrics.descent - fontMetrics.ascent) / 2;


        LogUtil.d("drawables[0] = " + drawables[LEFT]);

        //LEFT
        if (drawables[LEFT] != null) {
            // Puts the drawable's right edge drawablePadding before the text start. With centerX
            // 100, padding 10, half text width 30 and width 40, left is 20. The drawable covers
            // 20..60 and the text starts at 70.
            int left = (int) (centerX - drawablePadding - textWidth - widths[LEFT]);
            int top = (int) (centerY - (heights[LEFT] / 2));
            LogUtil.d("left = " + left, "top = " + top, "widths[0] = " + widths[LEFT], "heights[0] = " + heights[LEFT]);
            drawables[LEFT].setBounds(left, top, left + widths[LEFT], top + heights[LEFT]);
            canvas.save();
            drawables[LEFT].draw(canvas);
            canvas.restore();
        }
        //RIGHT
        if (drawables[RIGHT] != null) {
            int left = (int) (centerX + textWidth + drawablePadding);
            int top = (int) (centerY - (heights[RIGHT] / 2));
            drawables[RIGHT].setBounds(left, top, left + widths[RIGHT], top + heights[RIGHT]);
            canvas.save();
            drawables[RIGHT].draw(canvas);
            canvas.restore();
        }
        //TOP
        if (drawables[TOP] != null) {
            int left = (int) (centerX - (widths[TOP] / 2));
            // This value is the drawable's bottom edge, so the bounds below extend upward from it
            // by heights[TOP].
            int top = (int) (centerY - textHeight - drawablePadding);
            drawables[TOP].setBounds(left, top - heights[TOP], left + widths[TOP], top);
            canvas.save();
            drawables[TOP].draw(canvas);
            canvas.restore();
        }
        //BOTTOM
        if (drawables[BOTTOM] != null) {
            int left = (int) (centerX - (widths[BOTTOM] / 2));
            // The top edge sits drawablePadding below the text's lower half-height line.
            int top = (int) (centerY + textHeight + drawablePadding);
            drawables[BOTTOM].setBounds(left, top, left + widths[BOTTOM], top + heights[BOTTOM]);
            canvas.save();
            drawables[BOTTOM].draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Picks the shift that centers the text and drawables as a whole. With only a left drawable of
     * width 40 and padding 10, the shift is 25. The group then runs from centerX-55 to centerX+55
     * for a half text width of 30. With both sides, the padding cancels and only the width
     * difference matters.
     */
    private void translateText(Canvas canvas, int drawablePadding) {
        int translateWidth;
        int translateHeight;
        if (drawables[LEFT] != null && drawables[RIGHT] != null) {
            translateWidth = (widths[LEFT] - widths[RIGHT]) / 2;
        } else if (drawables[LEFT] != null) {
            translateWidth = (widths[LEFT] + drawablePadding) / 2;
        } else if (drawables[RIGHT] != null) {
            translateWidth = -(widths[RIGHT] + drawablePadding) / 2;
        } else {
            translateWidth = 0;
        }

        if (drawables[TOP] != null && drawables[BOTTOM] != null) {
            translateHeight = (heights[TOP] - heights[BOTTOM]) / 2;
        } else if (drawables[TOP] != null) {
            translateHeight = (heights[TOP] + drawablePadding) / 2;
        } else if (drawables[BOTTOM] != null) {
            translateHeight = -(heights[BOTTOM] + drawablePadding) / 2;
        } else {
            translateHeight = 0;
        }

        LogUtil.d("translateWidth = " + translateWidth, "translateHeight = " + translateHeight);
        canvas.translate(translateWidth, translateHeight);
    }

}
