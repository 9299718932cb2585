/*
 * Shows a goods entity in a recommend item rooted in a RelativeLayout, writing its title and a
 * price line of a string resource plus the float price. Calling setGoods records the entity, sets
 * bit 0x1 and requests a rebind. executeBindings clears the bits under a lock and updates both
 * TextViews when bit 0x1 or the full-rebind bit 0x4 was set. The constructor calls invalidateAll
 * last so the views are filled on the first pass, and bind rejects a root whose layout tag does
 * not match.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnemex.basemodule.base.BaseViewModule;
import com.sylenix.vpn.R;
import com.sylenix.vpn.entity.main.GoodsEntity;

public class RecommendGoodsItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The buy view has no binding expression, so it is located by its id and stored at slot 3
        // of the mapped views.
        sViewsWithIds.put(R.id.buy, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView buyButton;
    @NonNull
    private final TextView priceView;
    @NonNull
    public final TextView titleView;
    // variables
    @Nullable
    private GoodsEntity goods;
    @Nullable
    private BaseViewModule viewModule;
    /**
     * All bits start set; invalidateAll in the constructor replaces them with 0x4, the full-rebind
     * bit, while 0x1 tracks goods changes.
     */
    private long mDirtyFlags = -1L;

    public RecommendGoodsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: root 0, title 1, price 2, buy button 3. The tag resets below strip binding
        // markers from the bound views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.buyButton = (TextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 2 and 9 are accepted; any other id yields false.
        if (2 == variableId) {
            setGoods((GoodsEntity) variable);
        } else if (9 == variableId) {
            setViewModule((BaseViewModule) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGoods(@Nullable GoodsEntity Goods) {
        this.goods = Goods;
        // Marking the bit inside the lock keeps it from racing with executeBindings, which reads
        // and resets the flags under the same monitor.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModule(@Nullable BaseViewModule ViewModule) {
        this.viewModule = ViewModule;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear means a goods change made while binding sets a new bit and schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsEntity goods = this.goods;

        float goodsPriceUsa = 0f;
        String priceViewResourcesStringRmb = null;
        String priceViewResourcesStringRmbGoodsPriceUsa = null;
        String goodsTitle = null;

        // 0x5 combines the goods bit and the full-rebind bit. For goods priced 3.99f the price
        // view gets the resource text followed by "3.99". Null goods leaves the price at 0f,
        // giving the resource text plus "0.0", with a null title.
        if ((dirtyFlags & 0x5L) != 0) {


            if (goods != null) {
                // read goods.priceUsa
                goodsPriceUsa = goods.getPriceUsa();
                // read goods.title
                goodsTitle = goods.getTitle();
            }


            // read context.getString(R.string.rmb)
            priceViewResourcesStringRmb = priceView.getResources().getString(R.string.rmb);
            // read context.getString(R.string.rmb) + goods.priceUsa
            priceViewResourcesStringRmbGoodsPriceUsa = priceViewResourcesStringRmb + goodsPriceUsa;
        }

        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.priceView, priceViewResourcesStringRmbGoodsPriceUsa);
            TextViewBindingAdapter.setText(this.titleView, goodsTitle);
        }
    }

    @NonNull
    public static RecommendGoodsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Unless the root's tag equals this layout tag, a RuntimeException reports the tag
        // actually present.
        if (!"layout/item_recommend_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendGoodsItemBinding(bindingComponent, view);
    }
}
