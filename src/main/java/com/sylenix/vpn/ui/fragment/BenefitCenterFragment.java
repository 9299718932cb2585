/*
 * List page that shows the benefit center through a BenefitCenterViewModule, using the shared
 * toolbar-plus-RecyclerView layout with its own title.
 */
package com.sylenix.vpn.ui.fragment;

import android.os.Bundle;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseListFragment;
import com.sylenix.vpn.R;
import com.sylenix.vpn.viewmodel.BenefitCenterViewModule;

public class BenefitCenterFragment extends BaseListFragment {

    @Override
    protected IViewModule setViewModule() {
        return createViewModule();
    }

    protected BenefitCenterViewModule createViewModule(){
        return new BenefitCenterViewModule();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_toolbar_recyclerview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setPageTitle(R.string.benefit_center);
        // Passes 0 instead of a drawable resource for the toolbar's left icon.
        setLeftDrawable(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
