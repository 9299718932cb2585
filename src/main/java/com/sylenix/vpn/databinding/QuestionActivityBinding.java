/*
 * Binds the question screen, whose only bound content is the included toolbar inside a linear
 * root. The constructor maps two slots, links the toolbar as a child binding and then invalidates
 * everything. There are no variables and no views found by id. Each rebind clears the single dirty
 * bit and delegates to the toolbar.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calnemex.basemodule.databinding.LayoutToolbarBinding;
import com.sylenix.vpn.R;

public class QuestionActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final LayoutToolbarBinding toolbar;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Two slots: the root at 0 and the toolbar include at 1. There are no id-only views, so
        // sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = null;
    }

    public QuestionActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        Object[] views = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.toolbar = (LayoutToolbarBinding) views[1];
        // Making the toolbar a contained binding lets this binding drive its refreshes.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) views[0];
        // Removes the layout marker tag after mapping; setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static QuestionActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Roots without this exact marker tag, including untagged ones, are rejected with an
        // exception.
        if ("layout/activity_question_0".equals(view.getTag())) {
            return new QuestionActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 requests a full refresh. Invalidating the toolbar as well keeps both bindings
            // pending until the next pass.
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
        // When this binding's own flags are clear, the toolbar's pending state decides the answer.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any id and stores nothing, because no variables exist here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and zeroed inside the lock that invalidateAll also uses, so an
        // invalidation is never lost between the two steps.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbar);
    }
}
