package com.sylenix.vpn.api;

import com.sylenix.vpn.VpnCoreSet;

import io.reactivex.Observable;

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
    Observable<VpnCoreSet.AckMissionList> missionList(@Body RequestBody requestBody);


    /**
     * 完成任务
     *
     */
    @POST("/api/v1/mission/finish")
    Observable<VpnCoreSet.AckMissionFinish> missionFinish(@Body RequestBody requestBody);


    /**
     * 翻倍积分
     *
     */
    @POST("/api/v1/mission/doubleScore")
    Observable<VpnCoreSet.AckMissionDoubleScore> missionDoubleScore(@Body RequestBody requestBody);



}
