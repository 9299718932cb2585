/*
 * Gives typed access to the views of the invite-code screen and runs their binding cycle. The
 * constructor maps the inflated tree into a slot array once. It keeps the code entry field, the
 * enter text view and the root, and attaches the included toolbar binding as a child. No variables
 * are bound: the one dirty bit only marks a full refresh, and each rebind clears it and hands the
 * pass on to the toolbar binding.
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
import com.sylenix.vpn.R;

public class InviteCodeActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView enter;
    @NonNull
    public final EditText inviteCode;
    @Nullable
    private final LayoutToolbarBinding toolbar;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Four slots: the root at 0, the toolbar include at 1, and the two views found by id at 2
        // and 3. The include is declared on slot 0 because the toolbar sits directly inside the
        // root layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Views located by resource id rather than by a binding tag get the slot numbers listed
        // here, and the constructor casts them by these indexes.
        sViewsWithIds.put(R.id.invite_code, 2);
        sViewsWithIds.put(R.id.enter, 3);
    }

    public InviteCodeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        Object[] views = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.enter = (TextView) views[3];
        this.inviteCode = (EditText) views[2];
        this.toolbar = (LayoutToolbarBinding) views[1];
        // Registering the toolbar as a contained binding ties its rebinds and lifecycle to this
        // binding.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) views[0];
        // Clearing the plain tag removes the layout marker string that bind() checks. Mapping has
        // already used it, and setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static InviteCodeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this exact marker. Any other tag, including null, falls
        // through to the exception.
        if ("layout/activity_invite_code_0".equals(view.getTag())) {
            return new InviteCodeActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 means refresh everything. The toolbar is invalidated as well, so
            // hasPendingBindings stays true until both have rebound.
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
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports every id as handled without storing anything, because this class holds no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the same lock that invalidateAll uses. An
        // invalidation from another thread is either consumed by this pass or arrives after the
        // reset and requests a new one.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbar);
    }
}
