package com.sylenix.vpn.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public class HelpCenterBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(
            7);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // layout_toolbar_trans is included at slot 1 of the root RelativeLayout. Slots 2 to 6 are
        // found by id, so only the root has its tag cleared in the constructor.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_trans"}, new int[]{1}, new int[]{com.sylenix.vpn.R.layout.layout_toolbar_trans});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sylenix.vpn.R.id.body, 2);
        sViewsWithIds.put(com.sylenix.vpn.R.id.content, 3);
        sViewsWithIds.put(com.sylenix.vpn.R.id.words, 4);
        sViewsWithIds.put(com.sylenix.vpn.R.id.submit, 5);
        sViewsWithIds.put(com.sylenix.vpn.R.id.comm_question, 6);
    }

    @android.support.annotation.NonNull
    public final android.widget.LinearLayout body;
    @android.support.annotation.NonNull
    public final android.widget.TextView commQuestion;
    @android.support.annotation.NonNull
    public final android.widget.EditText content;
    /**
     * The bits mean: 0x1 toolbar binding changed and 0x2 full invalidation. The initial -1 sets
     * all bits so that a pass is pending.
     */
    private long mDirtyFlags = -1;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView submit;
    @Nullable
    public final com.calnemex.basemodule.databinding.LayoutToolbarTransBinding toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView words;

    public HelpCenterBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 reserves observer slot 0, which onFieldChange handles as the toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.body = (android.widget.LinearLayout) bindings[2];
        this.commQuestion = (android.widget.TextView) bindings[6];
        this.content = (android.widget.EditText) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submit = (android.widget.TextView) bindings[5];
        // Unlike the toolbar fields in the other bindings here, this field is public, so callers
        // reach the toolbar binding directly.
        this.toolbar = (com.calnemex.basemodule.databinding.LayoutToolbarTransBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.words = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static HelpCenterBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // check if layout is expected
        if (!"layout/activity_help_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HelpCenterBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The toolbar binding is invalidated too, so one full invalidation refreshes both.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending work counts as pending here, so a flush is not skipped while only
        // the toolbar is dirty.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled, and the object is cast to the toolbar binding type. Any other
        // slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((com.calnemex.basemodule.databinding.LayoutToolbarTransBinding) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(com.calnemex.basemodule.databinding.LayoutToolbarTransBinding Toolbar, int fieldId) {
        // Only a BR._all notification marks bit 0x1 and asks for a rebind. Any other field id
        // returns false.
        if (fieldId == com.sylenix.vpn.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and then zeroed in one locked step. A change reported while the
            // pass is running therefore leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar binding's pending work runs as part of this pass.
        executeBindingsOn(toolbar);
    }
}
