/*
 * Wraps the VPN backend's protobuf endpoints as static methods, each returning an RxJava
 * Observable of app-level entities. Every method gets the service interface through requireService
 * and sends either a body from RequestHelper or a protobuf request it builds and signs itself,
 * then converts the acknowledgement in a map step. RequestHelper.isRequestSuccess judges success
 * in one of two places. Inside filter, a failed response emits no item and the stream just
 * completes; inside map, a failure becomes false or an empty list. The signed requests follow one
 * pattern: a millisecond timestamp, an MD5 digest over the parameters, and the same values set on
 * the request builder.
 */
package com.sylenix.vpn.api.module;

import android.text.TextUtils;

import com.calnemex.basemodule.base.BaseModule;
import com.calnemex.basemodule.entity.CommListData;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.commonmodule.utils.app.Assert;
import com.calnemex.network.Encryption;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.VpnCoreSet;
import com.sylenix.vpn.entity.main.AppEntity;
import com.sylenix.vpn.entity.main.ChargeRecordEntity;
import com.sylenix.vpn.entity.main.DeviceConnEntity;
import com.sylenix.vpn.entity.main.ExchangeCodeEntity;
import com.sylenix.vpn.entity.main.GoodsData;
import com.sylenix.vpn.entity.main.GoodsEntity;
import com.sylenix.vpn.entity.main.NodeEntity;
import com.sylenix.vpn.entity.main.PayTypeEntity;
import com.sylenix.vpn.entity.main.RecommendData;
import com.sylenix.vpn.entity.main.RecommendEntity;
import com.sylenix.vpn.entity.main.ServerListData;
import com.sylenix.vpn.manager.HttpManager;
import com.sylenix.vpn.request.RequestHelper;
import com.sylenix.vpn.request.SignParamBuilder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Holds static request methods and keeps no state between calls; extending BaseModule supplies the
 * toMainThread() transformer that several methods apply through compose.
 */
public class MainApi extends BaseModule {

    /**
     * Every method here resolves its service through this one call, so the service lookup is
     * changed in a single place.
     */
    private static com.sylenix.vpn.api.MainApi requireService() {
        return HttpManager.getInstance().getService(com.sylenix.vpn.api.MainApi.class);
    }

