/*
 * List page of server nodes driven by a NodeListViewModel. Its config also stores the integer TYPE
 * argument, which stays 0 when no arguments were set.
 */
package com.sylenix.vpn.ui.fragment;

import android.os.Bundle;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseListFragment;
import com.sylenix.vpn.viewmodel.NodeListViewModel;

public class ServerListFragment extends BaseListFragment {

    private int type;

    @Override
    protected IViewModule setViewModule() {
        return createViewModule();
    }

    @Override
    protected void config() {
        super.config();
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("TYPE");
        }
    }

    /**
     * Protected so a subclass can return a different NodeListViewModel.
     */
    protected NodeListViewModel createViewModule(){
        return new NodeListViewModel();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

}
