/*
 * Builds signed protobuf request bodies for OkHttp and reads the shared ack message. Each body
 * carries a millisecond timestamp and an MD5 sign over the same fields, sorted by key name with
 * the key entry last, which is the layout SignParamBuilder also produces.
 */
package com.sylenix.vpn.request;

import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.network.Encryption;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.VpnCoreSet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestHelper {

    public static final MediaType PROTOBUF_MEDIA_TYPE = MediaType.parse("application/x-protobuf");

    // 成功返回 true，失败或 ack 为空时返回 null
    public static Boolean isRequestSuccess(VpnCoreSet.AckCommon ack, boolean showToast) throws Exception {
        Boolean isSuccess = null;
        if (ack != null) {
            if (ack.getCode() == 200) {
                isSuccess = true;
            } else if (showToast) {
                ToastUtil.getInstance().showShortSingle(ack.getMsg());
            }
            LogUtil.d("ModuleHelp, isRequestSuccess",
                    "isSuccess = " + isSuccess,
                    "code = " + ack.getCode(),
                    "msg = " + ack.getMsg());
        }
        return isSuccess;
    }

    private static VpnCoreSet.ReqCommon buildCommonRequest() {
        //签名 = MD5(按key排序的参数串 + key)
        String timeStamp = System.currentTimeMillis() + "";
        String sign = Encryption.encodeMD5ToString("timeStamp=" + timeStamp + "&key=YOUR_SIGN_KEY");
        return VpnCoreSet.ReqCommon.newBuilder()
                .setTimeStamp(timeStamp)
                .setSign(sign)
                .build();
    }

    public static RequestBody buildCommonBody() {
        return RequestBody.create(PROTOBUF_MEDIA_TYPE, buildCommonRequest().toByteArray());
    }

    public static RequestBody buildPageBody(int currentPage, int pageSize) {
        String timeStamp = System.currentTimeMillis() + "";
        // Fields appear in alphabetical key order: page 2 of size 20 gives
        // currentPage=2&pageSize=20&timeStamp=<ms>&key=..., which is then hashed.
        String sign = Encryption.encodeMD5ToString("currentPage=" + currentPage + "&pageSize=" + pageSize
                + "&timeStamp=" + timeStamp + "&key=YOUR_SIGN_KEY");

        VpnCoreSet.ReqPage reqPage = VpnCoreSet.ReqPage.newBuilder()
                .setTimeStamp(timeStamp)
                .setCurrentPage(currentPage)
                .setPageSize(pageSize)
                .setSign(sign)
                .build();
        return RequestBody.create(PROTOBUF_MEDIA_TYPE, reqPage.toByteArray());
    }
}
