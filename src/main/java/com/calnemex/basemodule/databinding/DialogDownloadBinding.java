/*
 * Wraps the dialog_download layout: a FrameLayout root containing one
 * HorizontalProgressBarWithNumber, exposed as the public progress field. Callers drive the bar
 * directly, because the binding has no variables and executeBindings does nothing beyond clearing
 * the dirty flags. The inflate and bind entry points lead to the constructor. It maps the root and
 * the bar into a two-slot array and schedules an initial pass.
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
import android.widget.FrameLayout;

import com.calnemex.basemodule.R;
import com.calnemex.ui.count_down_btn.HorizontalProgressBarWithNumber;

public class DialogDownloadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the progress bar is found by id, and it goes into slot 1. The root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress, 1);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final HorizontalProgressBarWithNumber progress;
    // pending change bits
    private long mDirtyFlags = -1L;

    public DialogDownloadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 2 covers the root plus the progress bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag below attaches this binding to the root
        // instead.
        this.rootLayout.setTag(null);
        this.progress = (HorizontalProgressBarWithNumber) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. requestRebind schedules the pass that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports success for every id while keeping nothing, because no view in this layout is bound
     * to a variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing happen together under the lock. From this point on,
        // hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the root is added to the given parent, and the binding for the
        // inflated tree is returned.
        return (DialogDownloadBinding)DataBindingUtil.<DialogDownloadBinding>inflate(inflater, com.sylenix.vpn.R.layout.dialog_download, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then applies the same tag check as any other view passed to
        // bind.
        return bind(inflater.inflate(com.sylenix.vpn.R.layout.dialog_download, null, false), bindingComponent);
    }
    @NonNull
    public static DialogDownloadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogDownloadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged 'layout/dialog_download_0' is accepted. Any other tag, or no tag at
        // all, throws a RuntimeException quoting it.
        if (!"layout/dialog_download_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogDownloadBinding(bindingComponent, view);
    }
}
