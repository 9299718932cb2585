/*
 * Binds the loading dialog layout to typed view fields: a root frame layout, a linear layout, a
 * progress bar and a text view. A binding comes from one of the inflate overloads or from bind on
 * an already inflated view. Each path ends in the constructor, which maps the views and marks
 * everything dirty. The layout has no variables or expressions, so the dirty-flag and rebind
 * methods only keep the ViewDataBinding contract. The view references are all a caller gets from
 * it.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnemex.basemodule.R;

public class DialogLoadingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the three inner views' ids to slots 1 to 3 of the bindings array. mapBindings finds
     * these views by id rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_ll, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.tips, 3);
    }

    @NonNull
    public final LinearLayout loadingLl;

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tips;

    /**
     * Nonzero means a rebind is pending. It starts at -1, then invalidateAll in the constructor
     * sets it to 1, its only flag bit.
     */
    private long mDirtyFlags = -1;

    public DialogLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills four slots. Slot 0 is the root frame layout, found by its layout tag. Slots 1 to 3
        // come from the id map above, so the casts below rely on that numbering.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loadingLl = (LinearLayout) bindings[1];
        this.frameLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once the view is located, so the plain view tag no
        // longer holds it.
        this.frameLayout.setTag(null);
        this.progress = (ProgressBar) bindings[2];
        this.tips = (TextView) bindings[3];
        // Attaches this binding to the root view so the binding library can look it up from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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

    @Override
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Only the pending flags are cleared, because there are no expressions to apply. After
            // this, hasPendingBindings returns false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.sylenix.vpn.R.layout.dialog_loading, root, attachToRoot,
                    bindingComponent);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sylenix.vpn.R.layout.dialog_loading, null, false), bindingComponent);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from the dialog_loading layout with its binding tag is rejected. For
        // example, a view with no tag fails with the message ending in ":null".
        if (!"layout/dialog_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLoadingBinding(bindingComponent, view);
    }
}
