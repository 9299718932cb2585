/*
 * Wraps the help-and-device endpoints as static RxJava calls that return values ready for the UI.
 * Each Retrofit method gets its proxy through getApi and sends a protobuf request body. The
 * response passes through toMainThread and is then mapped into a Boolean, a list or a code, mostly
 * by checking the acknowledgement's common part with RequestHelper.isRequestSuccess.
 * loginInitialization also copies the returned configuration into the shared AppManager singleton,
 * saves it, and records update details when the server reports a newer version. checkConnectivity
 * does not use Retrofit; it sends a plain OkHttp HEAD request on the shared client.
 */
package com.sylenix.vpn.api2;

import com.calnemex.basemodule.base.BaseModule;
import com.calnemex.basemodule.entity.UpdateVersionEntity;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.commonmodule.base.BaseApplication;
import com.calnemex.commonmodule.config.GlobalConfig;
import com.calnemex.commonmodule.help.StringHelp;
import com.calnemex.network.Encryption;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.commonmodule.utils.system.AndroidUtils;
import com.sylenix.vpn.VpnCoreSet;
import com.sylenix.vpn.entity.app.QuestionEntity;
import com.sylenix.vpn.manager.AppManager;
import com.sylenix.vpn.manager.HttpManager;
import com.sylenix.vpn.api.HelpAndDeviceApi;
import com.sylenix.vpn.request.RequestHelper;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 一般接口
 *
 */
public class AppService extends BaseModule {

    /**
     * Looks up the HelpAndDeviceApi proxy from HttpManager on every call. HttpManager must
     * therefore be initialised before any method here runs; BaseApp.onCreate does this.
     */
    private static HelpAndDeviceApi getApi() {
        return HttpManager.getInstance().getService(HelpAndDeviceApi.class);
    }


