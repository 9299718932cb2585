/*
 * Binds a benefit entry's image URL and name into a frame row that also holds an enter label.
 * setBenefit sets bit 0x1 and invalidateAll sets bit 0x2; either one, under mask 0x3, reloads the
 * icon and name. The enter label is exposed as a field but gets no bound data.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.calnemex.basedatabinding.bindingadapter.ImageBindingAdapter;
import com.sylenix.vpn.R;
import com.sylenix.vpn.entity.benefit.BenefitEntity;

public class ItemBenefitBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The enter view carries an id rather than a binding tag, so this table tells mapBindings
        // to put the view with R.id.enter at index 3 of the result.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.enter, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final TextView enter;
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final TextView name;
    // variables
    @Nullable
    private BenefitEntity benefit;
    // dirty flag
    private  long dirtyFlags = -1L;

public ItemBenefitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 0);
final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Unlike the tagged views, the enter view's tag is left alone because it was located by
        // id.
        this.enter  = (TextView) bindings[3];
        this.icon  = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.name  = (TextView) bindings[2];
        this.name.setTag(null);
        this.container  = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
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
    // Id 2 is the only accepted variable. A wrong-typed value throws on the cast, and other ids
    // report false.
    if (2 == variableId) {
        setBenefit((BenefitEntity) variable);
    }
    else {
        variableSet = false;
    }

    
     return variableSet;
}

    public void setBenefit(@Nullable  BenefitEntity Benefit) {
    // The field is written before the lock and the dirty bit inside it. The rebind that follows
    // reads the field in executeBindings.
    this.benefit  = Benefit;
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
        synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;

        }
            String benefitUrl = null;

            String benefitName = null;
            BenefitEntity benefit = this.benefit;


        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {

                // Name and URL are read under two separate checks of the same mask. A null benefit
                // leaves both null, which clears the icon and the name.
                if (benefit != null) {
                    // read benefit.name
                    benefitName = benefit.getName();
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                if (benefit != null) {
                    // read benefit.url
                    benefitUrl = benefit.getUrl();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: the first pass has flags 0x2; 0x2 & 0x3 is nonzero, so with no benefit yet
            // both views are set from null.
            ImageBindingAdapter.setImage(this.icon, benefitUrl, 0.0f, false, 0, 0, 0, false, 0.0f, 0, false, 0, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, benefitName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): benefit
        flag 1 (0x2L): null
        flag mapping end*/
    @NonNull
    public static ItemBenefitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            if (!"layout/item_benefit_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }

            return new ItemBenefitBinding(bindingComponent, view);
    }

}
