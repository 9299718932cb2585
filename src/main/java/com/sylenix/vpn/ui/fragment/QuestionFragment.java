/*
 * List page whose rows come from a QuestionListViewModule; layout and other behavior come from the
 * base list fragment.
 */
package com.sylenix.vpn.ui.fragment;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseListFragment;
import com.sylenix.vpn.viewmodel.QuestionListViewModule;

public class QuestionFragment extends BaseListFragment {

    @Override
    protected IViewModule setViewModule() {
        return createViewModule();
    }

    protected QuestionListViewModule createViewModule(){
        return new QuestionListViewModule();
    }
}
