/*
 * Gives typed access to the four actions of the web page menu. bindDialogWebMore checks the root
 * tag. The constructor maps every action by id, clears only the root's tag and schedules a rebind.
 * There are no bound values, so executeBindings only clears the dirty flag, and callers attach
 * click behaviour to the four public fields.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylenix.vpn.R;

/**
 * Binds the web page menu: copy the URL, refresh, open in the browser and share.
 */
public class DialogWebMoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView copyUrlText;
    @NonNull
    public final TextView refreshText;
    @NonNull
    public final TextView openBrowseText;
    @NonNull
    public final TextView shareText;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Every bit starts set, which keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All four actions are found by id, in slots 1 to 4 and in the order copy, refresh, open
        // in browser, share. No child uses a binding tag.
        sViewsWithIds.put(R.id.copy_url, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.open_browse, 3);
        sViewsWithIds.put(R.id.share, 4);
    }

    public DialogWebMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots: the root plus the four actions.
        Object[] views = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.copyUrlText = (TextView) views[1];
        this.refreshText = (TextView) views[2];
        this.openBrowseText = (TextView) views[3];
        this.shareText = (TextView) views[4];
        this.rootLayout = (FrameLayout) views[0];
        // Only the root carries a binding tag here, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DialogWebMoreBinding bindDialogWebMore(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws before any cast.
        if (!"layout/dialog_web_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWebMoreBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were declared, so changes are never treated as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
