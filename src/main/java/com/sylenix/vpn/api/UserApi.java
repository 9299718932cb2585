package com.sylenix.vpn.api;

import com.sylenix.vpn.VpnCoreSet;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户模块
 */

public interface UserApi {

    /**
     * 设备初始化登录
     *
     */
    @POST("/api/v1/device/deviceLogin")
    Observable<VpnCoreSet.AckDeviceLogin> deviceLogin(@Body RequestBody requestBody);


    /**
     * 用户初始化登录
     *
     */
    @POST("/api/v1/user/userLogin")
    Observable<VpnCoreSet.AckUserLogin> userLogin(@Body RequestBody requestBody);


    /**
     * 修改密码
     *
     */
    @POST("/api/v1/user/changePasswd")
    Observable<VpnCoreSet.AckCommon> changePassword(@Body RequestBody requestBody);


    /**
     * 发送验证码
     *
     */
    @POST("/api/v1/user/sendValidateCode")
    Observable<VpnCoreSet.AckCommon> sendValidateCode(@Body RequestBody requestBody);


    /**
     * 验证邮箱
     *
     */
    @POST("/api/v1/user/validateEmail")
    Observable<VpnCoreSet.AckCommon> validateEmail(@Body RequestBody requestBody);


    /**
     * 重置密码
     *
     */
    @POST("/api/v1/user/resetPasswd")
    Observable<VpnCoreSet.AckCommon> resetPassword(@Body RequestBody requestBody);


    /**
     * 个人信息
     *
     */
    @POST("/api/v1/user/personalInfo")
    Observable<VpnCoreSet.AckPersonalInfo> personalInfo(@Body RequestBody requestBody);



}
