/*
 * Exposes the mission endpoints as RxJava streams that turn protobuf acknowledgements into the
 * app's benefit entities. getBenefitList combines the mission list, the sign-in calendar and the
 * extra counters into one BenefitData. finishMission and doubleScore sign their requests with
 * SignParamBuilder and return a BenefitResponseData. All three pass through toMainThread and build
 * a result only when RequestHelper.isRequestSuccess accepts the acknowledgement's common part.
 * toExtraData is the conversion of ExtInfo counters that all three share.
 */
package com.sylenix.vpn.api2;

import com.calnemex.basemodule.base.BaseModule;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.VpnCoreSet;
import com.sylenix.vpn.entity.benefit.BenefitData;
import com.sylenix.vpn.entity.benefit.BenefitEntity;
import com.sylenix.vpn.entity.benefit.BenefitResponseData;
import com.sylenix.vpn.entity.benefit.ExtraData;
import com.sylenix.vpn.entity.benefit.SignData;
import com.sylenix.vpn.entity.benefit.SignDayEntity;
import com.sylenix.vpn.manager.HttpManager;
import com.sylenix.vpn.api.MissionApi;
import com.sylenix.vpn.request.RequestHelper;
import com.sylenix.vpn.request.SignParamBuilder;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 福利接口
 *
 */
public class BenefitService extends BaseModule {

    /**
     * Fetches the MissionApi proxy from HttpManager on every call, so HttpManager must already be
     * initialised.
     */
    public static MissionApi getApi(){
        return HttpManager.getInstance().getService(MissionApi.class);
    }

