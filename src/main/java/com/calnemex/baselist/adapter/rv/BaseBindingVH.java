/*
 * Wraps a data binding in a RecyclerView holder whose item view is the binding's root, so adapters
 * reach the bound layout through getBinding.
 */
package com.calnemex.baselist.adapter.rv;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BaseBindingVH<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final B binding;

    public BaseBindingVH(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
