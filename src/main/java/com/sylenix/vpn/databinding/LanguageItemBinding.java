/*
 * Gives typed access to the views of a language list row without binding any data. The name, the
 * English name and a check icon are found by id and exposed as public fields for the caller to
 * fill. No variables are declared, so executeBindings only clears the pending flag. Bit 0x1 is the
 * sole flag, and invalidateAll sets it.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LanguageItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three child views are located by id into slots 1 to 3; the root takes slot 0.
        sViewsWithIds.put(com.sylenix.vpn.R.id.name, 1);
        sViewsWithIds.put(com.sylenix.vpn.R.id.english_name, 2);
        sViewsWithIds.put(com.sylenix.vpn.R.id.cb, 3);
    }
    // views
    @NonNull
    public final ImageView checkBox;
    @NonNull
    public final TextView englishNameView;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView nameView;

    private long mDirtyFlags = -1L;

    public LanguageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.checkBox = (ImageView)bindings[3];
        this.englishNameView = (TextView)bindings[2];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Only the root's binding tag is cleared here; the three children found by id are left as
        // they are.
        this.rootLayout.setTag(null);
        this.nameView = (TextView)bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag is enough, since there is nothing to bind; it just marks a pass as
                // pending.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Clearing the flags is the whole pass, after which hasPendingBindings reports false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LanguageItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for the language item layout.
        if (!"layout/item_language_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LanguageItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
