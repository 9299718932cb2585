/*
 * Generic list page whose view module is a TypedListViewModule built from the integer TYPE
 * argument.
 */
package com.sylenix.vpn.ui.fragment;

import android.os.Bundle;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseListFragment;
import com.sylenix.vpn.viewmodel.TypedListViewModule;

public class CommListFragment extends BaseListFragment {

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
     * Reads type when the module is constructed, so the module gets the argument only if config
     * has already run. Otherwise it receives the field's default 0, which is also the value when
     * no arguments were set.
     */
    protected TypedListViewModule createViewModule(){
        return new TypedListViewModule(type);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }
}
