/*
 * Binds one list item layout to an ItemEntity and a BaseViewModule: the entity's name goes into a
 * text view, its image URL is loaded into an image view, and a click on the item root passes the
 * entity to the view module's click command. Setters store a variable, mark its dirty bit and
 * request a rebind. executeBindings later snapshots and clears the bits, then pushes only the
 * values whose inputs changed. Instances come from the static inflate and bind helpers, and bind
 * rejects any view not tagged as this layout's root.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnemex.basedatabinding.bindingadapter.ImageBindingAdapter;
import com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter;
import com.calnemex.basemodule.base.BaseViewModule;
import com.calnemex.basemodule.entity.ItemEntity;
import com.sylenix.vpn.R;

public class LayoutItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView img;

    @NonNull
    public final LinearLayout itemRoot;

    @NonNull
    private final TextView mboundView2;

    @Nullable
    private ItemEntity mEntity;

    @Nullable
    private BaseViewModule mViewModule;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x4; zero
     * means nothing is pending. Bits: 0x1 entity, 0x2 view module, 0x4 full refresh.
     */
    private long mDirtyFlags = -1L;

    public LayoutItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Collects the three tagged views into an array by binding index (root at 0, image at 1,
        // text at 2); no view is looked up by id because sViewsWithIds is null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.img = ((ImageView) bindings[1]);
        // Clearing the binding tags after mapping leaves each view's tag free for other use.
        this.img.setTag(null);
        this.itemRoot = ((LinearLayout) bindings[0]);
        this.itemRoot.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        this.setRootTag(root);

        // Forces a first full pass so the views reflect the initial null variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits: 0x4 alone counts as a change to both variables,
            // because executeBindings tests masks 0x5 and 0x7, which both contain it.
            mDirtyFlags = 0x4L;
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
        // Id 2 routes to setEntity and 9 to setViewModule, the same ids those setters notify; any
        // other id returns false. A value of the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            setEntity((ItemEntity) variable);
        } else if (9 == variableId) {
            setViewModule((BaseViewModule) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEntity(@Nullable ItemEntity Entity) {
        this.mEntity = Entity;
        synchronized (this) {
            // The lock pairs with the snapshot in executeBindings, so a mark made during a pass is
            // kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ItemEntity getEntity() {
        return mEntity;
    }

    public void setViewModule(@Nullable BaseViewModule ViewModule) {
        this.mViewModule = ViewModule;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the bits in one locked step means later changes schedule a fresh
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calnemex.basemodule.entity.ItemEntity entity = mEntity;
        java.lang.String entityName = null;
        io.reactivex.functions.Consumer ViewModuleOnClickEventCommand = null;
        com.calnemex.basemodule.base.BaseViewModule viewModule = mViewModule;
        java.lang.String entityImgUrl = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is an entity change or a full refresh; a null entity leaves name and URL null,
            // and those nulls are then written to the views.
            if (((dirtyFlags & 0x5L) != 0)) {

                if (entity != null) {
                    // read entity.name
                    entityName = entity.getName();
                    // read entity.imgUrl
                    entityImgUrl = entity.getImgUrl();
                }
            }

            // The command is read on any change because the click binding also carries the entity,
            // so it is rebuilt when either variable changes.
            if (viewModule != null) {
                // read viewModule.onClickEventCommand
                ViewModuleOnClickEventCommand = viewModule.onClickEventCommand;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the URL varies; every other argument is a fixed constant on each call.
            ImageBindingAdapter.setImage(this.img, entityImgUrl, (float) 0, false, 0, 0, 0, false, (float) 0, 0, false, 0, 0);
            TextViewBindingAdapter.setText(this.mboundView2, entityName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Rebinds the root's click with the current command and entity, either of which may be
            // null.
            ViewBindingAdapter.onClick(this.itemRoot, ViewModuleOnClickEventCommand, entity);
        }
    }

    @NonNull
    public static LayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the view is inflated detached and then goes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.layout_item, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks a view inflated from this layout; any other view, including one with no
        // tag, fails here with RuntimeException.
        if (!"layout/layout_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): viewModule
        flag 2 (0x4L): null
    flag mapping end*/
}
