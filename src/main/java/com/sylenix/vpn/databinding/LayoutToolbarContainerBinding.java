package com.sylenix.vpn.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutToolbarContainerBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(
            3);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // layout_toolbar is included at slot 1 of the root, whose slot is 0. The container is
        // found by id at slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{com.sylenix.vpn.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylenix.vpn.R.id.container, 2);
    }

    @android.support.annotation.NonNull
    public final android.widget.FrameLayout container;
    private long mDirtyFlags = -1;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.calnemex.basemodule.databinding.LayoutToolbarBinding toolbar;

    public LayoutToolbarContainerBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The container is found by id, so its tag is not cleared, unlike the root's.
        this.container = (android.widget.FrameLayout) bindings[2];
        this.toolbar = (com.calnemex.basemodule.databinding.LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Once the root's plain tag is cleared, calling bind again on the same view fails the tag
        // check and throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static LayoutToolbarContainerBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // check if layout is expected
        if (!"layout/layout_toolbar_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarContainerBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock that executeBindings also holds while it reads and
            // clears the flags.
            mDirtyFlags = 0x1L;
        }
        // The toolbar binding is invalidated with this one, so both refresh on the next pass.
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
        // Pending work in the toolbar counts as pending here, so a flush is not skipped while only
        // the toolbar is dirty.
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
        // The flags are copied and zeroed in one locked step, so an invalidation that arrives
        // during the pass survives and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar binding's pending work runs as part of this pass.
        executeBindingsOn(toolbar);
    }
}
