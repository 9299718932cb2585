/*
 * Binds one row of an app filter list: the app's name and drawable icon, and a check box whose
 * state and change handler come from a shared view module. The app entity uses bit 0x1, the view
 * module bit 0x2, and invalidateAll sets bit 0x4 for a full refresh. Name and icon depend only on
 * the app, so they redraw under mask 0x5. The check box depends on both variables and redraws
 * under mask 0x7. Nothing inside either object is observed, so such changes show only after a
 * setter is called again.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.calnemex.basedatabinding.bindingadapter.CompoundButtonBindingAdapter;
import com.calnemex.basemodule.base.BaseCheckedViewModule;
import com.sylenix.vpn.entity.app.AppInfoEntity;

public class ItemAppFilterBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            null;
    // views
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final TextView name;
    // variables
    @Nullable
    private AppInfoEntity app;
    @Nullable
    private BaseCheckedViewModule viewModule;
    // dirty flag
    private  long dirtyFlags = -1L;

public ItemAppFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 0);
final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Views come back indexed by tag: 0 container, 1 icon, 2 check box, 3 name. The
        // assignments need not follow that order; only the indices matter.
        this.checkBox  = (android.widget.CheckBox) bindings[2];
        this.checkBox.setTag(null);
        this.icon  = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.container  = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.name  = (TextView) bindings[3];
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

          synchronized(this) {
                dirtyFlags = 0x4L;
         }

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

          synchronized(this) {
         if (dirtyFlags != 0) {
                  return true;
         }
   }
   return false;

    }

    @Override
	public boolean setVariable(int variableId, @Nullable  Object variable)  {
		boolean variableSet = true;
    // Ids 2 and 9 route to the two setters. Each casts its value, so a wrong type throws
    // ClassCastException, and unknown ids return false.
    if (2 == variableId) {
        setApp((AppInfoEntity) variable);
    }
    else if (9 == variableId) {
        setViewModule((BaseCheckedViewModule) variable);
    }
    else {
        variableSet = false;
    }

    
     return variableSet;
}

    public void setApp(@Nullable  AppInfoEntity App) {
    this.app  = App;
            // explicit synchronizing rooted fields
          synchronized(this) {
                dirtyFlags |= 0x1L;
          }
        notifyPropertyChanged(2);
        super.requestRebind();

    }
    /**
     * This setter marks only bit 0x2, which is inside 0x7 but not 0x5, so the check box rebinds
     * while name and icon are left alone.
     */
    public void setViewModule(@Nullable  BaseCheckedViewModule ViewModule) {
    this.viewModule  = ViewModule;
            // explicit synchronizing rooted fields
          synchronized(this) {
                dirtyFlags |= 0x2L;
          }
        notifyPropertyChanged(9);
        super.requestRebind();

    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;

        }
            AppInfoEntity app = this.app;
            io.reactivex.functions.Consumer viewModuleOnCheckedChangeCommand = null;
            String appAppName = null;
            boolean viewModuleIsCheckedApp = false;
            android.graphics.drawable.Drawable appAppIcon = null;
            BaseCheckedViewModule viewModule = this.viewModule;

        if ((dirtyFlags & 0x7L) != 0) {

            // With bit 0x2 alone (a new view module) this block is skipped and name and icon stay
            // null locally. The 0x5 guard further down skips applying them too, so the views keep
            // their values.
            if ((dirtyFlags & 0x5L) != 0) {

                if (app != null) {
                    // read app.appName
                    appAppName = app.getAppName();
                    // read app.appIcon
                    appAppIcon = app.getAppIcon();
                }
            }

                // The checked state is asked of the view module for the current app, which is
                // still null here if no app was set. With a null view module the box gets a null
                // command and false.
                if (viewModule != null) {
                    // read viewModule::isChecked
                    viewModuleIsCheckedApp = viewModule.isChecked(app);
                    // read viewModule.onCheckedChangeCommand
                    viewModuleOnCheckedChangeCommand = viewModule.onCheckedChangeCommand;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The command, the app and the checked flag go to the adapter together, tying the box
            // to this particular app. For example, flags 0x1 give fresh app reads plus a fresh
            // checked lookup.
            CompoundButtonBindingAdapter.onCheckedChange(this.checkBox, viewModuleOnCheckedChangeCommand, app, viewModuleIsCheckedApp);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, appAppIcon);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.name, appAppName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): app
        flag 1 (0x2L): viewModule
        flag 2 (0x4L): null
        flag mapping end*/
    @NonNull
    public static ItemAppFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            if (!"layout/item_app_filter_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }

            return new ItemAppFilterBinding(bindingComponent, view);
    }

}
