/*
 * Binds a tabbed layout whose RelativeLayout root holds a CommTabLayout, a divider view, a
 * ViewPager and a ViewStub, and exposes them as fields. The static inflate and bind methods lead
 * to the constructor, which maps the view tree into an array once and keeps typed references to
 * the views. invalidateAll then schedules the first pass. An entity and a view module can be
 * stored and read back, but executeBindings pushes neither into any view. Besides clearing the
 * dirty flags, its only work is to run the pending bindings of whatever layout the stub has
 * inflated. Dirty flags are read and written under the instance lock.
 */
package com.calnemex.basemodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.calnemex.basemodule.base.BaseViewModule;
import com.calnemex.basemodule.entity.TempEntity;
import com.calnemex.basemodule.weidgt.CommTabLayout;
import com.sylenix.vpn.R;

public class ActivityTabVpBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings builds. Slot 0 holds the root, so the
     * four views found by id take slots 1 to 4, matching the indices the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab, 1);
        sViewsWithIds.put(com.calnemex.basemodule.R.id.line, 2);
        sViewsWithIds.put(R.id.vp, 3);
        sViewsWithIds.put(R.id.view_stub, 4);
    }
    // views
    @NonNull
    public final View line;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final CommTabLayout tab;
    @NonNull
    public final ViewStubProxy viewStub;
    @NonNull
    public final ViewPager vp;
    // variables
    @Nullable
    private TempEntity mEntity;
    @Nullable
    private BaseViewModule mViewModule;
    // pending change bits
    private long mDirtyFlags = -1L;

    public ActivityTabVpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 5 covers the root plus the four mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.line = (View) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared once the tree is mapped, and setRootTag then attaches
        // this binding to the root view.
        this.rootLayout.setTag(null);
        this.tab = (CommTabLayout) bindings[1];
        // The stub is wrapped so that, once inflated, its content can get a binding of its own.
        // Linking the proxy to this binding is what lets executeBindings reach that child binding.
        this.viewStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.viewStub.setContainingBinding(this);
        this.vp = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is ever set here, because the setters set no bit. After the next
                // pass, hasPendingBindings stays false until invalidateAll is called again.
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
        // Ids other than 2 and 9 return false and store nothing. A value of the wrong type for
        // either id throws ClassCastException, while null is accepted.
        if (2 == variableId) {
            setEntity((TempEntity) variable);
        }
        else if (9 == variableId) {
            setViewModule((BaseViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable TempEntity Entity) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so a change here
        // does not reach any view by itself.
        this.mEntity = Entity;
    }

    @Nullable
    public TempEntity getEntity() {
        return mEntity;
    }

    public void setViewModule(@Nullable BaseViewModule ViewModule) {
        this.mViewModule = ViewModule;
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
        // Taking and clearing the flags in one locked step means hasPendingBindings reports false
        // from here on, even while the stub's bindings are still running.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getBinding is null until the stub has been inflated, so before then this pass does
        // nothing for the stub.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }

    @NonNull
    public static ActivityTabVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTabVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_tab_vp and builds this class for it. With attachToRoot
        // true, the new view is added to root straight away.
        return (ActivityTabVpBinding)DataBindingUtil.<ActivityTabVpBinding>inflate(inflater, com.calnemex.basemodule.R.layout.activity_tab_vp, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTabVpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTabVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent means the root's layout_ attributes are not resolved against
        // any parent. The view then goes through bind's tag check.
        return bind(inflater.inflate(com.calnemex.basemodule.R.layout.activity_tab_vp, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTabVpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTabVpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from this layout carries the tag 'layout/activity_tab_vp_0'. Any other
        // view is refused, including one with no tag: for example, a root from dialog_edit fails
        // with a message ending in 'layout/dialog_edit_0'.
        if (!"layout/activity_tab_vp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTabVpBinding(bindingComponent, view);
    }
}
