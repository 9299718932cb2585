/*
 * Binds the dialog_developer_mode layout: a LinearLayout root holding a button container and a
 * ListView, with the two inner views exposed as public fields. No variable is declared, so the
 * binding only tracks and clears dirty flags and drives no views. List content and buttons are up
 * to the caller. bind checks the root tag before construction, and the constructor maps the tree
 * in a single pass.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnemex.basemodule.R;

public class DialogDeveloperModeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two ids fill slots 1 and 2. The list id comes from the app-level R class and the button
     * container's from this module's, so each must match the id used in the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_container, 1);
        sViewsWithIds.put(com.sylenix.vpn.R.id.list, 2);
    }
    // views
    @NonNull
    public final LinearLayout btnContainer;
    @NonNull
    public final ListView list;
    @NonNull
    private final LinearLayout rootLayout;
    // pending change bits
    private long mDirtyFlags = -1L;

    public DialogDeveloperModeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 covers the root at slot 0 and the two mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnContainer = (LinearLayout) bindings[1];
        this.list = (ListView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is kept private. Its layout tag is cleared here, and setRootTag then ties the
        // view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks a full refresh. hasPendingBindings reports true until executeBindings
                // zeroes it.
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
     * Answers true for any id and drops the value, since nothing in this layout reads a variable.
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
        // The flags are copied and the field is zeroed under the lock. After that, no view is
        // updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogDeveloperModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogDeveloperModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the app-level R class. DataBindingUtil inflates that layout and
        // builds this binding for it.
        return (DialogDeveloperModeBinding)DataBindingUtil.<DialogDeveloperModeBinding>inflate(inflater, com.sylenix.vpn.R.layout.dialog_developer_mode, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogDeveloperModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogDeveloperModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attach set to false gives a detached root whose own layout_
        // attributes are not resolved. bind then validates the root's tag.
        return bind(inflater.inflate(com.sylenix.vpn.R.layout.dialog_developer_mode, null, false), bindingComponent);
    }
    @NonNull
    public static DialogDeveloperModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogDeveloperModeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched tag throws. For example, a root inflated from dialog_download fails with
        // "view tag isn't correct on view:layout/dialog_download_0".
        if (!"layout/dialog_developer_mode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogDeveloperModeBinding(bindingComponent, view);
    }
}
