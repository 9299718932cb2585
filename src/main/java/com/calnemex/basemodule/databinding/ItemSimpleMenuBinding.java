/*
 * Binds the simple menu item layout, whose root is a single TextView exposed as text. Instances
 * come from the inflate overloads or from bind. Each path ends in the constructor, which maps the
 * view and marks the binding dirty. There are no variables or expressions, so rebinding only
 * clears the pending flag.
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
import android.widget.TextView;

import com.sylenix.vpn.R;

public class ItemSimpleMenuBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView text;

    private long mDirtyFlags = -1;

    public ItemSimpleMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: the root TextView itself, found by its layout tag since there is no id map.
        // The tag is cleared right after mapping.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text = (TextView) bindings[0];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag. hasPendingBindings reports true until executeBindings
                // clears it.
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
        // Nothing is stored here. The result is true for every id and value, because no variable
        // fields exist.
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
            // Only the pending flags are cleared, since no view values depend on variables.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemSimpleMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSimpleMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and builds this binding. attachToRoot
        // decides whether the item is added to that parent.
        return DataBindingUtil.inflate(inflater, R.layout.item_simple_menu, root, attachToRoot,
                    bindingComponent);
    }

    @NonNull
    public static ItemSimpleMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSimpleMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates a detached view, then routes it through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.item_simple_menu, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSimpleMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSimpleMenuBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as inflated from item_simple_menu with binding is accepted. Any other
        // view throws RuntimeException that includes its tag.
        if (!"layout/item_simple_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSimpleMenuBinding(bindingComponent, view);
    }
}
