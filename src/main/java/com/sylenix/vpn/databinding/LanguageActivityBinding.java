/*
 * Binds the language screen, which is a list view below the included toolbar inside a linear root.
 * The constructor maps three slots, keeps the list, wires in the toolbar as a child binding and
 * ends by invalidating everything. There are no variables. The only dirty bit forces a refresh,
 * and a rebind just clears it and passes the work to the toolbar binding.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnemex.basemodule.databinding.LayoutToolbarBinding;
import com.sylenix.vpn.R;

public class LanguageActivityBinding
        extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView list;
    @Nullable
    private final LayoutToolbarBinding toolbar;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Three slots: the root at 0, the toolbar include at 1 and the list at 2. The include is
        // declared on slot 0, the layout that contains it.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The list has no binding expression, so it is located by its resource id into slot 2.
        sViewsWithIds.put(R.id.list, 2);
    }

    public LanguageActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        Object[] views = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.list = (ListView) views[2];
        this.toolbar = (LayoutToolbarBinding) views[1];
        // Once contained, the toolbar binding is refreshed as part of this binding rather than on
        // its own.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) views[0];
        // The layout marker tag has served its purpose once mapping is done. It is cleared here,
        // and setRootTag links the binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static LanguageActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this marker string, including an untagged one, is rejected with
        // an exception.
        if ("layout/activity_language_0".equals(view.getTag())) {
            return new LanguageActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-refresh marker. The toolbar is invalidated too, so one requested
            // rebind covers both bindings.
            this.mDirtyFlags = 1L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first under the lock. The toolbar is asked only
            // if those flags are clear.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Always reports success and keeps nothing, since this class holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags under the lock marks this pass as done. The toolbar's own bindings
        // then run through executeBindingsOn.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbar);
    }
}
