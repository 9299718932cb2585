/*
 * Callback for displayed ads: adds messages, impressions and close events.
 */
package com.calnemex.adlib.ads;

public interface AdDisplayListener extends AdListener {

    void onAdMessage(String msg);

    void onAdImpression();

    void onAdClosed();
}
