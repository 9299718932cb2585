/*
 * Binds the fragment_apply_agency layout to a single boolean, showing, that decides which of a tip
 * text and a progress layout is visible. setShowing, or setVariable with id 3, stores the value,
 * sets dirty bit 1, notifies property listeners and requests a rebind; invalidateAll sets bit 2
 * instead. executeBindings takes and clears the bits under the lock and, if either bit is set,
 * applies both visibilities in one step. The e-mail field and the two text buttons are only
 * located by id.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylenix.vpn.R;

public class ApplyAgencyBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText emailEt;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView tip;
    @NonNull
    private final LinearLayout progress;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView enter;
    @Nullable
    private boolean showing;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three views located by id take slots 3 to 5; slots 1 and 2, tip and progress, are
        // the expression-bound views, and slot 0 is the root.
        sViewsWithIds.put(R.id.email_et, 3);
        sViewsWithIds.put(R.id.cancel, 4);
        sViewsWithIds.put(R.id.enter, 5);
    }

    public ApplyAgencyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] objs = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cancel = (TextView) objs[4];
        this.emailEt = (EditText) objs[3];
        this.enter = (TextView) objs[5];
        this.root = (LinearLayout) objs[0];
        this.root.setTag(null);
        this.tip = (TextView) objs[1];
        // Clears the tag that mapBindings used to find this view.
        this.tip.setTag(null);
        this.progress = (LinearLayout) objs[2];
        this.progress.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for a full refresh; with showing still false, the first pass gives tip
            // VISIBLE and progress GONE.
            this.mDirtyFlags = 2L;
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
        boolean variableSet = true;
        if (3 == variableId) {
            // The value is cast to boolean, so a value of another type throws ClassCastException.
            this.setShowing((boolean)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Property listeners hear about id 3 before the rebind is scheduled.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The field is read once, so both views get the same value in this pass.
        boolean showing = this.showing;
        int showingViewGONEViewVISIBLE = 0;
        int showingViewVISIBLEViewGONE = 0;
        // Mask 3 covers bit 1 from setShowing and bit 2 from invalidateAll; flags of 1 or 2 both
        // recompute the visibilities.
        if ((3l & dirtyFlags) != 0) {
            if ((dirtyFlags & 3L) != 0) {
                if(showing) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
                else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 16L;
                }
            }
            // With showing true, tip gets GONE and progress gets VISIBLE; false gives the
            // reverse, so exactly one of the two is shown.
            showingViewGONEViewVISIBLE = showing ? View.GONE : View.VISIBLE;
            showingViewVISIBLEViewGONE = showing ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 3L) != 0) {
            this.tip.setVisibility(showingViewGONEViewVISIBLE);
            this.progress.setVisibility(showingViewVISIBLEViewGONE);
        }

    }

    @NonNull
    public static ApplyAgencyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_apply_agency_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ApplyAgencyBinding(bindingComponent, view);
    }
}
