/*
 * Binds the update-version dialog layout to one UpdateVersionEntity. The entity's hasNewVersion
 * value chooses between two states. In one, the version details are shown with the entity's title
 * and message. In the other, the progress bar is shown with a default title and a no-new-version
 * message from string resources. setEntity marks a dirty bit and requests a rebind, then
 * executeBindings computes both visibilities and both texts in one pass. Null is handled the same
 * as an entity without a new version.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnemex.basemodule.entity.UpdateVersionEntity;
import com.sylenix.vpn.R;

public class DialogUpdateVersionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The cancel and enter views, at slots 5 and 6, are found by id. They have no binding
     * expressions, so their tags are left as they are.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.enter, 6);
    }

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView enter;

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    private final LinearLayout newVersionLayout;

    @NonNull
    public final TextView msg;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    /**
     * Bit 0x1 marks the entity changed and 0x2 a full invalidation, which together form the 0x3
     * mask. Higher bits are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private UpdateVersionEntity mEntity;

    public DialogUpdateVersionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 root, 1 progress, 2 new-version layout, 3 title, 4 msg, and 5 and 6 from
        // the id map. Only slots 0 to 4 carry binding tags, so only their tags are cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cancel = (TextView) bindings[5];
        this.enter = (TextView) bindings[6];
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.newVersionLayout = (LinearLayout) bindings[2];
        this.newVersionLayout.setTag(null);
        this.msg = (TextView) bindings[4];
        this.msg.setTag(null);
        this.progress = (ProgressBar) bindings[1];
        this.progress.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
        // Id 2 is the only variable. Every other id returns false.
        if (2 == variableId) {
            setEntity((UpdateVersionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable UpdateVersionEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public UpdateVersionEntity getEntity() {
        return mEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int entityHasNewVersionViewVISIBLEViewGONE = 0;
        java.lang.String entityVersionTitle = null;
        boolean entityHasNewVersion = false;
        java.lang.String titleText = null;
        java.lang.String msgText = null;
        java.lang.String entityVersionMsg = null;
        int entityHasNewVersionViewGONEViewVISIBLE = 0;
        // The entity is read once into a local, so the whole pass uses one consistent reference.
        com.calnemex.basemodule.entity.UpdateVersionEntity entity = mEntity;

        // When the entity is null, hasNewVersion stays false, so the dialog shows its default
        // texts and the progress bar.
        if ((dirtyFlags & 0x3L) != 0) {
            if (entity != null) {
                entityHasNewVersion = entity.isHasNewVersion();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 and 0x20 gate the reads of the version title and message below. For
                // example, an entity with hasNewVersion true and flags 0x1 becomes 0xA9, so both
                // getters run.
                if (entityHasNewVersion) {
                        dirtyFlags |= 0x8L | 0x20L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L | 0x40L;
                }
            }
            // the new version details are shown only when there is a new version
            entityHasNewVersionViewVISIBLEViewGONE = ((entityHasNewVersion) ? (View.VISIBLE) : (View.GONE));
            if ((dirtyFlags & 0x3L) != 0) {
                if (!entityHasNewVersion) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // the progress bar is shown while there is no new version
            entityHasNewVersionViewGONEViewVISIBLE = ((!entityHasNewVersion) ? (View.VISIBLE) : (View.GONE));
        }
        // The version title is fetched only on the new-version branch. Otherwise it stays null and
        // is never displayed.
        if ((dirtyFlags & 0x8L) != 0) {
            if (entity != null) {
                entityVersionTitle = entity.getVersionTitle();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (entity != null) {
                entityVersionMsg = entity.getVersionMsg();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no new version, the title comes from dialog_def_title and the message from
            // dialog_no_new_version, both loaded through the views' own Resources.
            titleText = ((entityHasNewVersion) ? (entityVersionTitle) : (this.title.getResources().getString(R.string.dialog_def_title)));
            msgText = ((entityHasNewVersion) ? (entityVersionMsg) : (this.msg.getResources().getString(com.calnemex.basemodule.R.string.dialog_no_new_version)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four view updates share the 0x3 condition, so the visibilities and the texts
            // always change together.
            this.newVersionLayout.setVisibility(entityHasNewVersionViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.msg, msgText);
            this.progress.setVisibility(entityHasNewVersionViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    @NonNull
    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_update_version, root, attachToRoot,
                    bindingComponent);
    }

    @NonNull
    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_update_version, null, false), bindingComponent);
    }

    @NonNull
    public static DialogUpdateVersionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUpdateVersionBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from dialog_update_version with its binding tag, by
        // throwing RuntimeException.
        if (!"layout/dialog_update_version_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUpdateVersionBinding(bindingComponent, view);
    }
}
