/*
 * Binds a screen of a view pager and a tab layout in a linear root, with no included layouts. One
 * variable, a BaseViewModule under id 9, can be set; it is only stored. Its setter marks no dirty
 * bit and requests no rebind, and executeBindings does nothing but reset the flags, so the views
 * never receive data from it. invalidateAll writes bit 2, and hasPendingBindings reports whether
 * any flag remains.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.calnemex.basemodule.base.BaseViewModule;
import com.calnemex.basemodule.weidgt.CommonViewPager;
import com.sylenix.vpn.R;

public class MainActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no include declarations. The root takes slot 0, the pager id (vp) slot 1 and
        // the tab id (tab) slot 2, matching the casts in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 1);
        sViewsWithIds.put(R.id.tab, 2);
    }

    private long mDirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    private BaseViewModule viewModule;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final CommonViewPager viewPager;

    public MainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Overwritten with 2 by the invalidateAll call that ends the constructor.
        this.mDirtyFlags = -1L;
        Object[] views = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) views[0];
        // The marker tag is dropped once mapping has found the root, and setRootTag below stores
        // this binding on it.
        this.rootLayout.setTag(null);
        this.tabLayout = (CommonTabLayout) views[2];
        this.viewPager = (CommonViewPager) views[1];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding proceeds only when the root carries this marker. A null or different tag throws
        // and reports the tag it saw.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new MainActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes bit 2 as the refresh-everything marker. In this class the flags never hold
            // any value other than 2 or 0 after construction.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No child binding exists here, so the pending state is just this binding's flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 9 is the only one accepted, and its value is cast to BaseViewModule, which throws
        // ClassCastException for other types. Every other id yields false.
        if (9 == variableId) {
            setViewModule((BaseViewModule) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModule(@Nullable BaseViewModule viewModule) {
        // Keeps the reference without setting a flag or scheduling a rebind, so setting it has no
        // effect on any view.
        this.viewModule = viewModule;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags under the lock completes the pass. No view is written afterward.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