    /**
     * 尝试用户意见反馈
     */
    @SuppressWarnings("unchecked")
    public static Observable<Boolean> submitQuestion(String question){
        // One millisecond timestamp string is used both in the signature and in the request, so
        // both must come from this single value. The MD5 digest covers question, timeStamp and a
        // key, joined in that fixed order.
        String timeStamp = System.currentTimeMillis() + "";
        String sign = Encryption.encodeMD5ToString("question=" + question +
                "&timeStamp=" + timeStamp +"&key=YOUR_SIGN_KEY");
        // The message carries the same question, timestamp and sign that went into the digest.
        // Changing any of these fields after signing would leave the sign out of step with them.
        VpnCoreSet.ReqSubmitQuestion request = VpnCoreSet.ReqSubmitQuestion
                .newBuilder().setTimeStamp(timeStamp).setSign(sign).setQuestion(question).build();
        // Serialises the message to protobuf bytes and labels the body with RequestHelper's
        // protobuf media type.
        RequestBody body = RequestBody.create(RequestHelper.PROTOBUF_MEDIA_TYPE, request.toByteArray());

        return getApi().submitQuestions(body)
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckCommon, Boolean>() {
                    @Override
                    public Boolean apply(VpnCoreSet.AckCommon ackCommon) throws Exception {
                        // Emits only the success flag of the common acknowledgement; no other
                        // field of AckCommon is read.
                        return RequestHelper.isRequestSuccess(ackCommon, true);
                    }
                });
    }


    /**
     * 获取问题列表
     */
    @SuppressWarnings("unchecked")
    public static Observable<List<QuestionEntity>> getQuestions(int page){
        // Asks for a fixed page size of 10; page is passed unchanged to
        // RequestHelper.buildPageBody.
        return getApi().commonQuestions(RequestHelper.buildPageBody(page, 10))
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckCommonQuestions, List<QuestionEntity>>() {
                    @Override
                    public List<QuestionEntity> apply(VpnCoreSet.AckCommonQuestions ackQuestions) throws Exception {
                        List<QuestionEntity> questions = null;
                        if(RequestHelper.isRequestSuccess(ackQuestions.getAckCommon(), true)){
                            questions = new ArrayList<>();
                            // Each server Question becomes one QuestionEntity, in server order,
                            // holding only its question and answer text.
                            for(VpnCoreSet.AckCommonQuestions.Question q : ackQuestions.getData().getQuestionsListList()){
                                questions.add(new QuestionEntity(q.getQuestion(), q.getAnswer()));
                            }
                        }
                        return questions;
                    }
                });
    }


    /**
     * 设备心跳
     */
    @SuppressWarnings("unchecked")
    public static Observable<Integer> heartBeat(){
        // Sends only the common body and emits the raw response code without a success check, so
        // callers must interpret the code. The interface marks this request with a Connection:
        // close header.
        return getApi().heartBeat(RequestHelper.buildCommonBody())
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckCommon, Integer>() {
                    @Override
                    public Integer apply(VpnCoreSet.AckCommon ackCommon) throws Exception {
                        return ackCommon.getCode();
                    }
                });
    }

    /**
     * Builds a HEAD request for the URL from GlobalConfig.getCheckUrl, which is passed a default
     * address, and asks the server to close the connection afterwards. enqueue runs the call
     * asynchronously on the shared OkHttp client, so the caller's callback runs off the main
     * thread.
     */
    public static void checkConnectivity(Callback callback, int tag){
        Request request = new Request.Builder().url(GlobalConfig.getCheckUrl("http://clients1.google.com/generate_204"))
                .addHeader("Connection", "close")
                .head()
                .build();
        HttpManager.getInstance().getOkHttpClient().newCall(request).enqueue(callback);
    }

    /**
     * 初始化相关的数据，如全部配置
     */
    @SuppressWarnings("unchecked")
    public static Observable<Boolean> loginInitialization(){
        // Fetches the server-side configuration with the common body. Only on success does it
        // apply that configuration as side effects, then it emits the success flag.
        return getApi().loginInitialization(RequestHelper.buildCommonBody())
                .compose(toMainThread())
                .map(new Function<VpnCoreSet.AckLoginInitialization, Boolean>() {
                    @Override
                    public Boolean apply(VpnCoreSet.AckLoginInitialization ackInit) throws Exception {
                        boolean success = RequestHelper.isRequestSuccess(ackInit.getAckCommon(), true);
                        if(success){
                            VpnCoreSet.AckLoginInitialization.Data data = ackInit.getData();
                            LogUtil.d("AppModule, init", "data = " + data);
                            // Contact information, QR code URL, share URL and detail, data URL,
                            // video ID and plugin ID are copied into the AppManager singleton.
                            // That same instance is then handed to SharePreUtil.putObject under
                            // the key LAUNCHER_INIT.
                            AppManager appManager = AppManager.getInstance();
                            appManager.setContactInformation(data.getContactInformation());
                            appManager.setQrCodeUrl(data.getQrCodeUrl());
                            appManager.setShareUrl(data.getShareUrl());
                            appManager.setShareDetail(data.getShareDetail());
                            appManager.setDatUrl(data.getDatUrl());
                            AppManager.getInstance().setVideoId(data.getVideoID());
                            AppManager.getInstance().setPluginId(data.getPluginID());
                            //更新数据
                            SharePreUtil.putObject("LAUNCHER_INIT",
                                    AppManager.class, appManager);
                            LogUtil.d("AppModule", "VideoID = " + data.getVideoID(), "PluginID = " + data.getPluginID());

                            //最新版本检测等
                            String productVersion = data.getProductVersion();
                            String downloadUrl = data.getDownloadUrl();
                            // Compares integer version codes. The installed app's code is checked
                            // against productVersion parsed with fallback 0, and the test is
                            // strict. Example: installed 12 and server "13" gives true; server
                            // "12" gives false.
                            int versionCode = AndroidUtils.getVersionCode(BaseApplication.getInstance());
                            int newVersionCode = StringHelp.parseInt(productVersion, 0);
                            boolean hasNewVersion = versionCode < newVersionCode;
                            LogUtil.d("AppModule", "hasNewVersion = " + hasNewVersion);
                            if(hasNewVersion){
                                UpdateVersionEntity versionEntity = new UpdateVersionEntity();
                                versionEntity.setTitle(data.getUpdateTitle());
                                versionEntity.setDescription(data.getUpdateDescription());
                                versionEntity.setUrl(downloadUrl);
                                versionEntity.setVersion(productVersion);
                                // The forceUpdate string is parsed as an int with fallback 1 and
                                // stored as the entity's tips value.
                                String versionTips = data.getForceUpdate();
                                int notForceUpdate = StringHelp.parseInt(versionTips, 1);
                                versionEntity.setTips(notForceUpdate);
                                // Update info is set on AppManager only when a newer version
                                // exists; otherwise any value set earlier is left untouched.
                                appManager.setUpdateInfo(versionEntity);
                            }
                        }
                        return success;
                    }
                });
    }



}
