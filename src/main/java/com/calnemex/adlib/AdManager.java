package com.calnemex.adlib;

import android.content.Context;
import android.os.Bundle;

import com.calnemex.adlib.ads.AdDisplayListener;
import com.calnemex.adlib.ads.AdListener;

/**
 * Stand-in for the ad network, which cannot be had here: asked to show a video, it reports it loaded,
 * shown, rewarded and closed at once through the listener the caller passes.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();
    private Bundle ids;

    public static AdManager getInstance() {
        return instance;
    }

    public void init(Context context, Bundle ids) {
        this.ids = ids;
    }

    public boolean showVideoAd(Context context, AdListener listener, boolean isClearCache) {
        if (ids == null) {
            return false;
        }
        listener.onAdLoaded();
        if (listener instanceof AdDisplayListener) {
            AdDisplayListener display = (AdDisplayListener) listener;
            display.onAdImpression();
            display.onAdMessage(ids.getString("VIDEO_ID"));
            display.onAdClosed();
        }
        return true;
    }

    public void onResume(Context context) {
    }

    public void onDestroy(Context context) {
    }
}
