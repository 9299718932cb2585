/*
 * Concrete proxy over BaseViewModule whose item-click, view-click and submit overrides are all
 * empty, so these three calls do nothing.
 */
package com.calnemex.basemodule.proxy;

import android.support.annotation.NonNull;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.basemodule.base.BaseViewModule;

public class CommApiProxy extends BaseApiProxy<BaseViewModule> {

    public CommApiProxy(BaseViewModule baseViewModule) {
        super(baseViewModule);
    }

    @Override
    public void onItemClick(int position, @NonNull IBaseMulInterface mIMultipleItem) {

    }

    @Override
    public void onClickView(int viewId, IBaseMulInterface item) {

    }

    /**
     * No request is built or subscribed here.
     */
    @Override
    public void submitRequest() {

    }
}
