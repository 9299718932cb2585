/*
 * Caches one Retrofit instance and its service proxies for the base URL that GlobalConfig holds at
 * the moment of each call. When that URL changes, it builds a new instance with a new client and
 * drops every cached proxy. The header interceptor calls createHeader again for each request, so
 * subclasses can return values that change over time. getUUID gives a device id from ANDROID_ID,
 * or from a random UUID kept in shared preferences when ANDROID_ID is empty.
 */
package com.calnemex.network.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.calnemex.commonmodule.config.GlobalConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;

/**
 * Builds the Retrofit services on the current base URL (GlobalConfig), with protobuf bodies, RxJava 2
 * calls, and the headers of createHeader() on every request.
 */
public class RetrofitHelper {

    private final Context context;
    /**
     * Proxies keyed by interface class, valid only for retrofitUrl and cleared on each rebuild.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();
    private Retrofit retrofit;
    private String retrofitUrl;

    protected RetrofitHelper(Context context) {
        // The application context is kept so the helper does not hold on to the activity it was
        // created from.
        this.context = context.getApplicationContext();
    }

    public String getCurrUrl() {
        return GlobalConfig.getBaseUrl();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> service) {
        String url = getCurrUrl();
        // The URL is read on every call, so a base URL change takes effect on the next getService;
        // synchronized keeps the rebuild and the cache consistent across threads. Retrofit
        // requires a trailing slash on the base URL, so host/api becomes host/api/ below.
        if (retrofit == null || !url.equals(retrofitUrl)) {
            services.clear();
            retrofitUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url.endsWith("/") ? url : url + "/")
                    .client(buildClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ProtoConverterFactory.create())
                    .build();
        }
        // The same interface class returns the same proxy until the URL changes.
        Object api = services.get(service);
        if (api == null) {
            api = retrofit.create(service);
            services.put(service, api);
        }
        return (T) api;
    }

    /**
     * Called for each request by the interceptor; entries with null values are skipped there.
     */
    protected Map<String, String> createHeader() {
        return new HashMap<>();
    }

    public String getUUID() {
        // ANDROID_ID can be null or empty, and then a stored random UUID is used instead.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("retrofit_helper", Context.MODE_PRIVATE);
        id = sp.getString("UUID", null);
        // The UUID is generated once and stored with apply, so later calls return the same id for
        // as long as the preference exists.
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("UUID", id).apply();
        }
        return id;
    }

    /**
     * Each Retrofit rebuild gets a new client; the 15-second limits apply to connecting and to
     * reading.
     */
    private OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : createHeader().entrySet()) {
                            if (header.getValue() != null) {
                                // header() replaces any header of the same name that the request
                                // already has.
                                builder.header(header.getKey(), header.getValue());
                            }
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
    }
}
