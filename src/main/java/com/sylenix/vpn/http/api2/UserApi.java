/*
 * Wraps the user endpoints of the service interface from HttpManager as static RxJava observables.
 * Each call builds a protobuf request, usually with a millisecond timestamp and an MD5 signature
 * over its fields. It then sends the serialised bytes, passes the response through the base
 * class's toMainThread transformer and maps the reply's common ack through
 * RequestHelper.isRequestSuccess. Device and user login save a new UserEntity into UserManager.
 * getPersonalInfo and checkVerificationCode only update a user that an earlier login stored.
 */
package com.sylenix.vpn.http.api2;

import com.calnemex.basemodule.base.BaseModule;
import com.calnemex.network.Encryption;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.VpnCoreSet;
import com.sylenix.vpn.VpnCoreSet.AckCommon;
import com.sylenix.vpn.VpnCoreSet.AckDeviceLogin;
import com.sylenix.vpn.VpnCoreSet.AckPersonalInfo;
import com.sylenix.vpn.VpnCoreSet.AckUserLogin;
import com.sylenix.vpn.VpnCoreSet.Token;
import com.sylenix.vpn.entity.event.ScoreEvent;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.EventBusManager;
import com.sylenix.vpn.manager.HttpManager;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.request.RequestHelper;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class UserApi extends BaseModule {

    /**
     * Looks the service up on every call instead of caching it, so each request uses whatever
     * HttpManager.getService returns at that moment.
     */
    private static com.sylenix.vpn.api.UserApi getApi() {
        return HttpManager.getInstance().getService(com.sylenix.vpn.api.UserApi.class);
    }

    public static Observable<Boolean> deviceLogin() {
        // The device fields and the sign all come from HttpManager's signed parameter map, so the
        // request carries exactly the values that were signed. A key missing from the map yields
        // null, which protobuf builder setters reject with a NullPointerException.
        Map<String, String> signedParams = HttpManager.getInstance().createSignedParams();
        VpnCoreSet.ReqDeviceLogin request = VpnCoreSet.ReqDeviceLogin.newBuilder()
                .setBrand(signedParams.get("brand"))
                .setModal(signedParams.get("modal"))
                .setDeviceID(signedParams.get("deviceID"))
                .setSystem(signedParams.get("system"))
                .setSystemVersion(signedParams.get("systemVersion"))
                .setTimeStamp(signedParams.get("timestamp"))
                .setPackageID(signedParams.get("packageID"))
                .setChannelName(signedParams.get("channelName"))
                .setSign(signedParams.get("sign"))
                .build();

        LogUtil.d("LauncherViewModule", "sign = " + signedParams.get("sign"), "\n deviceId = " + signedParams.get("deviceID"));
        // Serialises the protobuf message and sends the bytes with RequestHelper's protobuf media
        // type.
        RequestBody requestBody = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, request.toByteArray());

        //1、发送请求
        //2、解析响应数据
        return getApi().deviceLogin(requestBody)
                .compose(toMainThread())
                .map(new Function<AckDeviceLogin, Boolean>() {
                    @Override
                    public Boolean apply(AckDeviceLogin deviceLogin) throws Exception {
                        // The token is read only when the ack succeeds; on failure the stream
                        // emits false and nothing is stored.
                        Boolean success = RequestHelper.isRequestSuccess(deviceLogin.getAckCommon(), true);
                        if (success) {
                            Token token = deviceLogin.getData().getToken();
                            LogUtil.d("LauncherViewModule, 设备登录成功：", "userId = " + token.getUserID(), "deviceID = " + token.getDeviceID());

                            // Saves user, device and token ids together with the URL the request
                            // went to, so the saved user records which host issued its token.
                            UserEntity userEntity = new UserEntity(token.getUserID(), token.getDeviceID(), token.getTokenID());
                            userEntity.setRequestHost(HttpManager.getInstance().getCurrUrl());
                            UserManager.getInstance().saveUser(userEntity);
                        }
                        return success;
                    }
                });
    }

    public static Observable<Boolean> userLogin(String userName, String password) {
        // The timestamp is taken once and used in both the signature and the request, so the two
        // always match.
        String timestamp = System.currentTimeMillis() + "";
        // The password goes through UserManager.identity, and that value, not the plain text, is
        // both signed and sent.
        String passwdMD5 = UserManager.identity(password);
        // Fields are joined in ascending name order (passwd, timeStamp, userName), then the key
        // suffix, and the string is MD5-hashed. For user a with hash h at time t this signs
        // "passwd=h&timeStamp=t&userName=a&key=…". Reordering or renaming a field changes the
        // digest.
        String sign = Encryption.encodeMD5ToString("passwd=" + passwdMD5 + "&timeStamp=" + timestamp + "&userName=" + userName + "&key=YOUR_SIGN_KEY");

        VpnCoreSet.ReqUserLogin request = VpnCoreSet.ReqUserLogin.newBuilder()
                .setUserName(userName)
                .setPasswd(passwdMD5)
                .setTimeStamp(timestamp)
                .setSign(sign)
                .build();
        RequestBody requestBody = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, request.toByteArray());

        return getApi().userLogin(requestBody)
                .compose(toMainThread())
                .filter(new Predicate<AckUserLogin>() {
                    @Override
                    public boolean test(AckUserLogin ackUserLogin) throws Exception {
                        return RequestHelper.isRequestSuccess(ackUserLogin.getAckCommon(), true);
                    }
                })
                .map(new Function<AckUserLogin, Boolean>() {
                    @Override
                    public Boolean apply(AckUserLogin userLogin) throws Exception {
                        // Runs on responses the filter already passed, then stores the returned
                        // token the same way deviceLogin does.
                        Boolean success = RequestHelper.isRequestSuccess(userLogin.getAckCommon(), true);
                        if (success) {
                            Token token = userLogin.getData().getToken();
                            UserEntity userEntity = new UserEntity(token.getUserID(), token.getDeviceID(), token.getTokenID());
                            userEntity.setRequestHost(HttpManager.getInstance().getCurrUrl());
                            UserManager.getInstance().saveUser(userEntity);
                        }
                        return success;
                    }
                });
    }

    public static Observable<Boolean> changePassword(String oldPassword, String newPassword) {
        String timestamp = System.currentTimeMillis() + "";
        String oldPasswdMD5 = UserManager.identity(oldPassword);
        String newPasswdMD5 = UserManager.identity(newPassword);
        // Signs newPasswd, oldPasswd and timeStamp in ascending name order, using the same
        // identity-transformed passwords that are sent below.
        String sign = Encryption.encodeMD5ToString("newPasswd=" + newPasswdMD5 + "&oldPasswd=" + oldPasswdMD5 + "&timeStamp=" + timestamp + "&key=YOUR_SIGN_KEY");

        VpnCoreSet.ReqChangePasswd request = VpnCoreSet.ReqChangePasswd.newBuilder()
                .setNewPasswd(newPasswdMD5)
                .setOldPasswd(oldPasswdMD5)
                .setTimeStamp(timestamp)
                .setSign(sign)
                .build();
        RequestBody requestBody = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, request.toByteArray());
        return getApi().changePassword(requestBody)
                .compose(toMainThread())
                .map(new Function<AckCommon, Boolean>() {
                    @Override
                    public Boolean apply(AckCommon ackCommon) throws Exception {
                        // Emits only the ack's success; no local user state changes when the
                        // password changes.
                        return RequestHelper.isRequestSuccess(ackCommon, true);
                    }
                });
    }

    public static Observable<UserEntity> getPersonalInfo() {
        // Uses RequestHelper's common body instead of building and signing a request of its own.
        return getApi().personalInfo(RequestHelper.buildCommonBody())
                .compose(toMainThread())
                .map(new Function<AckPersonalInfo, UserEntity>() {
                    @Override
                    public UserEntity apply(AckPersonalInfo personalInfo) throws Exception {
                        // The stored user is read before the success check and returned either
                        // way, so a failed call yields the unchanged stored user.
                        UserEntity userEntity = UserManager.getInstance().getUser();
                        if (RequestHelper.isRequestSuccess(personalInfo.getAckCommon(), true)) {
                            AckPersonalInfo.Data data = personalInfo.getData();
                            LogUtil.d("personalInfo", "data = " + data);
                            // Nothing is updated when there is no stored user or no data. If no
                            // user is stored, the mapper returns null, which RxJava 2 turns into
                            // an error on the stream.
                            if (userEntity != null && data != null) {
                                userEntity.setHeadUrl(data.getHeadUrl());
                                userEntity.setName(data.getName());
                                userEntity.setTimeLeft(data.getTimeLeft());
                                userEntity.setSurplusFlow(data.getSurplusFlow());
                                userEntity.setEmailAddress(data.getEmailAddress());
                                userEntity.setIsShowOpenPromoter(data.getIsShowOpenPromoter());
                                userEntity.setPromoterID(data.getPromoterID());

                                // Score and level are set before the event is built, so the
                                // ScoreEvent carries the level just copied from the response.
                                userEntity.setScore(data.getUserAllScore());
                                userEntity.setUserLevel(data.getUserLevel());

                                EventBusManager.getInstance().post(new ScoreEvent(data.getUserAllScore(), userEntity.getUserLevel(), false));
                            }
                        }
                        return userEntity;
                    }
                });
    }

    public static Observable<Boolean> requestVerificationCode(String emailAddress) {
        String timestamp = System.currentTimeMillis() + "";
        // Signs emailAddress and timeStamp in ascending name order, followed by the key suffix.
        String sign = Encryption.encodeMD5ToString("emailAddress=" + emailAddress + "&timeStamp=" + timestamp + "&key=YOUR_SIGN_KEY");

        VpnCoreSet.ReqValidateCode request = VpnCoreSet.ReqValidateCode.newBuilder()
                .setEmailAddress(emailAddress)
                .setTimeStamp(timestamp)
                .setSign(sign).build();
        RequestBody requestBody = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, request.toByteArray());

        return getApi().sendValidateCode(requestBody)
                .compose(toMainThread())
                .map(new Function<AckCommon, Boolean>() {
                    @Override
                    public Boolean apply(AckCommon common) throws Exception {
                        return RequestHelper.isRequestSuccess(common, true);
                    }
                });
    }

    public static Observable<Boolean> checkVerificationCode(String emailAddress, String verificationCode) {
        String timestamp = System.currentTimeMillis() + "";
        // Signs emailAddress, timeStamp and verificationCode in ascending name order, the same
        // values set on the request below.
        String sign = Encryption.encodeMD5ToString("emailAddress=" + emailAddress + "&timeStamp=" + timestamp + "&verificationCode=" + verificationCode + "&key=YOUR_SIGN_KEY");
        VpnCoreSet.ReqCheckVerificationCode request = VpnCoreSet.ReqCheckVerificationCode.newBuilder()
                .setVerificationCode(verificationCode)
                .setEmailAddress(emailAddress)
                .setTimeStamp(timestamp)
                .setSign(sign)
                .build();

        LogUtil.d("timestamp = " + timestamp);
        LogUtil.d("sign = " + sign);
        LogUtil.d("code = " + verificationCode);

        RequestBody requestBody = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, request.toByteArray());

        return getApi().validateEmail(requestBody)
                .compose(toMainThread())
                .map(new Function<AckCommon, Boolean>() {
                    @Override
                    public Boolean apply(AckCommon common) throws Exception {
                        Boolean success = RequestHelper.isRequestSuccess(common, true);
                        // The email is copied into the stored user and saved only after the server
                        // accepts the code. With no stored user, true is still emitted but nothing
                        // is saved.
                        if (success) {
                            UserEntity userEntity = UserManager.getInstance().getUser();
                            if (userEntity != null) {
                                userEntity.setEmailAddress(emailAddress);
                                UserManager.getInstance().saveUser(userEntity);
                            }
                        }
                        return success;
                    }
                });
    }

    public static Observable<Boolean> resetPassword() {
        // Sends only the common body, and the ack's success is the whole result.
        return getApi().resetPassword(RequestHelper.buildCommonBody())
                .compose(toMainThread())
                .map(new Function<AckCommon, Boolean>() {
                    @Override
                    public Boolean apply(AckCommon common) throws Exception {
                        return RequestHelper.isRequestSuccess(common, true);
                    }
                });
    }
}
