/*
 * Binds the change-password screen: three edit texts for the old, new and repeated password, a
 * StateButton to submit, a text view for account recovery, and the included toolbar. The
 * constructor maps seven slots, exposes those views and attaches the toolbar as a child binding.
 * The class has no variables or bound expressions. The only dirty bit marks a full refresh, and
 * each rebind clears it and passes the work to the toolbar.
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

public class SettingPwActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final StateButton enter;
    @NonNull
    public final EditText enterNewPw;
    @NonNull
    public final TextView findAccountPw;
    @NonNull
    public final EditText inputNewPw;
    @NonNull
    public final EditText inputOldPw;
    @Nullable
    private final LayoutToolbarBinding toolbar;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Seven slots: the root at 0, the toolbar include at 1, and five views found by id at 2
        // through 6. The include is declared on slot 0 because the root contains it.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The id-to-slot order here must match the index casts in the constructor. A mismatch
        // would cast a view to the wrong type and throw.
        sViewsWithIds.put(R.id.input_old_pw, 2);
        sViewsWithIds.put(R.id.input_new_pw, 3);
        sViewsWithIds.put(R.id.enter_new_pw, 4);
        sViewsWithIds.put(R.id.enter, 5);
        sViewsWithIds.put(R.id.find_account_pw, 6);
    }

    public SettingPwActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        Object[] views = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.enter = (StateButton) views[5];
        this.enterNewPw = (EditText) views[4];
        this.findAccountPw = (TextView) views[6];
        this.inputNewPw = (EditText) views[3];
        this.inputOldPw = (EditText) views[2];
        this.toolbar = (LayoutToolbarBinding) views[1];
        // The toolbar becomes a child of this binding, so its refreshes follow this one.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) views[0];
        // The marker tag is cleared after mapping, and setRootTag then associates this binding
        // with the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static SettingPwActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding is refused unless the root carries this exact marker. A null tag also reaches
        // the exception.
        if ("layout/activity_setting_pw_0".equals(view.getTag())) {
            return new SettingPwActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 stands for refresh everything. The toolbar is invalidated too, and one rebind
            // request covers both.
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
        // Reached only when this binding's flags are zero. Pending work in the toolbar still makes
        // the screen pending.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts every id and stores nothing, since there are no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock. With no bound expressions of its own, the pass
        // consists only of running the toolbar's bindings.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbar);
    }
}
