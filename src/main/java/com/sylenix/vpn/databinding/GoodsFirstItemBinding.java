/*
 * Binds one goods entity into an item layout rooted in a FrameLayout: the title text and a price
 * line made of a string resource followed by the goods' float price. setGoods stores the entity,
 * sets dirty bit 0x1 and asks for a rebind. executeBindings later takes a snapshot of the bits and
 * rewrites both TextViews when the goods bit or the full-rebind bit 0x4 is set. The constructor
 * ends with invalidateAll, so the first pass is a full bind. The static bind method checks the
 * root view's layout tag before it constructs.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnemex.basemodule.base.BaseViewModule;
import com.sylenix.vpn.R;
import com.sylenix.vpn.entity.main.GoodsEntity;

public class GoodsFirstItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the view with id buy to slot 3, so mapBindings puts the buy button at bindings[3]
        // even though it carries no binding expression.
        sViewsWithIds.put(R.id.buy, 3);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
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
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x4. Bit 0x1
     * marks a new goods value and 0x4 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    public GoodsFirstItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects four views by index: root at 0, title at 1, price at 2 and the buy button at 3.
        // Clearing their tags below removes the binding markers from the views bound here.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.buyButton = (TextView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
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
        // Any id other than 2 or 9 returns false, telling the caller this binding has no such
        // variable.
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
        // The bit is set under the same lock executeBindings uses to read and clear the flags, so
        // goods set during a bind pass lands in the next pass instead of being lost.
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
        // Reads and zeroes the flags as one step; anything marked dirty after this sets fresh bits
        // and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsEntity goods = this.goods;

        float goodsPriceUsa = 0f;
        String priceViewResourcesStringRmb = null;
        String priceViewResourcesStringRmbGoodsPriceUsa = null;
        String goodsTitle = null;

        // Mask 0x5 is the goods bit plus the full-rebind bit. With null goods the price stays 0f
        // and the title null, so the price view shows the resource text plus "0.0". A price of
        // 12.5f gives the resource text plus "12.5", and 10f gives "10.0", because float
        // concatenation always keeps a decimal part.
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
    public static GoodsFirstItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; any other tag, or none, throws a
        // RuntimeException that names the tag found.
        if (!"layout/item_recommend_goods_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsFirstItemBinding(bindingComponent, view);
    }
}
