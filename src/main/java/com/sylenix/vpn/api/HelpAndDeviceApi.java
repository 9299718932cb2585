package com.sylenix.vpn.api;

import com.sylenix.vpn.VpnCoreSet;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 帮助与反馈
 *
 */
public interface HelpAndDeviceApi {

    /**
     * 反馈用户意见
     */
    @POST("/api/v1/help/submitQuestions")
    Observable<VpnCoreSet.AckCommon> submitQuestions(@Body RequestBody requestBody);


    /**
     * 常见问题列表
     */
    @POST("/api/v1/help/commonQuestions")
    Observable<VpnCoreSet.AckCommonQuestions> commonQuestions(@Body RequestBody requestBody);


    /**
     * 设备心跳
     */
    @Headers("Connection: close")
    @POST("/api/v1/device/heartBeat")
    Observable<VpnCoreSet.AckCommon> heartBeat(@Body RequestBody requestBody);


    /**
     * 初始化数据
     */
    @POST("/api/v1/device/loginInitialization")
    Observable<VpnCoreSet.AckLoginInitialization> loginInitialization(@Body RequestBody requestBody);


}
