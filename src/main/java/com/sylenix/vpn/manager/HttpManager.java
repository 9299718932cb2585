/*
 * Builds the request parameters and headers for the app's HTTP layer and hands out one shared
 * OkHttpClient. A single instance is created by init(context) and fetched with getInstance().
 * createSignedParams collects device and app fields, and buildSign turns those same values into an
 * MD5 sign. createHeader, which overrides RetrofitHelper, adds a language code that is cached
 * after the first lookup. When a user is stored, it also adds a token that getToken builds from
 * that user's IDs. getOkHttpClient lazily builds a client whose traffic goes through a SOCKS proxy
 * on the loopback address.
 */
package com.sylenix.vpn.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calnemex.basemodule.utils.Utils;
import com.calnemex.network.Encryption;
import com.calnemex.commonmodule.utils.show.L;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.commonmodule.utils.system.AndroidUtils;
import com.calnemex.network.net.RetrofitHelper;
import com.sylenix.vpn.VpnCoreSet;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.entity.user.UserEntity;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpManager extends RetrofitHelper {

    private static HttpManager instance;

    private HttpManager(Context context) {
        super(context);
    }

    /**
     * init must run before getInstance. Once instance is set, later calls are ignored, even when
     * they pass another context.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager(context);
                }
            }
        }
    }

    /**
     * Fails with a RuntimeException instead of creating the instance lazily, because the
     * constructor needs a Context that only init supplies.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("must call init() at Application");
        }
        return instance;
    }

    /**
     * Each call reads the clock, so timestamp and sign change on every call; system is always "0".
     * channelName is put in the map only when it is non-empty, but buildSign signs it in every
     * case. A null channel is appended as the text "null", and an empty one as nothing after "=".
     */
    public Map<String, String> createSignedParams() {
        Map<String, String> headerMap = new WeakHashMap<>();
        String timeStamp = System.currentTimeMillis() + "";
        headerMap.put("timestamp", timeStamp);
        headerMap.put("system", 0 + "");
        String systemVersion = AndroidUtils.getSystemVersion();
        headerMap.put("systemVersion", systemVersion);
        String brand = AndroidUtils.getBrand();
        headerMap.put("brand", brand);
        String modal = AndroidUtils.getDeviceModel();
        headerMap.put("modal", modal);
        String deviceID = getUUID();
        headerMap.put("deviceID", deviceID);
        String channel = getChannel();
        if (!TextUtils.isEmpty(channel)) {
            headerMap.put("channelName", channel);
        }
        String packageID = AndroidUtils.getPackageName(BaseApp.getInstance());
        headerMap.put("packageID", packageID);

        // Passes the same values that were put in the map, in buildSign's parameter order, so the
        // server can rebuild the same string from the fields it receives.
        String sign = buildSign(brand, deviceID, modal, String.valueOf(0), systemVersion, timeStamp, channel, packageID);
        headerMap.put("sign", sign);
        Log.d("createHeader", "createHeader: " + headerMap);
        L.m(headerMap);
        return headerMap;
    }

    /**
     * Cached language code. null means getLang fetches it from LanguageManager on the next header;
     * passing null to setLang forces a new lookup.
     */
    private String lang;

    private String getLang() {
        if (lang == null) {
            lang = LanguageManager.getInstance().getLanguageCode();
        }
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Lang is always sent. Token is added only when getToken returns text, which happens only
     * while a user record is stored.
     */
    @Override
    protected Map<String, String> createHeader() {
        Map<String, String> headerMap = new WeakHashMap<>();
        headerMap.put("Lang", getLang());
        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            headerMap.put("Token", token);
        }
        return headerMap;
    }

    /**
     * Returns null when no user is stored. UserManager.getUser also logs out in that case.
     * Otherwise tokenID, deviceID and userId are packed into a VpnCoreSet.Token protobuf,
     * serialised, and Base64-encoded with NO_WRAP so the header value holds no line breaks.
     */
    public String getToken() {
        UserEntity user = UserManager.getInstance().getUser();
        String token = null;
        if (user != null) {
            String tokenID = user.getTokenID();
            String deviceId = user.getDeviceID();
            String userId = user.getUserId();
            VpnCoreSet.Token.Builder builder = VpnCoreSet.Token.newBuilder();
            builder.setDeviceID(deviceId);
            builder.setTokenID(tokenID);
            builder.setUserID(userId);
            VpnCoreSet.Token vtToken = builder.build();
            byte[] bytes = vtToken.toByteArray();
            token = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
        }
        return token;
    }

    private String buildSign(String brand,
                             String deviceID,
                             String modal,
                             String system,
                             String systemVersion,
                             String timeStamp,
                             String channelName,
                             String packageID) {
        // Pairs are written as name=value& in alphabetical order of name, with the key pair last.
        // For example, brand=B&channelName=C&deviceID=D&…&timeStamp=T&key=… is hashed by
        // Encryption.encodeMD5ToString.
        StringBuilder sign = new StringBuilder();
        sign.append("brand").append("=").append(brand).append("&");
        sign.append("channelName").append("=").append(channelName).append("&");
        sign.append("deviceID").append("=").append(deviceID).append("&");
        sign.append("modal").append("=").append(modal).append("&");
        sign.append("packageID").append("=").append(packageID).append("&");
        sign.append("system").append("=").append(system).append("&");
        sign.append("systemVersion").append("=").append(systemVersion).append("&");
        sign.append("timeStamp").append("=").append(timeStamp).append("&");
        sign.append("key").append("=").append("YOUR_SIGN_KEY");
        return Encryption.encodeMD5ToString(sign.toString());
    }

    public String getChannel() {
        return Utils.getChannel();
    }

    /**
     * Built once by getOkHttpClient and then reused for every later call.
     */
    private OkHttpClient okHttpClient;

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (OkHttpClient.class) {
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    OkHttpClient client = builder.retryOnConnectionFailure(true)
                            .connectTimeout(10000, TimeUnit.MILLISECONDS)
                            .writeTimeout(10000, TimeUnit.MILLISECONDS)
                            .readTimeout(10000, TimeUnit.MILLISECONDS)
                            .proxy(new java.net.Proxy(java.net.Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 10808)))
                            .build();
                    okHttpClient = client;
                    LogUtil.d("ServiceManager, HeartManager, create new OkHttpClient");
                }
            }
        }
        return okHttpClient;
    }


}
