/*
 * Holds the web screen's views: the root, the included toolbar binding and the container that
 * receives the web view. There are no variables, so the only state is one dirty flag. A rebind
 * clears that flag and runs the toolbar's pending bindings, which leaves this class mainly passing
 * invalidation on to the include.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calnemex.basemodule.databinding.LayoutToolbarBinding;
import com.sylenix.vpn.R;

/**
 * Binds the web page screen: the included toolbar over the container that holds the web view.
 */
public class ActivityTencentWebBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LayoutToolbarBinding toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Three views: 0 is the root, 1 is the toolbar include placed in the root, 2 is the
        // container.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }

    public ActivityTencentWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The views come back indexed as declared above and must be mapped before the fields are
        // set.
        Object[] views = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) views[2];
        this.toolbar = (LayoutToolbarBinding) views[1];
        // Makes the toolbar rebind as part of this binding.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) views[0];
        // The root's layout marker tag is cleared; setRootTag then stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityTencentWebBinding bindActivityTencentWeb(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the marker tag that data binding puts on this layout's root; any other view
        // throws.
        if (!"layout/activity_tencent_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTencentWebBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag and means a pass is pending; the toolbar is invalidated too.
            mDirtyFlags = 1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Bindings are also pending when only the toolbar still has work.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag first means an invalidation during the toolbar pass schedules
            // another pass.
            mDirtyFlags = 0L;
        }
        // The toolbar's own bindings run in this pass.
        executeBindingsOn(toolbar);
    }
}
