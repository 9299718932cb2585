/*
 * Binds the message dialog layout, with a title, a message, a cancel and an enter button and a
 * separator, to two variables: a MsgDialogTurnEntity and a single-button flag. Each setter stores
 * its value, sets its own dirty bit and asks for a rebind. executeBindings later snapshots the
 * bits and touches only the views those bits cover. The entity feeds the four texts. The flag
 * drives the visibility of the cancel button and the separator. Setters and executeBindings share
 * mDirtyFlags under the instance lock.
 */
package com.calnemex.basemodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnemex.basemodule.entity.turnentity.MsgDialogTurnEntity;
import com.sylenix.vpn.R;

public class DialogMsgBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView enter;

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    private final TextView title;

    @NonNull
    private final View separator;

    @NonNull
    public final TextView msg;

    /**
     * Bit 0x1 marks the entity changed, 0x2 the single-button flag and 0x4 a full invalidation.
     * executeBindings tests 0x5 for the texts and 0x6 for visibility, so a full invalidation
     * refreshes both.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private boolean mIsSingleBtn;

    @Nullable
    private MsgDialogTurnEntity mEntity;

    public DialogMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, each found by layout tag since there is no id map: 0 root, 1 title, 2 msg, 3
        // cancel, 4 separator, 5 enter. Every tag is cleared below once the view is mapped.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cancel = (TextView) bindings[3];
        this.cancel.setTag(null);
        this.enter = (TextView) bindings[5];
        this.enter.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.separator = (View) bindings[4];
        this.separator.setTag(null);
        this.msg = (TextView) bindings[2];
        this.msg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the full bit is enough, because both masks in executeBindings
                // contain 0x4. The first pass after construction therefore writes all texts and
                // visibilities from the current, possibly null, values.
                mDirtyFlags = 4;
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
        boolean variableSet = true;
        // Ids 2 and 4 select the entity and the flag. Any other id returns false, so the caller
        // sees it wasn't handled. A null value for id 4 throws NullPointerException when the
        // Boolean is unboxed.
        if (2 == variableId) {
            setEntity((MsgDialogTurnEntity) variable);
        }
        else if (4 == variableId) {
            setIsSingleBtn((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable MsgDialogTurnEntity Entity) {
        // The field is assigned before the dirty bit is set, so the rebind requested below reads
        // the new entity.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners registered on this binding under id 2, the same id
        // setVariable uses for the entity.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public MsgDialogTurnEntity getEntity() {
        return mEntity;
    }

    public void setIsSingleBtn(boolean isSingleBtn) {
        this.mIsSingleBtn = isSingleBtn;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public boolean getIsSingleBtn() {
        return mIsSingleBtn;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter that runs during this pass adds
        // its bit to the cleared field, and that change is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityCancelText = null;
        java.lang.String entityTitle = null;
        java.lang.String entityEnterText = null;
        int isSingleBtnViewGONEViewVISIBLE = 0;
        java.lang.String entityMsg = null;
        com.calnemex.basemodule.entity.turnentity.MsgDialogTurnEntity entity = mEntity;
        boolean isSingleBtn = mIsSingleBtn;

        // Runs for a changed entity or a full invalidation. A null entity leaves all four strings
        // null, so the text views are given null text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (entity != null) {
                entityCancelText = entity.getCancelText();
                entityTitle = entity.getTitle();
                entityEnterText = entity.getEnterText();
                entityMsg = entity.getMsg();
            }
        }
        // For example, setIsSingleBtn(true) alone gives dirty flags 0x2. Since 0x2 & 0x6 is
        // nonzero, the visibility below becomes GONE while the texts stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {

                if (isSingleBtn) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            // a single button hides the cancel button and its separator
            isSingleBtnViewGONEViewVISIBLE = ((isSingleBtn) ? (View.GONE) : (View.VISIBLE));
        }
        // Text views are written only when the entity bits matched. A lone flag change therefore
        // never resets text set on these views directly.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.cancel, entityCancelText);
            TextViewBindingAdapter.setText(this.enter, entityEnterText);
            TextViewBindingAdapter.setText(this.title, entityTitle);
            TextViewBindingAdapter.setText(this.msg, entityMsg);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.cancel.setVisibility(isSingleBtnViewGONEViewVISIBLE);
            this.separator.setVisibility(isSingleBtnViewGONEViewVISIBLE);
        }
    }

    @NonNull
    public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and builds this binding. attachToRoot
        // decides whether the view is added to that parent.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_msg, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the layout tag check applies.
        return bind(inflater.inflate(R.layout.dialog_msg, null, false), bindingComponent);
    }

    @NonNull
    public static DialogMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMsgBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag shows it was inflated from dialog_msg with binding. Any
        // other view throws RuntimeException.
        if (!"layout/dialog_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMsgBinding(bindingComponent, view);
    }
}
