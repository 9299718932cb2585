/*
 * List page backed by a PromoteListViewModel created for the page index taken from the INT
 * argument.
 */
package com.sylenix.vpn.ui.fragment;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseListFragment;
import com.sylenix.vpn.viewmodel.PromoteListViewModel;

public class SimpleListFragment extends BaseListFragment {

    private int pageIndex;

    @Override
    protected IViewModule setViewModule() {
        return createViewModule();
    }

    @Override
    protected void config() {
        super.config();
        // getArguments is used without a null check, so arguments must be set before this fragment
        // is configured; a missing INT key yields 0.
        pageIndex = getArguments().getInt("INT");
    }

    protected PromoteListViewModel createViewModule(){
        return new PromoteListViewModel(pageIndex);
    }
}
