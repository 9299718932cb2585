/*
 * Binds one goods tile: the entity's background, its title, and a price string built from a
 * currency resource plus getPriceUsa. The buy view is not bound to data. It is found by its id and
 * exposed as buyButton for the caller to use directly. setGoods marks bit 0x1 and invalidateAll
 * sets bit 0x2. executeBindings rewrites the three bound properties whenever either bit is set.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylenix.vpn.R;
import com.sylenix.vpn.entity.main.GoodsEntity;

public class GoodsItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the buy view's id to slot 3 of the bindings array, so mapBindings finds that view
        // by id rather than by a binding tag.
        sViewsWithIds.put(com.sylenix.vpn.R.id.buy, 3);
    }
    // views
    @NonNull
    public final TextView buyButton;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView priceView;

    @Nullable
    private GoodsEntity goods;

    private long mDirtyFlags = -1L;

    public GoodsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Unlike the bound views, this one gets no setTag(null) call, since it was located by id.
        this.buyButton = (TextView)bindings[3];
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView)bindings[1];
        this.titleView.setTag(null);
        this.priceView = (TextView)bindings[2];
        this.priceView.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of goods
        if (2 == variableId) {
            setGoods((GoodsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoods(@Nullable GoodsEntity Goods) {
        this.goods = Goods;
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
            // Flags are read and cleared under the lock, so changes that arrive mid-bind set bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float goodsPriceUsa = 0f;
        Drawable goodsBackground = null;
        GoodsEntity goods = this.goods;
        java.lang.String priceViewResourcesStringRmbGoodsPriceUsa = null;
        java.lang.String goodsTitle = null;

        // The price string is built on every pass with either flag set: the rmb resource text
        // followed by the float in Java form. So 9.9f appends 9.9, and a null goods appends 0.0
        // because goodsPriceUsa stays 0f.
        if ((dirtyFlags & 0x3L) != 0) {
                // Without an entity, the background and title stay null, so the root gets no
                // background and the title is cleared.
                if (goods != null) {
                    // read goods.priceUsa
                    goodsPriceUsa = goods.getPriceUsa();
                    // read goods.background
                    goodsBackground = goods.getBackground();
                    // read goods.title
                    goodsTitle = goods.getTitle();
                }


                // read priceView.getResources().getString(R.string.rmb) + goods.priceUsa
                priceViewResourcesStringRmbGoodsPriceUsa = this.priceView.getResources().getString(R.string.rmb) + goodsPriceUsa;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The background goes on the RelativeLayout root, so the whole tile takes the entity's
            // drawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, goodsBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, goodsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, priceViewResourcesStringRmbGoodsPriceUsa);
        }
    }

    @NonNull
    public static GoodsItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries the goods item layout's tag.
        if (!"layout/item_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): null
    flag mapping end*/
}
