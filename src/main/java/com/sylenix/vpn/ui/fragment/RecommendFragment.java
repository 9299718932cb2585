/*
 * List page for overseas recommendations backed by a HomeViewModel, shown in the shared
 * toolbar-plus-RecyclerView layout.
 */
package com.sylenix.vpn.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseListFragment;
import com.sylenix.vpn.R;
import com.sylenix.vpn.viewmodel.HomeViewModel;

/**
 * 推荐
 * */
public class RecommendFragment extends BaseListFragment {

    @Override
    protected IViewModule setViewModule() {
        return createViewModule();
    }

    protected HomeViewModel createViewModule(){
        return new HomeViewModel();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_toolbar_recyclerview;
    }

    @Override
    protected void config() {
        super.config();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Hides the toolbar's left view, so this page has no left-side toolbar control; mLeftView
        // must already exist once super.init returns.
        mLeftView.setVisibility(View.GONE);
        setPageTitle(R.string.overseas_recommend);
    }
}
