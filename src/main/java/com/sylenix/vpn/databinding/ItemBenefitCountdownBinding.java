/*
 * Binds a benefit entry into a frame row with an icon, a name and a countdown view that receives
 * the whole entity. Bit 0x1 marks a new benefit, and bit 0x4, set by invalidateAll, forces a full
 * pass. Mask 0x5 joins the two, so either one rereads name and URL and refreshes all three views.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.calnemex.basedatabinding.bindingadapter.ImageBindingAdapter;
import com.sylenix.vpn.entity.benefit.BenefitEntity;
import com.sylenix.vpn.ui.widget.CountdownTextView;
import com.sylenix.vpn.viewmodel.BenefitCenterViewModule;

public class ItemBenefitCountdownBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            null;
    // views
    @NonNull
    public final CountdownTextView countdown;
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final TextView name;
    @NonNull
    public final android.widget.FrameLayout container;
    // variables
    @Nullable
    private BenefitEntity benefit;
    @Nullable
    private BenefitCenterViewModule viewModel;
    // dirty flag
    private  long dirtyFlags = -1L;

public ItemBenefitCountdownBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 0);
// Four tagged views are mapped: 0 container, 1 icon, 2 name, 3 countdown. Each tag is cleared once
// the view is held.
final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.countdown  = (CountdownTextView) bindings[3];
        this.countdown.setTag(null);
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
                // Bit 0x4 lies in mask 0x5, so this full refresh runs every read and every view
                // update in executeBindings.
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
    // Id 2 goes to setBenefit and id 9 to setViewModel. Each casts its value, and any other id
    // returns false.
    if (2 == variableId) {
        setBenefit((BenefitEntity) variable);
    }
    else if (9 == variableId) {
        setViewModel((BenefitCenterViewModule) variable);
    }
    else {
        variableSet = false;
    }

    
     return variableSet;
}

    public void setBenefit(@Nullable  BenefitEntity Benefit) {
    // Setting 0x1 and requesting a rebind makes the next pass reread name and URL and hand the
    // entity to the countdown view.
    this.benefit  = Benefit;
            // explicit synchronizing rooted fields
          synchronized(this) {
                dirtyFlags |= 0x1L;
          }
        notifyPropertyChanged(2);
        super.requestRebind();

    }
    public void setViewModel(@Nullable  BenefitCenterViewModule ViewModel) {
    this.viewModel  = ViewModel;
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

            // The entity reference is copied once, so the reads and the countdown call below see
            // the same object even if setBenefit runs meanwhile.
            BenefitEntity benefit = this.benefit;

            String benefitUrl = null;


            String benefitName = null;



        if ((dirtyFlags & 0x5L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                if (benefit != null) {
                    // read benefit.name
                    benefitName = benefit.getName();
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {

                if (benefit != null) {
                    // read benefit.url
                    benefitUrl = benefit.getUrl();
                }
            }
        }


        if ((dirtyFlags & 0x5L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // The countdown view gets the benefit itself, including null when none is set,
                // rather than a derived string.
                this.countdown.setBenefitEntity(benefit);
            }

                // Example: setBenefit leaves flags 0x1; 0x1 & 0x5 is nonzero, so the countdown,
                // icon and name all update in this one pass.
                ImageBindingAdapter.setImage(this.icon, benefitUrl, 0.0f, false, 0, 0, 0, false, 0.0f, 0, false, 0, 0);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.name, benefitName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): benefit
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag mapping end*/
    @NonNull
    public static ItemBenefitCountdownBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            if (!"layout/item_benefit_countdown_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }

            return new ItemBenefitCountdownBinding(bindingComponent, view);
    }

}
