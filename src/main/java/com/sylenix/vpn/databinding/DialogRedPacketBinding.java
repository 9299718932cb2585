/*
 * Gives typed access to the red packet dialog's reward text and its two buttons.
 * bindDialogRedPacket accepts only a root tagged for this layout. The constructor maps four views,
 * clears the tags it used and requests a rebind. Because executeBindings writes nothing, callers
 * set the reward text and click handlers on the public fields directly.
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
 * Binds the red packet dialog: the reward text, the double button and the close button.
 */
public class DialogRedPacketBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView doubleText;
    @NonNull
    public final TextView closeText;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * This is non-zero from construction, so the binding stays pending until executeBindings sets
     * it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both buttons are found by id: enter goes to slot 2 and cancel to slot 3, after the
        // tagged score text in slot 1.
        sViewsWithIds.put(R.id.enter, 2);
        sViewsWithIds.put(R.id.cancel, 3);
    }

    public DialogRedPacketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are four slots: root, score text, double button and close button.
        Object[] views = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.scoreText = (TextView) views[1];
        // The score text was located through its binding tag, which is cleared here. The two
        // id-mapped buttons keep their tags untouched.
        this.scoreText.setTag(null);
        this.doubleText = (TextView) views[2];
        this.closeText = (TextView) views[3];
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DialogRedPacketBinding bindDialogRedPacket(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_red_packet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRedPacketBinding(bindingComponent, view);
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
        // Returning false tells the caller that the variable id is not one this binding knows; no
        // id is known.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so a change is never
        // reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
