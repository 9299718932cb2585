/*
 * Pages through the user's exchange codes of one kind, chosen by the type passed in, and copies a
 * code's value to the clipboard when its item is tapped.
 */
package com.sylenix.vpn.viewmodel;

import android.support.annotation.NonNull;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.basemodule.base.BaseListViewModule;
import com.calnemex.basemodule.utils.Utils;
import com.sylenix.vpn.api.module.MainApi;
import com.sylenix.vpn.entity.main.ExchangeCodeEntity;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.UserManager;

public class PromoteListViewModel extends BaseListViewModule {
    private int promoteType;

    public PromoteListViewModel(int promoteType) {
        this.promoteType = promoteType;
    }

    @Override
    protected void requestData() {
        super.requestData();

        // Type 11 requests code type 1 and type 12 requests code type 2; any other type requests
        // nothing.
        if (promoteType == 11) {
            requestPromoterList(1);
        } else if (promoteType == 12) {
            requestPromoterList(2);
        }
    }

    private void requestPromoterList(int codeType) {
        UserEntity user = UserManager.getInstance().getUser();
        // With no user from UserManager nothing is requested; the code type doubles as the
        // observer's task id.
        if (user != null) {
            MainApi.getExchangeCodes(user.getPromoterID(), codeType, mPage).subscribe(getObserver(codeType));
        }
    }

    @Override
    protected void onItemClick(int viewType, @NonNull IBaseMulInterface item) {
        if (item instanceof ExchangeCodeEntity) {
            ExchangeCodeEntity exchangeCodeEntity = (ExchangeCodeEntity) item;
            Utils.copyText(exchangeCodeEntity.getCodeValue());
        }
    }
}
