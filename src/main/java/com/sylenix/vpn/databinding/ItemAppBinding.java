/*
 * Binds an app entry's icon URL and title onto a row holding an image view and a text view.
 * setVariable or setApp stores the entity, sets bit 0x1 and asks for a rebind. The constructor's
 * invalidateAll sets bit 0x2, so the first pass fills both views even before any entity is set.
 * executeBindings takes and clears the dirty bits under the lock, reads the entity, and pushes the
 * URL to the image adapter and the title to the text view.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.calnemex.basedatabinding.bindingadapter.ImageBindingAdapter;
import com.sylenix.vpn.entity.main.AppEntity;

public class ItemAppBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final TextView title;
    // variables
    @Nullable
    private AppEntity app;
    // dirty flag
    private  long dirtyFlags = -1L;

public ItemAppBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 0);
// Three views are pulled from the root by their binding tags: root layout at 0, icon at 1, title
// at 2. Each tag is cleared once the view is held.
final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout  = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon  = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.title  = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

          synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with the full-refresh bit
                // alone; mask 0x3 in executeBindings still covers it.
                dirtyFlags = 0x2L;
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
    // Only id 2 is accepted. A value of another type under that id fails the cast with
    // ClassCastException, and any other id returns false without touching state.
    if (2 == variableId) {
        setApp((AppEntity) variable);
    }
    else {
        variableSet = false;
    }

    
     return variableSet;
}

    public void setApp(@Nullable  AppEntity App) {
    this.app  = App;
            // explicit synchronizing rooted fields
          synchronized(this) {
                dirtyFlags |= 0x1L;
          }
        notifyPropertyChanged(2);
        super.requestRebind();

    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
    }




    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter running during this pass
        // sets a fresh bit and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;

        }
            AppEntity app = this.app;
            String appTitle = null;
            String appIconUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity both strings stay null, so the icon and title are bound with
                // null rather than keeping an earlier row's data.
                if (app != null) {
                    // read app.iconUrl
                    appIconUrl = app.getIconUrl();
                    // read app.title
                    appTitle = app.getTitle();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setApp alone the flags are 0x1; 0x1 & 0x3 is nonzero, so both views
            // update.
            ImageBindingAdapter.setImage(this.icon, appIconUrl, 0.0f, false, 0, 0, 0, false, 0.0f, 0, false, 0, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, appTitle);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): app
        flag 1 (0x2L): null
        flag mapping end*/
    @NonNull
    public static ItemAppBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            if (!"layout/item_app_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }

            return new ItemAppBinding(bindingComponent, view);
    }

}
