/*
 * Shows one exchange code as text in a single-view list item. bind checks the root tag and builds
 * the binding. setExchangeCode, or setVariable with id 2, stores the entity, marks dirty bit 0x1
 * and requests a rebind. executeBindings then copies getCodeValue into codeView. Bit 0x2 marks the
 * full refresh that the constructor asks for.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylenix.vpn.entity.main.ExchangeCodeEntity;

public class ExchangeCodeItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView codeView;

    @Nullable
    private ExchangeCodeEntity exchangeCode;

    private long mDirtyFlags = -1L;

    public ExchangeCodeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two tagged views are mapped: index 0 is the FrameLayout root and index 1 is the code
        // text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.codeView = (TextView)bindings[1];
        this.codeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of exchangeCode
        if (2 == variableId) {
            setExchangeCode((ExchangeCodeEntity) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setExchangeCode(@Nullable ExchangeCodeEntity ExchangeCode) {
        this.exchangeCode = ExchangeCode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // The flags are copied and zeroed in one locked step, so a change made while binding
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String exchangeCodeCodeValue = null;
        ExchangeCodeEntity exchangeCode = this.exchangeCode;

        // The mask 0x3 fires on either a new entity or a full refresh. A null entity leaves the
        // code text null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (exchangeCode != null) {
                    exchangeCodeCodeValue = exchangeCode.getCodeValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeView, exchangeCodeCodeValue);
        }
    }

    @NonNull
    public static ExchangeCodeItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for the exchange-code item layout is accepted; any other tag throws.
        if (!"layout/item_exchange_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExchangeCodeItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): exchangeCode
        flag 1 (0x2L): null
    flag mapping end*/
}
