/*
 * Shows a simple entity's data as text in a single text view. Setting the entity sets bit 0x1 and
 * invalidateAll sets bit 0x2; either one, under mask 0x3, rebuilds the string and sets it on the
 * view.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.calnemex.baselist.entity.SimpleEntity;

public class ItemBuyBarBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            null;
    // views
    @NonNull
    private final TextView text;
    // variables
    @Nullable
    private SimpleEntity entity;
    // dirty flag
    private  long dirtyFlags = -1L;

public ItemBuyBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 0);
// The only mapped view is the root text view at index 0, and its binding tag is cleared once it is
// held.
final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text  = (TextView) bindings[0];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

          synchronized(this) {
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
    // Id 2 is the one variable. A value that is not the entity type fails the cast, and other ids
    // return false without change.
    if (2 == variableId) {
        setEntity((SimpleEntity) variable);
    }
    else {
        variableSet = false;
    }

    
     return variableSet;
}

    public void setEntity(@Nullable  SimpleEntity Entity) {
    this.entity  = Entity;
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
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock lets a setter that runs during this pass
        // schedule another rebind.
        synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;

        }
            // The data is typed Object, so any value can be shown through its string form.
            Object entityData = null;

            SimpleEntity entity = this.entity;
            java.lang.String javaLangStringEntityData = null;

        // Concatenating with an empty string turns the data into text through String.valueOf.
        // Example: data 25 gives "25", while a null entity or null data gives the four letters
        // "null" rather than an empty view.
        if ((dirtyFlags & 0x3L) != 0) {

                if (entity != null) {
                    // read entity.data
                    entityData = entity.getData();
                }
                // read ("") + (entity.data)
                javaLangStringEntityData = ("") + (entityData);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, javaLangStringEntityData);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
        flag mapping end*/
    @NonNull
    public static ItemBuyBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // bind accepts only a root tagged with this layout's tag; anything else throws before
            // a binding is built.
            if (!"layout/item_buy_bar_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }

            return new ItemBuyBarBinding(bindingComponent, view);
    }

}
