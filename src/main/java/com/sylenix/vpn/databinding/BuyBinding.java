/*
 * Gives typed access to the fragment_buy layout, with a title, a refresh layout and a list inside
 * a linear root, and binds no data. The constructor maps the views by id and marks the binding
 * dirty. executeBindings only takes and clears that flag, so a rebind changes nothing on screen.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylenix.vpn.R;

public class BuyBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final com.calnemex.basemodule.weidgt.CommonRecyclerView list;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final com.calnemex.basemodule.weidgt.CommRefreshLayout refreshLayout;
    @NonNull
    public final TextView title;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 3, the same slots the constructor casts; slot 0 is the root
        // view.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.list, 3);
    }

    public BuyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] objs = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.list = (com.calnemex.basemodule.weidgt.CommonRecyclerView) objs[3];
        this.root = (LinearLayout) objs[0];
        // Clears the tag that mapBindings used to find the root.
        this.root.setTag(null);
        this.refreshLayout = (com.calnemex.basemodule.weidgt.CommRefreshLayout) objs[2];
        this.title = (TextView) objs[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

    }

    @NonNull
    public static BuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact tag, including an untagged one, throws RuntimeException
        // instead of being bound.
        if (!"layout/fragment_buy_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new BuyBinding(bindingComponent, view);
    }
}
