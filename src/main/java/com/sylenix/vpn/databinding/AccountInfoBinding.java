/*
 * Binds the account-info layout to fields of this object. The constructor maps the inflated view
 * tree into an array indexed by binding slot, keeps the two icon text views and the included
 * toolbar binding, and then schedules a first rebind. No variables are bound, so executeBindings
 * only clears the dirty bit and runs the toolbar binding's pass. invalidateAll and
 * hasPendingBindings both act on this object's flag and on the toolbar binding's.
 */
package com.sylenix.vpn.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public class AccountInfoBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(
            4);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root LinearLayout, and layout_toolbar is included into it at slot 1. The
        // views inside the toolbar belong to its own binding, which mapBindings creates and stores
        // in bindings[1].
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{com.sylenix.vpn.R.layout.layout_toolbar});
        // The two icon text views are found by view id at slots 2 and 3 rather than by tag. These
        // slot numbers must match the indices cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylenix.vpn.R.id.switch_account, 2);
        sViewsWithIds.put(com.sylenix.vpn.R.id.recharge_record, 3);
    }

    /**
     * It starts as -1, with every bit set, so a pass counts as pending before invalidateAll runs.
     * Only bit 0x1 is ever set afterwards.
     */
    private long mDirtyFlags = -1;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final com.calnemex.ui.tv.IconTextView rechargeRecord;
    @android.support.annotation.NonNull
    public final com.calnemex.ui.tv.IconTextView switchAccount;
    @Nullable
    private final com.calnemex.basemodule.databinding.LayoutToolbarBinding toolbar;

    public AccountInfoBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 4 is the highest slot, 3, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.toolbar = (com.calnemex.basemodule.databinding.LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag means that a second call to bind on this same view fails
        // the tag check in bind and throws.
        this.rootLayout.setTag(null);
        this.rechargeRecord = (com.calnemex.ui.tv.IconTextView) bindings[3];
        this.switchAccount = (com.calnemex.ui.tv.IconTextView) bindings[2];
        setRootTag(root);
        // The views are not touched here. invalidateAll only marks everything dirty and requests a
        // rebind, which runs later through executeBindings.
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static AccountInfoBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // check if layout is expected
        if (!"layout/activity_account_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" +
                    view.getTag());
        }
        return new AccountInfoBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that executeBindings takes to read and clear it,
        // so a write from another thread is not lost between the read and the clear.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The toolbar binding is invalidated too, so one full invalidation refreshes both.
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
        // The toolbar's pending work counts as pending for this binding, so a flush is not skipped
        // while only the toolbar is dirty.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then zeroed in one locked step. A flag set while the pass is
        // running therefore survives and leads to another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the toolbar binding's pending work as part of this pass.
        executeBindingsOn(toolbar);
    }
}
