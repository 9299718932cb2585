/*
 * Gives typed access to the activity_about_us layout, whose only binding work is an included
 * toolbar layout; two text views are found by id. The constructor maps the views, links the
 * toolbar binding to this one and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings each also forward to the toolbar, so the toolbar's pending work counts as this
 * binding's own. No variables or fields are bound here.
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

import com.calnemex.basemodule.databinding.LayoutToolbarBinding;
import com.sylenix.vpn.R;

public class AboutUsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView contact;
    @Nullable
    private final LayoutToolbarBinding toolbar;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView versionCode;
    private long mDirtyFlags = -1L;

    static {
        // Slot 0, the root, holds one include: layout_toolbar bound at slot 1. The size 4 matches
        // the count passed to mapBindings and the slots 0 to 3 read in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.version_code, 2);
        sViewsWithIds.put(R.id.contact, 3);
    }

    public AboutUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] objs = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contact = (TextView) objs[3];
        this.toolbar = (LayoutToolbarBinding) objs[1];
        // Links the toolbar binding to this one as its container, so the two are handled as parent
        // and child.
        this.setContainedBinding(this.toolbar);
        this.root = (LinearLayout) objs[0];
        this.root.setTag(null);
        this.versionCode = (TextView) objs[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; the -1 from the field initializer is
            // replaced here by the constructor's call.
            this.mDirtyFlags = 1L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) return true;
        }
        if(this.toolbar.hasPendingBindings()) return true;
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
        synchronized(this) {
            // Reading and clearing under the lock means a change flagged after this point waits
            // for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);

    }

    @NonNull
    public static AboutUsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_about_us_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new AboutUsBinding(bindingComponent, view);
    }
}
