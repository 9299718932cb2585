/*
 * Binds the switch-account screen: username and password edit texts, a StateButton to confirm, a
 * text view for account recovery, and the included toolbar. The constructor maps six slots,
 * exposes those views and makes the toolbar a child binding. No variables or expressions exist.
 * The single dirty bit only forces a refresh, and each rebind clears it and passes the work on to
 * the toolbar.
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

import com.calnemex.basemodule.databinding.LayoutToolbarBinding;
import com.calnemex.ui.tv.StateButton;
import com.sylenix.vpn.R;

public class SwitchAccountActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final StateButton enter;
    @NonNull
    public final TextView findAccountPw;
    @Nullable
    private final LayoutToolbarBinding toolbar;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText password;
    @NonNull
    public final EditText username;

    static {
        // Six slots: the root at 0, the toolbar include at 1, and four id-only views at 2 through
        // 5. The include is attached to slot 0, which contains it.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each id is paired with the index the constructor casts. Reordering one side without the
        // other would throw ClassCastException during construction.
        sViewsWithIds.put(R.id.username, 2);
        sViewsWithIds.put(R.id.password, 3);
        sViewsWithIds.put(R.id.enter, 4);
        sViewsWithIds.put(R.id.find_account_pw, 5);
    }

    public SwitchAccountActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        Object[] views = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.enter = (StateButton) views[4];
        this.findAccountPw = (TextView) views[5];
        this.toolbar = (LayoutToolbarBinding) views[1];
        // Once contained, the toolbar binding is invalidated and executed together with this one.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) views[0];
        // The layout marker tag is no longer needed after mapping. setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        this.password = (EditText) views[3];
        this.username = (EditText) views[2];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static SwitchAccountActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact marker passes. An untagged or differently tagged view
        // throws, and the message shows its tag.
        if ("layout/activity_switch_account_0".equals(view.getTag())) {
            return new SwitchAccountActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-refresh flag. Invalidating the toolbar too means one scheduled
            // rebind refreshes both.
            this.mDirtyFlags = 1L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar is consulted only after this binding's flags are found clear, so either side
        // can keep the screen pending.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports success for every id while storing nothing, as this class has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside one lock keeps an invalidation on another thread
        // from being lost between the read and the reset.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbar);
    }
}
