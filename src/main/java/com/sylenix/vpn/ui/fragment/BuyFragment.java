/*
 * List page for buying, backed by a GoodsListViewModule that the base list fragment obtains
 * through setViewModule; this class only supplies the layout and the page title.
 */
package com.sylenix.vpn.ui.fragment;

import android.os.Bundle;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseListFragment;
import com.sylenix.vpn.R;
import com.sylenix.vpn.viewmodel.GoodsListViewModule;

/**
 * 购买
 * */
public class BuyFragment extends BaseListFragment {

    @Override
    protected IViewModule setViewModule() {
        return createViewModule();
    }

    /**
     * Protected so a subclass can supply a different module while setViewModule keeps returning
     * it.
     */
    protected GoodsListViewModule createViewModule(){
        return new GoodsListViewModule();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_buy;
    }

    @Override
    protected void config() {
        super.config();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setPageTitle(R.string.buy);
    }
}
