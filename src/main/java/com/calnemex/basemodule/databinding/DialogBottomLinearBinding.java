/*
 * Holds typed references to the views of the dialog_bottom_linear layout: a LinearLayout root, a
 * placeholder view, an inner LinearLayout and a title TextView. The layout declares no variables,
 * so setVariable stores nothing and executeBindings only clears the dirty flags. Callers fill the
 * views themselves through the public fields. A view is created through inflate or bind, and the
 * constructor maps the tree once into typed fields.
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
import android.widget.TextView;

import com.calnemex.basemodule.R;

public class DialogBottomLinearBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are filled by id. The title's id is taken from another module's R class, so the
     * layout must use that same id for the view to be found.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.temp, 1);
        sViewsWithIds.put(R.id.mItemContainer, 2);
        sViewsWithIds.put(com.calnemex.ui.R.id.title, 3);
    }
    // views
    @NonNull
    public final LinearLayout mItemContainer;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View temp;
    @NonNull
    public final TextView title;
    // pending change bits
    private long mDirtyFlags = -1L;

    public DialogBottomLinearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 is the root at slot 0 plus the three mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mItemContainer = (LinearLayout) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping and replaced by the binding tag that
        // setRootTag sets.
        this.rootView.setTag(null);
        this.temp = (View) bindings[1];
        this.title = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only bit in use. The next executeBindings clears
                // it, and only another invalidateAll sets it again.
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
     * Returns true for any id and any value without storing it, because no view here depends on a
     * variable.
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
        // The flags are cleared and nothing is pushed to the views, so a rebind changes no view
        // state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogBottomLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottomLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates dialog_bottom_linear and lets DataBindingUtil construct this class. With
        // attachToRoot false, the view is returned detached, and root only supplies its layout
        // params.
        return (DialogBottomLinearBinding)DataBindingUtil.<DialogBottomLinearBinding>inflate(inflater, com.sylenix.vpn.R.layout.dialog_bottom_linear, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogBottomLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottomLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sylenix.vpn.R.layout.dialog_bottom_linear, null, false), bindingComponent);
    }
    @NonNull
    public static DialogBottomLinearBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBottomLinearBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not 'layout/dialog_bottom_linear_0' with a
        // RuntimeException that names the tag it found, such as null for a view built in code.
        if (!"layout/dialog_bottom_linear_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBottomLinearBinding(bindingComponent, view);
    }
}
