/*
 * Fills one charge-record list row from a ChargeRecordEntity: an icon, a plan name, a time and a
 * price. A caller builds it through bind, which checks the root's layout tag, and then sets the
 * record with setChargeRecord or setVariable. Each setter marks a bit in mDirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits and writes the record's values to
 * the four child views. No observable fields are watched, so a record whose getters later return
 * new values is shown again only after another set or invalidateAll.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylenix.vpn.entity.main.ChargeRecordEntity;

public class ChargeRecordItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView vipPriceNameView;
    @NonNull
    private final TextView timeView;
    @NonNull
    private final TextView priceView;

    @Nullable
    private ChargeRecordEntity chargeRecord;

    /**
     * Bit 0x1 means the record changed and 0x2 means a full refresh. Starting at -1 sets every bit
     * until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ChargeRecordItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the five tagged views of the layout into an array, with the root at index 0.
        // The binding tag is then cleared from each view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView)bindings[1];
        this.iconView.setTag(null);
        this.vipPriceNameView = (TextView)bindings[2];
        this.vipPriceNameView.setTag(null);
        this.timeView = (TextView)bindings[3];
        this.timeView.setTag(null);
        this.priceView = (TextView)bindings[4];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is needed, because the mask 0x3 that executeBindings
                // tests already covers it.
                mDirtyFlags = 0x2L;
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
        // 2 is the variable id of chargeRecord
        if (2 == variableId) {
            setChargeRecord((ChargeRecordEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChargeRecord(@Nullable ChargeRecordEntity ChargeRecord) {
        this.chargeRecord = ChargeRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to observers of this binding under variable id 2. requestRebind then
        // schedules executeBindings.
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
        // Takes and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String showPriceChargeRecord = null;
        String showTimeChargeRecord = null;
        String configVipPriceNameChargeRecord = null;
        Drawable iconViewChargeRecordGetDrawable = null;
        ChargeRecordEntity chargeRecord = this.chargeRecord;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null record the four locals stay null and each view is given null, so no
                // values from an earlier record remain.
                if (chargeRecord != null) {
                    showPriceChargeRecord = chargeRecord.getShowPrice();
                    iconViewChargeRecordGetDrawable = chargeRecord.getDrawable();
                    showTimeChargeRecord = chargeRecord.getShowTime();
                    configVipPriceNameChargeRecord = chargeRecord.getConfigVipPriceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, iconViewChargeRecordGetDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vipPriceNameView, configVipPriceNameChargeRecord);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, showTimeChargeRecord);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, showPriceChargeRecord);
        }
    }

    @NonNull
    public static ChargeRecordItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not the charge-record row layout's tag, for example a root
        // inflated from another item layout.
        if (!"layout/item_charge_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChargeRecordItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): chargeRecord
        flag 1 (0x2L): null
    flag mapping end*/
}
