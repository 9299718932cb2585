/*
 * App filter list page backed by an AppFilterModule; the toolbar's right button calls the module's
 * save.
 */
package com.sylenix.vpn.ui.fragment;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseListFragment;
import com.sylenix.vpn.R;
import com.sylenix.vpn.viewmodel.AppFilterModule;

/**
 * app过滤
 * */
public class AppFilterFragment extends BaseListFragment {
    @Override
    protected IViewModule setViewModule() {
        return createViewModule();
    }

    protected AppFilterModule createViewModule(){
        return new AppFilterModule();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_app_filter;
    }

    @Override
    public void onRightClick() {
        // Before the module exists, a right-button tap is ignored.
        if(mViewModule != null){
            ((AppFilterModule)mViewModule).save();
        }
    }
}
