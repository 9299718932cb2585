/*
 * A paged list whose type picks its data source: type 10 loads charge records, any other type
 * requests nothing, and row taps are ignored.
 */
package com.sylenix.vpn.viewmodel;

import android.support.annotation.NonNull;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.basemodule.base.BaseListViewModule;
import com.sylenix.vpn.api.module.MainApi;

public class TypedListViewModule extends BaseListViewModule {

    private int type;

    public TypedListViewModule(int type) {
        super();
        this.type = type;
    }

    @Override
    protected void onItemClick(int position, @NonNull IBaseMulInterface baseMulInterface) {

    }

    @Override
    protected void requestData() {

        // The current mPage is sent with each request under action id 6000.
        if(type == 10){
            MainApi.getChargeRecords(mPage).subscribe(getObserver(6000));
        }
    }
}
