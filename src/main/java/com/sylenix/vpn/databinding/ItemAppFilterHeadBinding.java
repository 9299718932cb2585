/*
 * Holds a single text view for a header row and binds no data to it. The constructor's
 * invalidateAll sets bit 0x1, and executeBindings only takes and clears that bit, so
 * hasPendingBindings turns false after the first pass. Any text must be set directly through the
 * public text field.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public class ItemAppFilterHeadBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            null;
    // views
    @NonNull
    public final TextView text;
    // dirty flag
    private  long dirtyFlags = -1L;

public ItemAppFilterHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 0);
// One view is mapped, the root itself at index 0, and its binding tag is cleared once it is held.
final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text  = (TextView) bindings[0];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

          synchronized(this) {
                dirtyFlags = 0x1L;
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
		// No variable is stored for any id.
		boolean variableSet = true;
    
     return variableSet;
}



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
    }




    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock is the whole pass; there is nothing to push
        // to the view.
        long dirtyFlags = 0;
        synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;

        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
    @NonNull
    public static ItemAppFilterHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            if (!"layout/item_app_filter_head_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }

            return new ItemAppFilterHeadBinding(bindingComponent, view);
    }

}
