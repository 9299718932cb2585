package com.sylenix.vpn.api;

import com.sylenix.vpn.VpnCoreSet;

import io.reactivex.d_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 福利任务
 *
 */

public interface MissionApi {

    /**
     * 任务列表
     *
     */
    @POST("/api/v1/mission/list")
    d_2<VpnCoreSet.AckMissionList> missionList(@Body RequestBody requestBody);


    /**
     * 完成任务
     *
     */
    @POST("/api/v1/mission/finish")
    d_2<VpnCoreSet.AckMissionFinish> missionFinish(@Body RequestBody requestBody);


    /**
     * 翻倍积分
     *
     */
    @POST("/api/v1/mission/doubleScore")
    d_2<VpnCoreSet.AckMissionDoubleScore> missionDoubleScore(@Body RequestBody requestBody);



}
