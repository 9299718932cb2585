/*
 * Callbacks for an ad's load success, load failure with code and message, and clicks.
 */
package com.calnemex.adlib.ads;

public interface AdListener {
    /**
     * 广告加载成功
     */
    void onAdLoaded();

    /**
     * 广告加载失败
     */
    void onAdFailed(int errorCode, String message);

    /**
     * 广告被用户点击
     */
    void onAdClicked();
}
