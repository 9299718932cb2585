package com.calnemex.ui.view_group;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.ui.R;

/**
 * Description:
 * 流布局
 *
 */
public class FlowLayout extends ViewGroup{

    /**
     * If the attribute is absent, these defaults are used as raw pixels, not dp.
     */
    private static final int DEFAULT_HORIZONTAL_SPACING = 5;
    private static final int DEFAULT_VERTICAL_SPACING = 5;

    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            mHorizontalSpacing = attributes.getDimensionPixelSize(R.styleable.FlowLayout_horizontal_spacing, DEFAULT_HORIZONTAL_SPACING);
            mVerticalSpacing = attributes.getDimensionPixelSize(R.styleable.FlowLayout_vertical_spacing, DEFAULT_VERTICAL_SPACING);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Takes effect on the next measure and layout pass.
     */
    public void setHorizontalSpacing(int horizontalSpacing){
        mHorizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing){
        mVerticalSpacing = verticalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width offered (all of it under wrap_content too); an UNSPECIFIED spec usually offers
        // 0, so every child starts a new row.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Record the horizontal and vertical position
        int childLeft = paddingLeft;
        int childTop = paddingTop;

        // Record the current line maximum height
        int lineMaxHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children take neither space nor spacing; INVISIBLE ones still hold their slot.
            if (child.getVisibility() == View.GONE) continue;

            // Children are measured against the whole parent width, not against what is left in
            // the current row.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            LogUtil.d("childWidth", "childWidth = "+childWidth , " childHeight = "+childHeight);
            // Go to the next line
            // Spacing after the last child of a row is not counted. Example: width 300, padding
            // 10, children 100 wide, spacing 5: the first two start at 10 and 115; the third would
            // end at 320, plus 10 padding, past 300, so it wraps.
            if(childLeft + childWidth + paddingRight > sizeWidth){
                childLeft = paddingLeft;
                childTop += lineMaxHeight + mVerticalSpacing;
                lineMaxHeight = childHeight;
            }
            lineMaxHeight = Math.max(childHeight, lineMaxHeight);
            childLeft += childWidth + mHorizontalSpacing;
        }
        // Height is the last row's top plus its tallest child plus bottom padding, then fitted to
        // the spec.
        setMeasuredDimension(sizeWidth, resolveSize(childTop + lineMaxHeight + paddingBottom, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This must keep the same wrapping rule as onMeasure, or rows placed here won't match the
        // measured height.
        int sizeWidth = r - l;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();

        // Record the horizontal and vertical position
        int childLeft = paddingLeft;
        int childTop = paddingTop;

        // Record the current line maximum height
        int lineMaxHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Go to the next line
            if(childLeft + childWidth + paddingRight > sizeWidth){
                childLeft = paddingLeft;
                childTop += lineMaxHeight + mVerticalSpacing;
                lineMaxHeight = childHeight;
            }
            lineMaxHeight = Math.max(childHeight, lineMaxHeight);

            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            LogUtil.d("onLayout", "childLeft = " + childLeft, "childTop = " + childTop, "childWidth = " + childWidth, "childHeight = "+childHeight);
            childLeft += childWidth + mHorizontalSpacing;
        }
    }
}
