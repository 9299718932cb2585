package com.sylenix.vpn.api;

import com.sylenix.vpn.VpnCoreSet;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 主页面
 *
 */
public interface MainApi {

    /**
     * 获取服务器列表
     */
    @POST("/api/v1/server/serverList")
    Observable<VpnCoreSet.AckServerList> serverList(@Body RequestBody requestBody);


    /**
     * 设备连接请求
     */
    @POST("/api/v1/device/deviceConnection")
    Observable<VpnCoreSet.AckDeviceConnection> deviceConnection(@Body RequestBody requestBody);


    /**
     * 断开连接
     */
    @POST("/api/v1/device/deviceDisconnection")
    Observable<VpnCoreSet.AckCommon> deviceDisconnection(@Body RequestBody requestBody);

    /**
     * 推荐位
     */
    @POST("/api/v1/recommend/list")
    Observable<VpnCoreSet.AckRecommend> recommendList(@Body RequestBody requestBody);


    /**
     * 购买vip 列表
     */
    @POST("/api/v1/configVipPrice/list")
    Observable<VpnCoreSet.AckConfigVipPrice> configVipPriceList(@Body RequestBody requestBody);


    /**
     * 用户充值信息
     */
    @POST("/api/v1/user/myCharge")
    Observable<VpnCoreSet.AckUserCharge> myCharge(@Body RequestBody requestBody);

    /**
     * 兑换码
     */
    @POST("/api/v1/user/redemption")
    Observable<VpnCoreSet.AckCommon> redeemCode(@Body RequestBody requestBody);

    /**
     * 分享绑定邀请人
     */
    @POST("/api/v1/promoter/save")
    Observable<VpnCoreSet.AckCommon> savePromoter(@Body RequestBody requestBody);

    /**
     * 快捷充值列表
     */
    @POST("/api/v1/user/chargeChannelList")
    Observable<VpnCoreSet.AckChargeChannelList> chargeChannelList(@Body RequestBody requestBody);

    /**
     * 申请绑定邀请人
     */
    @POST("/api/v1/promoter/apply")
    Observable<VpnCoreSet.AckCommon> applyPromoter(@Body RequestBody requestBody);

    /**
     * 我邀请的列表
     */
    @POST("/api/v1/promoter/list")
    Observable<VpnCoreSet.AckRedemptionCodeList> promoterList(@Body RequestBody requestBody);
}
