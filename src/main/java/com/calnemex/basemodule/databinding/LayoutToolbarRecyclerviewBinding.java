/*
 * Binds layout_toolbar_recyclerview, whose root LinearLayout holds two included layouts and no
 * variables. The constructor maps the root and both includes, registers the includes as child
 * bindings and marks everything dirty. invalidateAll, hasPendingBindings and executeBindings each
 * act on this binding and then pass on to both children, so one rebind also runs the children's
 * pending bindings.
 */
package com.calnemex.basemodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calnemex.basemodule.R;
import com.calnemex.basemodule.databinding.LayoutRecyclerviewBinding;
import com.calnemex.basemodule.databinding.LayoutToolbarBinding;

/**
 * Binds a page of a toolbar over a refreshable list: both are included layouts.
 */
public class LayoutToolbarRecyclerviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final LayoutRecyclerviewBinding list;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so a new binding counts as pending; invalidateAll sets it to 1
     * and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Three slots: the root at 0 and the two includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Under the root, layout_toolbar fills slot 1 and layout_recyclerview slot 2, which the
        // constructor reads back as views[1] and views[2].
        sIncludes.setIncludes(0, new String[]{"layout_toolbar", "layout_recyclerview"}, new int[]{1, 2}, new int[]{R.layout.layout_toolbar, R.layout.layout_recyclerview});
        // No views are picked out by id; only the root and the includes are mapped.
        sViewsWithIds = null;
    }

    public LayoutToolbarRecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 must match the slots declared in the static block.
        Object[] views = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbar = (LayoutToolbarBinding) views[1];
        setContainedBinding(this.toolbar);
        this.list = (LayoutRecyclerviewBinding) views[2];
        setContainedBinding(this.list);
        this.rootLayout = (LinearLayout) views[0];
        // The root's layout tag is cleared once it has been mapped, and setRootTag then records
        // this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutToolbarRecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted; a view from any other layout
        // throws.
        if (!"layout/layout_toolbar_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarRecyclerviewBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Children are invalidated as well, so their views rebind on the next pass.
        toolbar.invalidateAll();
        list.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // With this binding clean, a pending change in either included layout still counts.
        return toolbar.hasPendingBindings() || list.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every set is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The children's pending bindings run in the same pass as this one.
        executeBindingsOn(toolbar);
        executeBindingsOn(list);
    }
}
