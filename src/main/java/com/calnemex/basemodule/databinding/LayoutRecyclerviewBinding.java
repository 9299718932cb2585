/*
 * Holds typed references to a refresh layout and the recycler view inside it, for a layout that
 * declares no binding variables. The views are located once in the constructor. executeBindings
 * has nothing to push, so it only clears the dirty bits, and callers work with the list and
 * refreshLayout fields directly. Instances come from the inflate and bind helpers, which check the
 * root's layout tag.
 */
package com.calnemex.basemodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnemex.basemodule.weidgt.CommRefreshLayout;
import com.calnemex.basemodule.weidgt.CommonRecyclerView;
import com.sylenix.vpn.R;

public class LayoutRecyclerviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the list's id to binding index 1, so it is found by id while the root takes index 0
        // from its binding tag.
        sViewsWithIds.put(R.id.list, 1);
    }

    @NonNull
    public final CommonRecyclerView list;

    @NonNull
    public final CommRefreshLayout refreshLayout;

    private long mDirtyFlags = -1L;

    public LayoutRecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Two slots: the root refresh layout at 0 and the id-mapped list at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.list = ((CommonRecyclerView) bindings[1]);
        this.refreshLayout = ((CommRefreshLayout) bindings[0]);
        // Only the root was found through a binding tag, so only its tag is cleared; the list
        // keeps its own tag.
        this.refreshLayout.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, and it only records that a pass is pending.
            mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // With no variables there is nothing to apply; clearing the bits is what makes
            // hasPendingBindings return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutRecyclerviewBinding) DataBindingUtil.inflate(inflater, R.layout.layout_recyclerview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through bind's tag check.
        return bind(inflater.inflate(R.layout.layout_recyclerview, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutRecyclerviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects, with RuntimeException, any view whose tag doesn't name this layout's root.
        if (!"layout/layout_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRecyclerviewBinding(bindingComponent, view);
    }
}
