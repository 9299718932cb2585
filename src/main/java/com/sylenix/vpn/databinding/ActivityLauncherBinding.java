/*
 * Keeps the launcher layout's views and passes its two values, the TempEntity and the view module,
 * into the included state binding. Each setter records a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock, pushes only the values that
 * changed, and then runs the include's pending work. The constructor marks everything dirty, so
 * the first pass sends both values, which are null until set.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.calnemex.basemodule.base.BaseViewModule;
import com.calnemex.basemodule.databinding.LayoutTempBinding;
import com.calnemex.basemodule.entity.TempEntity;
import com.calnemex.ui.count_down_btn.JumpBt;
import com.sylenix.vpn.R;

/**
 * Binds the splash screen: the skip button, and the included state layout that shows the launcher's
 * TempEntity (its reload click goes to the view module, variable 9).
 */
public class ActivityLauncherBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final JumpBt jumpBt;
    @NonNull
    public final LayoutTempBinding temp;
    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private TempEntity tempEntity;
    @Nullable
    private BaseViewModule viewModule;
    /**
     * Bit 0x1 tempEntity, 0x2 viewModule, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        // Three bound views: index 0 is the root, 1 is the include placed in view 0 from
        // layout_temp, and 2 is the skip button.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_temp"}, new int[]{1}, new int[]{R.layout.layout_temp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jumpBt, 2);
    }

    public ActivityLauncherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the views by those indices and must run before any field is read.
        Object[] views = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.temp = (LayoutTempBinding) views[1];
        // Makes the include rebind as part of this binding.
        setContainedBinding(this.temp);
        this.jumpBt = (JumpBt) views[2];
        this.rootLayout = (FrameLayout) views[0];
        // Clearing the root's layout marker tag comes before setRootTag, which stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag that data binding puts on this layout; a view from another
        // layout throws here.
        if (!"layout/activity_launcher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLauncherBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone marks a full pass; executeBindings treats it as both values changed. The
            // include is invalidated too, so its own views rebind.
            mDirtyFlags = 0x4L;
        }
        temp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Bindings are also pending when only the include still has work.
        return temp.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 9 is viewModule; the launcher's TempEntity has no variable id and comes through its setter.
        if (9 == variableId) {
            setViewModule((BaseViewModule) variable);
            return true;
        }
        // Any other id, entity included, is not handled here and returns false.
        return false;
    }

    public void setTempEntity(@Nullable TempEntity tempEntity) {
        // Unlike setViewModule, this setter announces no property change.
        this.tempEntity = tempEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setViewModule(@Nullable BaseViewModule viewModule) {
        this.viewModule = viewModule;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 9 changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes inside the entity do not trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared in one locked step, so a setter that runs during
            // binding schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x5 means the entity or a full pass: flags 0x1 pass this test but fail the next, so only
        // the entity is pushed.
        if ((dirtyFlags & 0x5L) != 0) {
            temp.setEntity(tempEntity);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            temp.setViewModule(viewModule);
        }
        // Runs after the values are set, so the include binds them in this same pass.
        executeBindingsOn(temp);
    }
}
