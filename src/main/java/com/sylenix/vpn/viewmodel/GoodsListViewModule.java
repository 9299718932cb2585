/*
 * Loads the goods list and lays it out in sections: hot goods first with no header, then time
 * goods and flow goods, each under a header bar. A refresh reply is cached in SimpleCacheManager
 * and replayed when a first-page refresh fails. Each handled reply also fetches and stores the pay
 * types. Tapping a goods row opens a pay-way dialog for it.
 */
package com.sylenix.vpn.viewmodel;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.baselist.entity.SimpleEntity;
import com.calnemex.basemodule.base.BaseListViewModule;
import com.calnemex.basemodule.manager.SimpleCacheManager;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.commonmodule.help.DialogHelp;
import com.calnemex.commonmodule.utils.app.Assert;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.api.module.MainApi;
import com.sylenix.vpn.entity.main.GoodsData;
import com.sylenix.vpn.entity.main.GoodsEntity;
import com.sylenix.vpn.entity.main.PayTypeEntity;
import com.sylenix.vpn.ui.dialog.PayWayDialog;

import java.util.List;

public class GoodsListViewModule extends BaseListViewModule {

    public GoodsListViewModule() {
        super();
        // Load-more is off; requestData still sends mPage with each request.
        isLoadingMoreEnable = false;
    }

    @Override
    protected void requestData() {
        MainApi.getGoodsList(mPage)
                .subscribe(getObserver(6000));
    }

    @Override
    protected void handlerData(int actionId, Object o) {
        if(o instanceof GoodsData){
            GoodsData goodsData = (GoodsData) o;

            List<GoodsEntity> hotList
                    = goodsData.getHotList();
            List<GoodsEntity> timeList
                    = goodsData.getTimeList();
            List<GoodsEntity> flowList
                    = goodsData.getFlowList();

            // A null or empty section is skipped along with its header, so no bar appears above an
            // empty section.
            if(Assert.isNonEmptyColl(hotList)) {
                mData.addAll(hotList);
            }
            if(Assert.isNonEmptyColl(timeList)) {
                mData.add(new SimpleEntity(R.layout.item_buy_bar,
                        ResourceUtil.getString(R.string.buy_bar_time)));
                mData.addAll(timeList);
            }
            if(Assert.isNonEmptyColl(flowList)) {
                mData.add(new SimpleEntity(R.layout.item_buy_bar,
                        ResourceUtil.getString(R.string.buy_bar_flow)));
                mData.addAll(flowList);
            }

            // 缓存有效数据
            if(isRefresh) {
                // Only refresh replies are cached; this is the data onResponseError replays.
                SimpleCacheManager.getInstance()
                        .put("MAIN_BUY_LIST", o);
            }

            notifyDataSetChanged();

            // 缓存PayType
            cachePayTypes();
        }
    }

    private void cachePayTypes() {
        // Pay types are fetched again each time goods data is handled. The TypeToken records the
        // generic element type of the list when it is stored.
        MainApi.getPayTypes()
                .subscribe(new CommonObserver(){
                    @Override
                    public void onNext(Object o) {
                        handlePayTypes((List<PayTypeEntity>) o);
                    }

                    private void handlePayTypes(List<PayTypeEntity> t) {
                        SharePreUtil.putObject("PAY_TYPE_LIST",
                                new TypeToken<List<PayTypeEntity>>(){}.getType() , t);
                    }
                });
    }

    @Override
    public void onResponseError(int actionId) {

        // Falls back only when a first-page refresh fails and a cache exists; the cached GoodsData
        // then goes through onResponseSuccess like a server reply.
        if(isRefresh && mPage == 1){
            GoodsData data = SimpleCacheManager.getInstance()
                    .get("MAIN_BUY_LIST", GoodsData.class);
            if(data != null) {
                onResponseSuccess(actionId, data);
                return;
            }
        }

        super.onResponseError(actionId);
    }

    @Override
    protected void onItemClick(int position, @NonNull IBaseMulInterface baseMulInterface) {

        // Header bars are SimpleEntity rows, so tapping them does nothing.
        if(baseMulInterface instanceof GoodsEntity){
            // 显示选择支付方式弹窗
            PayWayDialog payWayDialog = PayWayDialog
                    .newInstance((GoodsEntity) baseMulInterface);
            DialogHelp.show(mContext,
                    payWayDialog, "PayWayDialog");
        }
    }
}
