package com.calnemex.adlib.ads;

import android.content.Context;
import android.os.Bundle;

/**
 * showAd takes the wider AdDisplayListener, while loadAd takes the plain AdListener.
 */
public interface AdController {
    /**
     * Initialize this ad controller.
     *
     * @param context 上下文容器
     */
    void init(Context context);

    void restore(Context context, Bundle savedInstanceState);

    /**
     * 加载广告并设置是否展示时, 是否展示广告
     *
     * @param context       上下文容器
     * @param adListener 广告显示监听
     * @param immediately   是否立即展示广告
     */
    void loadAd(Context context, AdListener adListener, boolean immediately);

    /**
     * 主动展示广告
     *
     * @param context       上下文容器
     * @param adListener 广告显示监听
     * @param isClearCache  是否清除缓存
     */
    boolean showAd(Context context, AdDisplayListener adListener, boolean isClearCache);

    void release(Context context);
}