    @SuppressWarnings("unchecked")
    public static Observable<BenefitData> getBenefitList(){
        // Sends RequestHelper's common body, so the request carries no mission-specific fields.
        return getApi().missionList(RequestHelper.buildCommonBody())
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckMissionList, BenefitData>() {
                    @Override
                    public BenefitData apply(VpnCoreSet.AckMissionList ackCommonQuestions) throws Exception {
                        LogUtil.d("benefitList, ackMissionList = " + ackCommonQuestions);
                        BenefitData benefitData = null;
                        if(RequestHelper.isRequestSuccess(ackCommonQuestions.getAckCommon(), true)){
                            List<Integer> checkInDayList = ackCommonQuestions.getCheckInDayList();
                            List<VpnCoreSet.AckMissionList.Mission> missions = ackCommonQuestions.getData().getMissionListList();
                            VpnCoreSet.ExtInfo extInfo = ackCommonQuestions.getExtInfo();
                            List<BenefitEntity> benefitList = new ArrayList<>();
                            // hasLuck becomes true at the first mission of type GAME and then
                            // stays true, because the comparison is skipped after that match.
                            boolean hasLuck = false;
                            for(VpnCoreSet.AckMissionList.Mission mission : missions){
                                VpnCoreSet.MissionType missionType = mission.getMissionType();
                                // Each mission becomes one BenefitEntity, in server order, holding
                                // its type, name, introduction, icon URL, cd and double-score
                                // flag.
                                benefitList.add(new BenefitEntity(missionType, mission.getName(), mission.getIntroduce(),
                                        mission.getIconUrl(), mission.getCd(), mission.getIsShowDouble()));
                                if(!hasLuck)
                                    hasLuck = missionType == VpnCoreSet.MissionType.GAME;
                            }
                            ExtraData extraData = toExtraData(extInfo);
                            List<SignDayEntity> signDayEntities = new ArrayList<>();
                            int checkInDay = extraData.getCheckInDay();
                            // Builds one SignDayEntity per entry of the check-in list, numbering
                            // days from 1. A day is marked done when its number is at most
                            // checkInDay from ExtInfo. Example: seven entries with checkInDay 3
                            // mark days 1 to 3 and leave 4 to 7 unmarked; checkInDay 0 marks none.
                            for(int i=0; i < checkInDayList.size(); i++){
                                signDayEntities.add(new SignDayEntity(i + 1, checkInDayList.get(i), checkInDay >= (i+1)));
                            }
                            SignData signData = new SignData(checkInDay, signDayEntities);
                            // Whether today is already signed comes separately from
                            // ExtInfo.todayIsCheck, not from the per-day flags.
                            signData.setSigned(extInfo.getTodayIsCheck());
                            benefitData = new BenefitData(hasLuck, signData, benefitList, extraData);
                        }
                        return benefitData;
                    }
                });
    }

    /**
     * Copies invite count, invite score, total score and check-in day from ExtInfo into an
     * ExtraData. All three responses use it, so these counters are refreshed after every mission
     * call.
     */
    private static ExtraData toExtraData(VpnCoreSet.ExtInfo extInfo){
        return new ExtraData(extInfo.getInviteNum(), extInfo.getInviteScore(),extInfo.getTotalScore(),
                extInfo.getCheckInDay());
    }


    @SuppressWarnings("unchecked")
    public static Observable<BenefitResponseData> finishMission(VpnCoreSet.MissionType missionType, String code){
        // The same timestamp string goes into both the signature and the request, so both must use
        // this one value.
        String timeStamp = System.currentTimeMillis() + "";
        // The sign covers missionType, code and timeStamp, added in that order, and code goes to
        // the signer as given. The protobuf field receives an empty string for a null code,
        // because protobuf builder setters reject null.
        String sign = new SignParamBuilder().add("missionType", missionType).add("code", code).add("timeStamp", timeStamp).md5Sign();
        VpnCoreSet.ReqMissionFinish.Builder builder = VpnCoreSet.ReqMissionFinish.newBuilder().setMissionType(missionType)
                            .setTimeStamp(timeStamp).setCode(code == null ? "" : code).setSign(sign);
        // Serialises the built message into a protobuf-typed request body.
        RequestBody requestBody = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, builder.build().toByteArray());
        return getApi().missionFinish(requestBody)
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckMissionFinish, BenefitResponseData>() {
                    @Override
                    public BenefitResponseData apply(VpnCoreSet.AckMissionFinish ackMissionFinish) throws Exception {
                        BenefitResponseData responseData = null;
                        if(RequestHelper.isRequestSuccess(ackMissionFinish.getAckCommon(), true)){
                            VpnCoreSet.ExtInfo extInfo = ackMissionFinish.getExtInfo();
                            // Copies score, code, the double-score option, the ad flag and cd from
                            // the acknowledgement, with the counters converted through
                            // toExtraData.
                            responseData = new BenefitResponseData(ackMissionFinish.getScore(), ackMissionFinish.getCode(),
                                    ackMissionFinish.getCanDoubleScore(),toExtraData(extInfo), ackMissionFinish.getIsShowAd(), ackMissionFinish.getCd());
                        }
                        return responseData;
                    }
                });
    }

    @SuppressWarnings("unchecked")
    public static Observable<BenefitResponseData> doubleScore(String code){
        String timeStamp = System.currentTimeMillis() + "";
        // Signs only code and timeStamp, in that order. code must be non-null here, because it is
        // set straight on the protobuf builder.
        String sign = new SignParamBuilder().add("code", code).add("timeStamp", timeStamp).md5Sign();
        VpnCoreSet.ReqMissionDoubleScore.Builder builder = VpnCoreSet.ReqMissionDoubleScore.newBuilder().setCode(code)
                .setTimeStamp(timeStamp).setSign(sign);
        RequestBody requestBody = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, builder.build().toByteArray());
        return getApi().missionDoubleScore(requestBody)
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckMissionDoubleScore, BenefitResponseData>() {
                    @Override
                    public BenefitResponseData apply(VpnCoreSet.AckMissionDoubleScore ackMissionDoubleScore) throws Exception {
                        BenefitResponseData responseData = null;
                        if(RequestHelper.isRequestSuccess(ackMissionDoubleScore.getAckCommon(), true)){
                            // The double-score reply carries no code, double option or cooldown,
                            // so those slots get null, false and 0.
                            responseData = new BenefitResponseData(ackMissionDoubleScore.getScore(), null, false,
                                    toExtraData(ackMissionDoubleScore.getExtInfo()), ackMissionDoubleScore.getIsShowAd(), 0L);
                        }
                        return responseData;
                    }
                });
    }



}
