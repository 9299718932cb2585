package com.sylenix.vpn.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public class AgencyCenterBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(
            5);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root is slot 0, the right and left text views are found by tag at slots 1 and 2, and
        // the toolbar is included at slot 3. The view pager is found by id at slot 4, and its tag
        // is not cleared in the constructor.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{com.sylenix.vpn.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylenix.vpn.R.id.vp, 4);
    }

    @android.support.annotation.NonNull
    public final android.widget.TextView leftText;
    @android.support.annotation.NonNull
    public final android.widget.TextView rightText;
    private long mDirtyFlags = -1;
    /**
     * The field defaults to 0, so until setPosition is called, executeBindings colors the titles
     * as for position 0.
     */
    private int position;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.calnemex.basemodule.databinding.LayoutToolbarBinding toolbar;
    @android.support.annotation.NonNull
    public final com.calnemex.basemodule.weidgt.CommonViewPager viewPager;

    public AgencyCenterBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.leftText = (android.widget.TextView) bindings[2];
        this.leftText.setTag(null);
        this.rightText = (android.widget.TextView) bindings[1];
        this.rightText.setTag(null);
        this.toolbar = (com.calnemex.basemodule.databinding.LayoutToolbarBinding) bindings[3];
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (com.calnemex.basemodule.weidgt.CommonViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static AgencyCenterBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // check if layout is expected
        if (!"layout/activity_agency_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AgencyCenterBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This bit differs from position's bit 0x1. executeBindings tests the mask 0x3, so
            // either bit leads to recoloring.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted, and any other id returns false. The (int) cast unboxes an
        // Integer: null throws NullPointerException and any other type throws ClassCastException.
        if (6 == variableId) {
            setPosition((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is stored right away, but the colors change only on the next rebind pass, which
     * requestRebind schedules.
     */
    public void setPosition(int Position) {
        this.position = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // position is read after the flags were cleared under the lock. A setPosition call that
        // lands after this read sets 0x1 again and causes another pass.
        int position = this.position;
        int leftTextTextColor = 0;
        int rightTextTextColor = 0;
        boolean positionInt0Not = false;
        boolean positionInt0 = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // Worked example: at position 0, leftText gets text_gray_color and rightText gets
            // colorPrimary. At position 1, or any other nonzero value including a negative one,
            // leftText gets colorPrimary and rightText gets gray. Exactly one of the two titles is
            // ever primary.
            positionInt0Not = (position) != 0;
            positionInt0 = (position) == 0;
            // Bits 0x4 through 0x20 are added to the local copy only, to record which color branch
            // was taken. They are never written back to mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (positionInt0Not) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (positionInt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // the title of the selected page is drawn in the primary color, the other one in gray
            if (positionInt0Not) {
                // getColorFromResource resolves the color resource through the given view's
                // context.
                leftTextTextColor = getColorFromResource(leftText, com.sylenix.vpn.R.color.colorPrimary);
            } else {
                leftTextTextColor = getColorFromResource(leftText, com.sylenix.vpn.R.color.text_gray_color);
            }
            if (positionInt0) {
                rightTextTextColor = getColorFromResource(rightText, com.sylenix.vpn.R.color.colorPrimary);
            } else {
                rightTextTextColor = getColorFromResource(rightText, com.sylenix.vpn.R.color.text_gray_color);
            }
        }
        // Text colors are written only when position changed or everything was invalidated.
        // Otherwise the views keep their last colors.
        if ((dirtyFlags & 0x3L) != 0) {

            this.leftText.setTextColor(leftTextTextColor);
            this.rightText.setTextColor(rightTextTextColor);
        }
        // The toolbar binding's pass runs at the end of every pass, whatever the dirty bits were.
        executeBindingsOn(toolbar);
    }
}
