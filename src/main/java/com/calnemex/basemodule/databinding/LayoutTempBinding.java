/*
 * Drives a placeholder panel from a TempEntity whose observable type decides what shows. One type
 * hides the whole panel, another shows a loading section in place of the message section, and
 * otherwise an image, a tip text and an optional reload button show either the empty-state or the
 * error-state content. The entity's type field is observed, so a change to it alone schedules a
 * rebind without a call to setEntity. executeBindings snapshots the dirty bits, derives extra bits
 * from the type to choose which getters to call, then applies visibilities, text and the image,
 * and wires the reload button to the view module's click command.
 */
package com.calnemex.basemodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter;
import com.calnemex.basemodule.R;
import com.calnemex.basemodule.base.BaseViewModule;
import com.calnemex.basemodule.entity.TempEntity;

public class LayoutTempBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The progress bar is found by id at index 7; the other views come from their binding
        // tags.
        sViewsWithIds.put(R.id.progress, 7);
    }

    @Nullable
    private TempEntity mEntity;

    @Nullable
    private BaseViewModule mViewModule;

    @NonNull
    public final ImageView img;

    @NonNull
    public final FrameLayout layoutTemp;

    @NonNull
    private final LinearLayout mboundView1;

    @NonNull
    private final LinearLayout mboundView2;

    @NonNull
    private final TextView mboundView4;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView reload;

    @NonNull
    public final TextView text;

    /**
     * Bits: 0x1 entity.type's value, 0x2 entity, 0x4 view module, 0x8 full refresh. Higher bits
     * are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutTempBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used by the entity.type registration in executeBindings.
        super(bindingComponent, root, 1);

        // Eight slots: the root at 0, the containers and text views at 1 to 6 by binding tag, and
        // the id-mapped progress bar at 7.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.img = ((ImageView) bindings[3]);
        this.img.setTag(null);
        this.layoutTemp = ((FrameLayout) bindings[0]);
        this.layoutTemp.setTag(null);
        this.mboundView1 = ((LinearLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((LinearLayout) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView4 = ((TextView) bindings[4]);
        this.mboundView4.setTag(null);
        // The progress bar was found by id, so there is no binding tag to clear.
        this.progress = ((ProgressBar) bindings[7]);
        this.reload = ((TextView) bindings[6]);
        this.reload.setTag(null);
        this.text = ((TextView) bindings[5]);
        this.text.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks used later (0xb for entity-driven views, 0xc for the click), so
            // it refreshes everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
		if (2 == variableId) {
            setEntity((TempEntity) variable);
        } else if (9 == variableId) {
            setViewModule((BaseViewModule) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEntity(@Nullable TempEntity Entity) {
        this.mEntity = Entity;
        synchronized (this) {
            // Only 0x2 is marked; the new entity's type observable is registered on the next
            // executeBindings, since 0x2 falls inside the 0xb mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public TempEntity getEntity() {
        return mEntity;
    }

    public void setViewModule(@Nullable BaseViewModule ViewModule) {
        this.mViewModule = ViewModule;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public BaseViewModule getViewModule() {
        return mViewModule;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the entity.type observable registered in executeBindings; no other
                // slot is tracked.
                return onChangeEntityType((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEntityType(ObservableInt Entity, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks 0x1 and returns true, which tells the base class to schedule a
            // rebind; any other field id is ignored.
            case 0:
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so marks made during this pass survive for the
            // next one.
            mDirtyFlags = 0;
        }
        TempEntity entity = mEntity;
        io.reactivex.functions.Consumer viewModuleOnClickEventCommand = null;
        Drawable entityNullImgRes = null;
        String entityErrorTipsStr = null;
        BaseViewModule viewModule = mViewModule;
        String entityErrorBtnStr = null;
        boolean showReloadBtn = false;
        String entityNullTipsStr = null;
        Drawable entityErrorImgRes = null;
        ObservableInt entityTypeObservable = null;
        int entityType = 0;
        int mboundView4Visibility;
        int mboundView1Visibility;
        boolean entityShowErrorBtn;
        int mboundView2Visibility;
        int layoutTempVisibility;
        boolean entityIsNullType;

        // 0xb is a type change, a new entity or a full refresh; a change to the view module alone
        // falls to the else branch.
        if ((dirtyFlags & 0xbL) != 0) {
            if (entity != null) {
                // read entity.type
                entityTypeObservable = entity.type;
            }
            // Registers the current type observable in slot 0 and drops any earlier one, so a
            // replaced entity's old type stops triggering rebinds; null just unregisters.
            updateRegistration(0, entityTypeObservable);
            if (entityTypeObservable != null) {
                // read entity.type.get()
                entityType = entityTypeObservable.get();
            }
            // With no entity or no observable, entityType stays 0 and is compared as 0 against the
            // entity class's constants.
            boolean entityIsHiddenType = TempEntity.HIDDEN == entityType;
            boolean entityIsLoadingType = TempEntity.LOADING == entityType;
            entityIsNullType = TempEntity.NULL == entityType;

            if (((dirtyFlags & 0xbL) != 0)) {
                if (entityIsHiddenType) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if (((dirtyFlags & 0xbL) != 0)) {
                if (entityIsLoadingType) {
                        dirtyFlags |= 0x80L | 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x100000L;
                }
            }
            if (((dirtyFlags & 0xbL) != 0)) {
                if (entityIsNullType) {
                        // The chosen bits steer the reads below. For example, type NULL sets
                        // 0x8000, 0x20000 and 0x80000, so only the null tips, image and button
                        // text are fetched and the error getters are skipped.
                        dirtyFlags |= 0x8000L | 0x20000L | 0x80000L;
                }
                else {
                        dirtyFlags |= 0x4000L | 0x10000L | 0x40000L;
                }
            }

            boolean entityIsNoNet;
            // A null entity leaves both flags false, so the no-network view and the error button
            // stay hidden.
            if (entity != null) {
                // read entity.ShowErrorBtn
                entityShowErrorBtn = entity.getShowErrorBtn(entityType);
                // read entity.IsNoNet
                entityIsNoNet = entity.isNoNet(entityType);
            } else {
                entityIsNoNet = false;
                entityShowErrorBtn = false;
            }

            if (((dirtyFlags & 0xbL) != 0)) {
                if (entityShowErrorBtn) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if (((dirtyFlags & 0xbL) != 0)) {
                if (entityIsNoNet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // Example: a loading type shows mboundView1 and hides mboundView2, a hidden type hides
            // the whole panel whatever the others say, and isNoNet true shows mboundView4.
            mboundView4Visibility = entityIsNoNet ? View.VISIBLE : View.GONE;
            mboundView1Visibility = entityIsLoadingType ? View.VISIBLE : View.GONE;
            mboundView2Visibility = entityIsLoadingType ? View.GONE : View.VISIBLE;
            layoutTempVisibility = entityIsHiddenType ? View.GONE : View.VISIBLE;
        } else {
            // These defaults are never written to views, because the apply step below is guarded
            // by the same 0xb mask.
            entityShowErrorBtn = false;
            mboundView2Visibility = 0;
            layoutTempVisibility = 0;
            mboundView4Visibility = 0;
            entityIsNullType = false;
            mboundView1Visibility = 0;
        }

        // 0xc is a view module change or a full refresh.
        if ((dirtyFlags & 0xcL) != 0 && viewModule != null) {
            // read viewModule.onClickEventCommand
            viewModuleOnClickEventCommand = viewModule.onClickEventCommand;
        }
        if ((dirtyFlags & 0x20000L) != 0 && entity != null) {
            // read entity.getNullImgRes()
            entityNullImgRes = entity.getNullImgRes();
        }
        if ((dirtyFlags & 0x4000L) != 0 && entity != null) {
            // read entity.getErrorTipsStr()
            entityErrorTipsStr = entity.getErrorTipsStr();
        }
        if ((dirtyFlags & 0x40000L) != 0 && entity != null) {
            // read entity.getErrorBtnStr()
            entityErrorBtnStr = entity.getErrorBtnStr();
        }
        // 0x10 is set only when the error button isn't forced on, so getShowNullBtn decides the
        // button only then; with a null entity showReloadBtn stays false.
        if ((dirtyFlags & 0x10L) != 0 && entity != null) {
            // read entity.getShowNullBtn()
            showReloadBtn = entity.getShowNullBtn(entityType);
        }
        if ((dirtyFlags & 0x8000L) != 0 && entity != null) {
            // read entity.getNullTipsStr()
            entityNullTipsStr = entity.getNullTipsStr();
        }
        if ((dirtyFlags & 0x10000L) != 0 && entity != null) {
            // read entity.getErrorImgRes()
            entityErrorImgRes = entity.getErrorImgRes();
        }
        // read entity.getNullBtnStr()
        String entityNullBtnStr = (dirtyFlags & 0x80000L) != 0 && entity != null ? entity.getNullBtnStr() : null;

        Drawable imgDrawable;
        String textStr;
        int reloadVisibility;
        String reloadStr;
        if ((dirtyFlags & 0xbL) != 0) {
            // A shown error button wins outright; getShowNullBtn was skipped in that case.
            if (entityShowErrorBtn) {
                showReloadBtn = true;
            }
            // Example: for type NULL the text, image and button label come from the null getters;
            // for any other type they come from the error getters, and they stay null when the
            // entity is null.
            textStr = entityIsNullType ? entityNullTipsStr : entityErrorTipsStr;
            imgDrawable = entityIsNullType ? entityNullImgRes : entityErrorImgRes;
            reloadStr = entityIsNullType ? entityNullBtnStr : entityErrorBtnStr;
            if ((dirtyFlags & 0xbL) != 0) {
                if (showReloadBtn) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            reloadVisibility = showReloadBtn ? View.VISIBLE : View.GONE;
        } else {
            reloadStr = null;
            imgDrawable = null;
            textStr = null;
            reloadVisibility = 0;
        }

        // All entity-driven views are rewritten together in one step, so a type change updates the
        // panel's sections at once.
        if ((dirtyFlags & 0xbL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.img, imgDrawable);
            this.layoutTemp.setVisibility(layoutTempVisibility);
            this.mboundView1.setVisibility(mboundView1Visibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
            TextViewBindingAdapter.setText(this.reload, reloadStr);
            this.reload.setVisibility(reloadVisibility);
            TextViewBindingAdapter.setText(this.text, textStr);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Rebound on a view module change or a full refresh; the command may be null, and
            // unlike the item layout no entity is passed.
            ViewBindingAdapter.onClick(this.reload, viewModuleOnClickEventCommand);
        }
    }

    @NonNull
    public static LayoutTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutTempBinding) DataBindingUtil.inflate(inflater, com.sylenix.vpn.R.layout.layout_temp, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutTempBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through bind's tag check.
        return bind(inflater.inflate(com.sylenix.vpn.R.layout.layout_temp, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutTempBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTempBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as this layout's root; anything else throws RuntimeException.
        if (!"layout/layout_temp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTempBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): entity.type
        flag 1 (0x2L): entity
        flag 2 (0x4L): viewModule
        flag 3 (0x8L): null
    flag mapping end*/
}
