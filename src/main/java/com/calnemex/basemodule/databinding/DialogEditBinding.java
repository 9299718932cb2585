/*
 * Binds an editable message dialog: a title, an EditText, cancel and enter TextViews and a
 * divider, all inside a FrameLayout root. Two variables drive it. An entity supplies the title,
 * message and button texts for the four text views, and a flag hides cancel and the divider when
 * set. Each setter stores its value, marks its own dirty bit and requests a rebind.
 * executeBindings later reads both values, recomputes only the parts whose bit or the full-refresh
 * bit is set, and writes them to the views. The dirty bits are shared state guarded by the
 * instance lock.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnemex.basemodule.entity.turnentity.MsgDialogTurnEntity;
import com.sylenix.vpn.R;

public class DialogEditBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id. With a null map, the views are located through the binding tags on
     * the views that carry expressions, and the constructor clears those tags afterwards.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView enter;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final EditText msg;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView titleText;
    // variables
    @Nullable
    private boolean mIsSingleBtn;
    @Nullable
    private MsgDialogTurnEntity mEntity;
    // pending change bits
    private long mDirtyFlags = -1L;

    public DialogEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five bound views at 1 to 5. Each bound view's tag is
        // reset to null once it is mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cancel = (TextView) bindings[3];
        this.cancel.setTag(null);
        this.enter = (TextView) bindings[5];
        this.enter.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.msg = (EditText) bindings[2];
        this.msg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Both masks in executeBindings include it, so the
                // next pass refreshes texts and visibility together.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 takes a MsgDialogTurnEntity. Id 4 takes a Boolean that is unboxed, so a null for id
        // 4 throws NullPointerException. Any other id returns false and leaves the state
        // unchanged.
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
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 marks the entity's texts as stale. It is set under the lock so that it
            // cannot interleave with executeBindings taking and zeroing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 2 are told first. Then a rebind is scheduled that will pick up
        // the new texts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public MsgDialogTurnEntity getEntity() {
        return mEntity;
    }

    public void setIsSingleBtn(boolean IsSingleBtn) {
        this.mIsSingleBtn = IsSingleBtn;
        synchronized(this) {
            // Bit 0x2 marks only the visibility of cancel and the divider as stale, and leaves the
            // texts alone.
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
        // The flags are snapshotted and zeroed in one locked step. A setter that runs after this
        // sets its bit again and schedules another pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once here, and the locals are used for the rest of the pass.
        MsgDialogTurnEntity entity = mEntity;
        boolean isSingleBtn = mIsSingleBtn;
        String entityCancelText = null;
        String entityTitle = null;
        int isSingleBtnViewGoneViewVisible = 0;
        String entityEnterText = null;
        String entityMsg = null;

        // 0x5 is the entity bit 0x1 plus the full-refresh bit 0x4. For example, after only
        // setIsSingleBtn the flags are 0x2 and this block is skipped. A null entity leaves all
        // four strings null, which clears the texts below.
        if ((dirtyFlags & 0x5L) != 0) {
                if (entity != null) {
                    // read entity.cancelText
                    entityCancelText = entity.getCancelText();
                    // read entity.title
                    entityTitle = entity.getTitle();
                    // read entity.enterText
                    entityEnterText = entity.getEnterText();
                    // read entity.msg
                    entityMsg = entity.getMsg();
                }
        }
        // 0x6 is the flag bit 0x2 plus the full-refresh bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isSingleBtn) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // read isSingleBtn ? View.GONE : View.VISIBLE
                isSingleBtnViewGoneViewVisible = ((isSingleBtn) ? (View.GONE) : (View.VISIBLE));
        }
        // Texts are written only when the entity or a full refresh made them stale. So text typed
        // into msg survives a change to isSingleBtn alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.cancel, entityCancelText);
            TextViewBindingAdapter.setText(this.enter, entityEnterText);
            TextViewBindingAdapter.setText(this.msg, entityMsg);
            TextViewBindingAdapter.setText(this.titleText, entityTitle);
        }
        // Only cancel and the divider change visibility; the visibility of enter is never set in
        // this pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cancel.setVisibility(isSingleBtnViewGoneViewVisible);
            this.divider.setVisibility(isSingleBtnViewGoneViewVisible);
        }
    }
    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates dialog_edit and returns its binding through DataBindingUtil.
        return (DialogEditBinding)DataBindingUtil.<DialogEditBinding>inflate(inflater, R.layout.dialog_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_edit, null, false), bindingComponent);
    }
    @NonNull
    public static DialogEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged 'layout/dialog_edit_0'. Any other root throws a
        // RuntimeException that quotes the tag it carries.
        if (!"layout/dialog_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEditBinding(bindingComponent, view);
    }
}
