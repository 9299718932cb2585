/*
 * Binds layout_toolbar_trans with a RelativeLayout root, no includes and no variables. The
 * constructor finds the three TextViews by id and marks the binding dirty. executeBindings has
 * nothing to set and only clears the dirty flag.
 */
package com.calnemex.basemodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnemex.basemodule.R;

/**
 * Binds the transparent toolbar: the left, right and title views found by id, as in layout_toolbar.
 */
public class LayoutToolbarTransBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView left;
    @NonNull
    public final TextView right;
    @NonNull
    public final TextView title;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * All bits set at the start means pending; 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the views array: left 1, right 2, title 3.
        sViewsWithIds.put(R.id.left, 1);
        sViewsWithIds.put(R.id.right, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    public LayoutToolbarTransBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three TextViews.
        Object[] views = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.left = (TextView) views[1];
        this.right = (TextView) views[2];
        this.title = (TextView) views[3];
        this.rootLayout = (RelativeLayout) views[0];
        // The root's layout tag is cleared after mapping; setRootTag stores this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutToolbarTransBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not tagged with this layout's marker throws instead of being bound.
        if (!"layout/layout_toolbar_trans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarTransBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // No children exist, so only the own flag decides.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so any set returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views; clearing the flag is the whole pass.
            mDirtyFlags = 0L;
        }
    }
}
