/*
 * Binds a screen made of a view pager and a tab layout inside a linear root, with no included
 * layouts. It accepts one variable, a BaseViewModule under id 9, and stores it. The setter sets no
 * flag and requests no rebind, and executeBindings only clears the flags, so no view is updated
 * from that variable. invalidateAll uses bit 2, and hasPendingBindings just tests whether any flag
 * is set.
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

public class MainActivity2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no includes, so the three slots are the root at 0, the pager (vp) at 1 and the
        // tabs (tab) at 2.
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

    public MainActivity2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // invalidateAll at the end of the constructor overwrites this value with 2.
        this.mDirtyFlags = -1L;
        Object[] views = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) views[0];
        // Clears the layout marker tag after mapping; setRootTag then attaches this binding to the
        // root.
        this.rootLayout.setTag(null);
        this.tabLayout = (CommonTabLayout) views[2];
        this.viewPager = (CommonViewPager) views[1];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static MainActivity2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this exact marker tag is bound. Anything else throws, and the
        // message names the tag found.
        if ("layout/activity_main2_0".equals(view.getTag())) {
            return new MainActivity2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh marker. After construction the flags only ever hold 2 or 0
            // in this class.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included binding to consult, this binding's own flags alone decide the
            // answer.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 9 is handled. The value is cast to BaseViewModule, so a value of another type
        // throws ClassCastException; any other id returns false.
        if (9 == variableId) {
            setViewModule((BaseViewModule) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModule(@Nullable BaseViewModule viewModule) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so a later
        // executeBindings will not see this change.
        this.viewModule = viewModule;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset under the lock. There are no bound expressions to evaluate
            // afterward.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