    /**
     * Emits at most one item: when the server reports failure, the filter drops the response and
     * subscribers see completion with no data. The request and mapping run on the io scheduler,
     * and results are delivered on the Android main thread.
     */
    public static Observable<CommListData<ServerListData>> getServerList() {
        return requireService().serverList(RequestHelper.buildCommonBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(new Predicate<VpnCoreSet.AckServerList>() {
                    @Override
                    public boolean test(VpnCoreSet.AckServerList ackServerList) throws Exception {
                        return RequestHelper.isRequestSuccess(ackServerList.getAckCommon(), true);
                    }
                })
                .map(new Function<VpnCoreSet.AckServerList, CommListData<ServerListData>>() {
                    @Override
                    public CommListData<ServerListData> apply(VpnCoreSet.AckServerList ackServerList) throws Exception {
                        // Each ServerByLevel group becomes one ServerListData, and each server
                        // inside it becomes a NodeEntity. Every node copies its group's level,
                        // cost and level name, so a node carries its tier with no link back to the
                        // group. E.g. a level 2 group with cost 5 and three servers gives one
                        // ServerListData holding three NodeEntity objects, each with level 2 and
                        // score 5.
                        List<VpnCoreSet.AckServerList.ServerByLevel> serverByLevelList = ackServerList.getData().getServerByLevelListList();
                        LogUtil.d("serverList", "list = " + serverByLevelList);
                        List<ServerListData> dataList = new ArrayList<>();
                        // A null group list gives an empty dataList instead of an exception.
                        if (serverByLevelList != null) {
                            for (int i = 0; i < serverByLevelList.size(); i++) {
                                List<NodeEntity> nodeEntities = new ArrayList<>();
                                VpnCoreSet.AckServerList.ServerByLevel serverByLevel = serverByLevelList.get(i);
                                for (VpnCoreSet.AckServerList.Server server : serverByLevel.getServerListList()) {
                                    NodeEntity nodeEntity = new NodeEntity();
                                    nodeEntity.setIconUrl(server.getIconUrl());
                                    nodeEntity.setPoolID(server.getPoolID());
                                    nodeEntity.setLevel(serverByLevel.getLevel());
                                    nodeEntity.setScore(serverByLevel.getServerCost());
                                    nodeEntity.setServerName(server.getServerName());
                                    nodeEntity.setLevelName(serverByLevel.getLevelName());
                                    nodeEntities.add(nodeEntity);
                                }
                                dataList.add(new ServerListData(serverByLevel.getLevel(),
                                        serverByLevel.getServerCost(),
                                        serverByLevel.getLevelName(),
                                        nodeEntities));
                            }
                        }
                        // The first CommListData slot is left null here, so callers get only the
                        // converted list.
                        return new CommListData<>(null, dataList);
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the filtered calls, this always maps the response to one DeviceConnEntity, whose
     * code, message, JSON and score express success or failure.
     */
    public static Observable<DeviceConnEntity> connectDevice(String poolID) {
        // The same timestamp string goes into both the digest and the request, so it must be
        // computed once and reused; two separate clock reads could differ.
        final String timeStamp = System.currentTimeMillis() + "";
        // MD5 signature over the request parameters plus the shared key
        final String sign = Encryption.encodeMD5ToString("poolID=" + poolID + "&timeStamp=" + timeStamp
                + "&key=<your-sign-key>");
        // The builder must receive exactly the poolID and timestamp that were signed.
        final VpnCoreSet.ReqDeviceConnection reqDeviceConnection = VpnCoreSet.ReqDeviceConnection.newBuilder()
                .setTimeStamp(timeStamp)
                .setSign(sign)
                .setPoolID(poolID)
                .build();
        LogUtil.d("MainModule", "sign = " + sign, "\n poolID = " + poolID);
        // The serialized protobuf bytes are sent with RequestHelper's protobuf media type.
        final RequestBody requestBody = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, reqDeviceConnection.toByteArray());
        // map runs after compose(toMainThread()), so it executes on whichever thread that
        // transformer delivers to; this matters because the failure branch below shows a toast.
        return requireService().deviceConnection(requestBody)
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckDeviceConnection, DeviceConnEntity>() {
                    @Override
                    public DeviceConnEntity apply(VpnCoreSet.AckDeviceConnection response) throws Exception {
                        String jsonStr = "";
                        VpnCoreSet.AckCommon ackCommon = response.getAckCommon();
                        int code = ackCommon.getCode();
                        String msg = ackCommon.getMsg();
                        // The score stays -1 whenever the code is not 200.
                        int score = -1;
                        // Only code 200 carries an encrypted payload. It is decrypted with AES and
                        // trimmed, so surrounding whitespace cannot fail the brace check below.
                        if (code == 200) {
                            VpnCoreSet.AckDeviceConnection.Data data = response.getData();
                            String aesStr = data.getJsonStr();
                            score = data.getScore();
                            jsonStr = Encryption.decodeAES(aesStr, "<your-aes-key>", "<your-aes-iv>");
                            if (jsonStr != null) {
                                jsonStr = jsonStr.trim();
                            }
                            LogUtil.d("deviceConnection, decodeAES", "json = " + jsonStr);
                            // 以"{"开头以"}"结尾表示解析成功
                            boolean isJsonOk = !TextUtils.isEmpty(jsonStr) && jsonStr.startsWith("{") && jsonStr.endsWith("}");
                            // A null msg signals that the server returned 200 but decryption did
                            // not give a JSON object. E.g. a decoded "  {\"a\":1}\n" trims to
                            // "{\"a\":1}" and keeps msg, while an empty or null result clears it.
                            msg = isJsonOk ? msg : null;
                        } else {
                            // For any other code, the server message is shown as a short toast,
                            // and the entity goes out with an empty jsonStr and a score of -1.
                            ToastUtil.getInstance().showShortSingle(msg);
                        }

                        return new DeviceConnEntity(code, msg, jsonStr, score);
                    }
                });
    }

    /**
     * Emits true or false instead of filtering, so callers always get a result for the disconnect
     * attempt.
     */
    public static Observable<Boolean> disconnectDevice() {
        LogUtil.d("deviceDisconnection");
        return requireService().deviceDisconnection(RequestHelper.buildCommonBody())
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckCommon, Boolean>() {
                    @Override
                    public Boolean apply(VpnCoreSet.AckCommon ackCommon) throws Exception {
                        return RequestHelper.isRequestSuccess(ackCommon, true);
                    }
                });
    }

    /**
     * Requests the given page with a fixed page size of 10 on a new thread; the filter drops
     * failed responses, so nothing is emitted for them.
     */
    public static Observable<RecommendData> getRecommend(int currentPage) {
        return requireService().recommendList(RequestHelper.buildPageBody(currentPage, 10))
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .filter(new Predicate<VpnCoreSet.AckRecommend>() {
                    @Override
                    public boolean test(VpnCoreSet.AckRecommend ackRecommend) throws Exception {
                        return RequestHelper.isRequestSuccess(ackRecommend.getAckCommon(), true);
                    }
                })
                .map(new Function<VpnCoreSet.AckRecommend, RecommendData>() {
                    @Override
                    public RecommendData apply(VpnCoreSet.AckRecommend ackRecommend) throws Exception {
                        VpnCoreSet.AckRecommend.Data data = ackRecommend.getData();
                        ackRecommend.getContentMaxNum();
                        // contentMaxPage comes from the top-level acknowledgement, not from its
                        // data, and is kept even when both lists are empty, so the caller can
                        // still stop paging.
                        int contentMaxPage = ackRecommend.getContentMaxPage();
                        List<VpnCoreSet.AckRecommend.App> appLists = data.getAppListList();
                        LogUtil.d("abroadRecommend, appLists = " + appLists);
                        List<VpnCoreSet.AckRecommend.Content> contents = data.getContentListList();
                        List<AppEntity> appEntities = null;
                        List<RecommendEntity> recommendEntities = null;
                        // Each list stays null unless the server sent at least one item, so
                        // callers detect an empty section by a null check, not by size.
                        if (Assert.isNonEmptyColl(appLists)) {
                            appEntities = new ArrayList<>();
                            for (VpnCoreSet.AckRecommend.App app : appLists) {
                                AppEntity appEntity = new AppEntity(app.getAppUrl(), app.getIconUrl(),
                                        app.getPackageName(), app.getAppName());
                                appEntities.add(appEntity);
                            }
                        }
                        if (Assert.isNonEmptyColl(contents)) {
                            recommendEntities = new ArrayList<>();
                            for (VpnCoreSet.AckRecommend.Content content : contents) {
                                RecommendEntity recommendEntity = new RecommendEntity(content.getTitle(),
                                        content.getCoverUrl(), content.getForwardUrl(), content.getTotalRead(), content.getSource());
                                recommendEntities.add(recommendEntity);
                            }
                        }
                        // When both lists are null, the result still carries contentMaxPage with
                        // null lists; otherwise the filled lists are passed through.
                        RecommendData result = new RecommendData(contentMaxPage, null, null);

                        if (appEntities != null || recommendEntities != null) {
                            result = new RecommendData(contentMaxPage, appEntities, recommendEntities);
                        }
                        return result;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Loads the VIP price configuration on a new thread; the filter drops failed responses.
     */
    public static Observable<GoodsData> getGoodsList(int id) {
        return requireService().configVipPriceList(RequestHelper.buildCommonBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .filter(new Predicate<VpnCoreSet.AckConfigVipPrice>() {
                    @Override
                    public boolean test(VpnCoreSet.AckConfigVipPrice ackConfigVipPrice) throws Exception {
                        return RequestHelper.isRequestSuccess(ackConfigVipPrice.getAckCommon(), true);
                    }
                })
                .map(new Function<VpnCoreSet.AckConfigVipPrice, GoodsData>() {
                    @Override
                    public GoodsData apply(VpnCoreSet.AckConfigVipPrice ackConfigVipPrice) throws Exception {
                        LogUtil.d("goodsList", "ackConfigVipPrice = " + ackConfigVipPrice);
                        VpnCoreSet.AckConfigVipPrice.Data data = ackConfigVipPrice.getData();
                        List<VpnCoreSet.AckConfigVipPrice.ConfigVipPrice> hotItems = data.getHotList();
                        List<VpnCoreSet.AckConfigVipPrice.ConfigVipPrice> allItems = data.getNormalList();
                        List<GoodsEntity> major = null, allDay = null, singleDay = null;
                        // Only the first hot item is used, shown with the highlighted first-item
                        // layout; any further hot items are ignored. E.g. three hot entries give a
                        // one-element major list.
                        if (Assert.isNonEmptyColl(hotItems) ) {
                            major = new ArrayList<>();
                            VpnCoreSet.AckConfigVipPrice.ConfigVipPrice item = hotItems.get(0);
                            final GoodsEntity goodsEntity = new GoodsEntity(item.getId(), item.getSku(),
                                    item.getType(), item.getTitle(), item.getPrice(), item.getDetail());
                            goodsEntity.setItemLayoutId(R.layout.item_recommend_goods_first);
                            major.add(goodsEntity);
                        }
                        // Normal items are split by type: type 1 goes to singleDay, type 2 to
                        // allDay, and any other type is dropped. Each item is marked first when
                        // its list is still empty, and after the loop the last element of each
                        // non-empty list is marked end. E.g. types [1,2,1,3] give singleDay =
                        // [item 1 (first), item 3 (end)] and allDay = [item 2, both first and
                        // end].
                        if (Assert.isNonEmptyColl(allItems)) {
                            singleDay = new ArrayList<>();
                            allDay = new ArrayList<>();
                            for (final VpnCoreSet.AckConfigVipPrice.ConfigVipPrice item : allItems) {
                                final GoodsEntity goodsEntity = new GoodsEntity(item.getId(), item.getSku(),
                                        item.getType(), item.getTitle(), item.getPrice(), item.getDetail());
                                goodsEntity.setItemLayoutId(R.layout.item_goods);
                                if (goodsEntity.getType() == 1) {
                                    goodsEntity.setFirst(singleDay.size() == 0);
                                    singleDay.add(goodsEntity);
                                } else if (goodsEntity.getType() == 2) {
                                    goodsEntity.setFirst(allDay.size() == 0);
                                    allDay.add(goodsEntity);
                                }
                            }
                            if (singleDay.size() > 0) {
                                singleDay.get(singleDay.size() - 1).setEnd(true);
                            }
                            if (allDay.size() > 0) {
                                allDay.get(allDay.size() - 1).setEnd(true);
                            }
                        }
                        // singleDay is non-null whenever the normal list was non-empty, even if it
                        // held no type-1 items, so this branch is taken then too; otherwise all
                        // three lists come back null.
                        if (major != null || singleDay != null) {
                            return new GoodsData(major, singleDay, allDay);
                        }
                        return new GoodsData(null, null, null);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Requests the given page with a fixed page size of 10; the filter drops failed responses.
     */
    public static Observable<CommListData<ChargeRecordEntity>> getChargeRecords(int currentPage) {
        return requireService().myCharge(RequestHelper.buildPageBody(currentPage, 10))
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .filter(new Predicate<VpnCoreSet.AckUserCharge>() {
                    @Override
                    public boolean test(VpnCoreSet.AckUserCharge ackUserCharge) throws Exception {
                        return RequestHelper.isRequestSuccess(ackUserCharge.getAckCommon(), true);
                    }
                })
                .map(new Function<VpnCoreSet.AckUserCharge, CommListData<ChargeRecordEntity>>() {
                    @Override
                    public CommListData<ChargeRecordEntity> apply(VpnCoreSet.AckUserCharge ackUserCharge) throws Exception {
                        VpnCoreSet.AckUserCharge.Data data = ackUserCharge.getData();
                        // The count goes into the first CommListData slot as a string, next to
                        // this page's records.
                        final int count = data.getDetailCount();
                        List<VpnCoreSet.AckUserCharge.Detail> details = data.getDetailList();
                        final List<ChargeRecordEntity> list = new ArrayList<>();
                        LogUtil.d("chargeRecord, list = " + details);
                        // Records keep the server's order; each maps the price name, add time,
                        // price and type.
                        for (VpnCoreSet.AckUserCharge.Detail detail : details) {
                            final ChargeRecordEntity entity = new ChargeRecordEntity(detail.getConfigVipPriceName(),
                                    detail.getAddTime(), detail.getPrice(), detail.getType());
                            list.add(entity);
                        }

                        return new CommListData<>(count + "", list);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * codeId is sent as the parameter field and the int type as a decimal string in codeType; the
     * signed string uses the same decimal form, so the two must stay in step.
     */
    public static Observable<Boolean> redeemCode(String codeId, int type) {
        final String timeStamp = System.currentTimeMillis() + "";
        // Parameters are signed in the order codeType, parameter, timeStamp, then the key;
        // reordering them changes the digest.
        final String sign = Encryption.encodeMD5ToString("codeType=" + type + "&parameter=" + codeId
                + "&timeStamp=" + timeStamp + "&key=<your-sign-key>");
        final VpnCoreSet.ReqRedemption reqRedemption = VpnCoreSet.ReqRedemption.newBuilder()
                .setTimeStamp(timeStamp)
                .setCodeType(type + "")
                .setParameter(codeId)
                .setTimeStamp(timeStamp)
                .setSign(sign)
                .build();
        final RequestBody requestBody = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, reqRedemption.toByteArray());
        return requireService().redeemCode(requestBody)
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckCommon, Boolean>() {
                    @Override
                    public Boolean apply(VpnCoreSet.AckCommon ackCommon) throws Exception {
                        LogUtil.d("redemption", "ackCommon = " + ackCommon);
                        return RequestHelper.isRequestSuccess(ackCommon, true);
                    }
                });
    }

    /**
     * Signs the email address with a fresh timestamp and emits whether the server accepted it.
     */
    public static Observable<Boolean> savePromoter(String emailAccount) {
        LogUtil.d("promoter",
                "emailAddress = " + emailAccount);
        final String timeStamp = System.currentTimeMillis() + "";
        // The signed email and timestamp must be the same values that are set on the request
        // below.
        final String sign = Encryption.encodeMD5ToString("emailAddress=" + emailAccount + "&timeStamp=" + timeStamp
                + "&key=<your-sign-key>");
        final VpnCoreSet.ReqSavePromoter reqSavePromoter = VpnCoreSet.ReqSavePromoter.newBuilder()
                .setTimeStamp(timeStamp)
                .setEmailAddress(emailAccount)
                .setTimeStamp(timeStamp)
                .setSign(sign)
                .build();
        final RequestBody body = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, reqSavePromoter.toByteArray());
        return requireService().savePromoter(body)
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckCommon, Boolean>() {
                    @Override
                    public Boolean apply(VpnCoreSet.AckCommon ackCommon) throws Exception {
                        LogUtil.d("promoter", "ackCommon = " + ackCommon);
                        return RequestHelper.isRequestSuccess(ackCommon, true);
                    }
                });
    }

    /**
     * There is no filter here: on failure the map returns an empty list, so subscribers always get
     * exactly one emission.
     */
    public static Observable<List<PayTypeEntity>> getPayTypes() {
        return requireService().chargeChannelList(RequestHelper.buildCommonBody())
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckChargeChannelList, List<PayTypeEntity>>() {
                    @Override
                    public List<PayTypeEntity> apply(VpnCoreSet.AckChargeChannelList response) throws Exception {
                        final List<PayTypeEntity> list = new ArrayList<>();
                        if (RequestHelper.isRequestSuccess(response.getAckCommon(), true)) {
                            // Channels keep the server's order; each becomes a PayTypeEntity with
                            // its type, name and icon.
                            for (VpnCoreSet.AckChargeChannelList.ChargeChannel chargeChannel : response.getData().getChargeChannelList()) {
                                list.add(new PayTypeEntity(chargeChannel.getType(), chargeChannel.getName(), chargeChannel.getIcon()));
                            }
                        }
                        return list;
                    }
                });
    }

    /**
     * Every field given to SignParamBuilder must equal the one set on the request, including the
     * fixed page size of 10; changing one side without the other changes the digest.
     */
    public static Observable<CommListData<ExchangeCodeEntity>> getExchangeCodes(int promoterID, int isAvailable, int currentPage) {
        final String timeStamp = System.currentTimeMillis() + "";
        final String sign = Encryption.encodeMD5ToString(
                new SignParamBuilder()
                        .add("promoterID", promoterID)
                        .add("timeStamp", timeStamp)
                        .add("isAvailable", isAvailable)
                        .add("currentPage", currentPage)
                        .add("pageSize", 10)
                        .buildSignSource());

        VpnCoreSet.ReqRedemptionCodeList reqRedemptionCodeList = VpnCoreSet.ReqRedemptionCodeList.newBuilder()
                .setTimeStamp(timeStamp)
                .setCurrentPage(currentPage)
                .setIsAvailable(isAvailable)
                .setPageSize(10)
                .setPromoterID(promoterID)
                .setSign(sign)
                .build();

        final RequestBody body = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, reqRedemptionCodeList.toByteArray());
        return requireService().promoterList(body)
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckRedemptionCodeList, CommListData<ExchangeCodeEntity>>() {
                    @Override
                    public CommListData<ExchangeCodeEntity> apply(VpnCoreSet.AckRedemptionCodeList response) throws Exception {
                        // A failed response gives an empty list instead of no emission. The first
                        // CommListData slot is an empty string here, not the null used by
                        // getServerList.
                        final List<ExchangeCodeEntity> list = new ArrayList<>();
                        if (RequestHelper.isRequestSuccess(response.getAckCommon(), true)) {
                            for (VpnCoreSet.AckRedemptionCodeList.RedemptionCode redemptionCode : response.getData().getRedemptionCodeListList()) {
                                list.add(new ExchangeCodeEntity(redemptionCode.getCodeValue(), redemptionCode.getType(), redemptionCode.getDetail(), redemptionCode.getAddTime()));
                            }
                        }
                        return new CommListData<>("", list);
                    }
                });

    }

    /**
     * Signs promoterID and a fresh timestamp through SignParamBuilder, sends them, and emits the
     * success flag of the acknowledgement.
     */
    public static Observable<Boolean> applyRedemptionCode(int promoterID) {
        final String timeStamp = System.currentTimeMillis() + "";
        final String sign = Encryption.encodeMD5ToString(
                new SignParamBuilder()
                        .add("promoterID", promoterID)
                        .add("timeStamp", timeStamp)
                        .buildSignSource());
        // The request must carry the same promoterID and timestamp that went into the digest.
        final VpnCoreSet.ReqApplyRedemptionCode reqApplyRedemptionCode = VpnCoreSet.ReqApplyRedemptionCode.newBuilder().setPromoterID(promoterID)
                .setSign(sign)
                .setTimeStamp(timeStamp)
                .build();
        final RequestBody body = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, reqApplyRedemptionCode.toByteArray());
        return requireService().applyPromoter(body)
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckCommon, Boolean>() {
                    @Override
                    public Boolean apply(VpnCoreSet.AckCommon response) throws Exception {
                        return RequestHelper.isRequestSuccess(response, true);
                    }
                });
    }


}
