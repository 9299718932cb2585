package com.sylenix.vpn.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public class ExchangeCenterBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(
            8);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root is slot 0, and the tip and apply-code button are found by tag at slots 1 and 2.
        // The toolbar is included at slot 3, and slots 4 to 7 are found by id, so their tags are
        // not cleared.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{com.sylenix.vpn.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylenix.vpn.R.id.apply_code, 4);
        sViewsWithIds.put(com.sylenix.vpn.R.id.copy_oneshot, 5);
        sViewsWithIds.put(com.sylenix.vpn.R.id.input_exchange_code, 6);
        sViewsWithIds.put(com.sylenix.vpn.R.id.exchange, 7);
    }

    @android.support.annotation.NonNull
    public final com.calnemex.ui.tv.StateButton applyCodeButton;
    @android.support.annotation.NonNull
    public final android.widget.TextView applyCodeLabel;
    @android.support.annotation.NonNull
    public final android.widget.TextView copyOneshotText;
    @android.support.annotation.NonNull
    public final com.calnemex.ui.tv.StateButton exchangeButton;
    @android.support.annotation.NonNull
    public final android.widget.EditText inputExchangeCode;
    private long mDirtyFlags = -1;
    /**
     * The field defaults to false, so the first pass after construction hides both the apply-code
     * button and the tip until setVisible(true) is called.
     */
    private boolean visible;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView exchangeTip;
    @Nullable
    private final com.calnemex.basemodule.databinding.LayoutToolbarBinding toolbar;

    public ExchangeCenterBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.applyCodeButton = (com.calnemex.ui.tv.StateButton) bindings[2];
        this.applyCodeButton.setTag(null);
        this.applyCodeLabel = (android.widget.TextView) bindings[4];
        this.copyOneshotText = (android.widget.TextView) bindings[5];
        this.exchangeButton = (com.calnemex.ui.tv.StateButton) bindings[7];
        this.inputExchangeCode = (android.widget.EditText) bindings[6];
        this.toolbar = (com.calnemex.basemodule.databinding.LayoutToolbarBinding) bindings[3];
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.exchangeTip = (android.widget.TextView) bindings[1];
        this.exchangeTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static ExchangeCenterBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // check if layout is expected
        if (!"layout/activity_exchange_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExchangeCenterBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This bit differs from setVisible's 0x1. executeBindings tests the mask 0x3, so
            // either bit reapplies visibility.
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
        // Only id 7 is accepted, and any other id returns false. The (boolean) cast unboxes a
        // Boolean: null throws NullPointerException and any other type throws ClassCastException.
        if (7 == variableId) {
            setVisible((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is stored right away, but the views change only on the rebind pass that
     * requestRebind schedules.
     */
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
        // The value is read after the flags were cleared under the lock. A setVisible call that
        // arrives later marks the flags again and causes another pass.
        boolean visible = this.visible;
        int applyCodeButtonAndroidVisibilityVisibleViewGONE = 0;
        int exchangeTipAndroidVisibilityVisibleViewGONE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Bits 0x4 and 0x8 are added only to the local copy, to record which branch was taken.
            // They are never written back to mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (visible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // Worked example: if visible is true, both views get VISIBLE. If it is false, both get
            // GONE, which also removes the space they take in the layout, not just their drawing.
            applyCodeButtonAndroidVisibilityVisibleViewGONE = (visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            exchangeTipAndroidVisibilityVisibleViewGONE = (visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Visibility is written only when the variable changed or everything was invalidated.
        // Otherwise both views keep their current state.
        if ((dirtyFlags & 0x3L) != 0) {

            this.applyCodeButton.setVisibility(applyCodeButtonAndroidVisibilityVisibleViewGONE);
            this.exchangeTip.setVisibility(exchangeTipAndroidVisibilityVisibleViewGONE);
        }
        // The toolbar binding's pass runs on every pass, whatever the dirty bits were.
        executeBindingsOn(toolbar);
    }
}
