/*
 * Empty defaults for three callbacks; subclasses still implement onAdMessage, onAdFailed and
 * onAdClicked.
 */
package com.calnemex.adlib.ads;

public abstract class AdListenerAdapter implements AdDisplayListener {

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLoaded() {

    }
}
