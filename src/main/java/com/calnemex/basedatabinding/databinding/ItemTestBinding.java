/*
 * Data-binding class for the item_test layout, whose only mapped view is a root LinearLayout with
 * no variables or expressions. The constructor maps the root, attaches this binding to it and
 * marks it dirty; executeBindings then just clears the dirty flag, since nothing needs binding.
 * Inflating without a parent goes through bind, which checks the view's layout tag before
 * constructing.
 */
package com.calnemex.basedatabinding.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemTestBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both null: no included layouts and no extra id lookups, so mapBindings only fills the
        // root slot.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * -1L sets every bit, so the binding counts as dirty even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTestBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot is requested; index 0 holds the root view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout-marker tag now that the root is mapped; setRootTag then links this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates any flags that are currently set. This allows binding to catch up with changes made
     * directly to the variables.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0 is used, so 0x1 is the full dirty state.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of binding inline.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, accepting every variable without storing it.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a flag set by another thread from being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemTestBinding)android.databinding.DataBindingUtil.inflate(inflater, com.calnemex.basedatabinding.R.layout.item_test, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTestBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the new view directly.
        return bind(inflater.inflate(com.calnemex.basedatabinding.R.layout.item_test, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTestBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTestBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag and throws here instead of
        // being bound wrongly.
        if (!"layout/item_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTestBinding(bindingComponent, view);
    }
}
