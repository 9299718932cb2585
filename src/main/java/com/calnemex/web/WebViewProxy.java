/*
 * Abstract web view wrapper: both the constructor and onResume call WebManager's init, and getUrl
 * reads from that same singleton rather than from the subclass.
 */
package com.calnemex.web;

import android.content.Intent;
import android.view.View;

import com.calnemex.commonmodule.inf.IPostEvent1;

/**
 * Description:
 * webView的一层代理实现
 *
 */
public abstract class WebViewProxy {


    abstract public boolean canGoBack();

    abstract public boolean canGoForward();

    public WebViewProxy(){
        WebManager.getInstance().init();
    }

    abstract public View getWebView();

    /**
     * These setters and onActivityResult do nothing here beyond returning this for chaining, so
     * they only act where a subclass overrides them.
     */
    public WebViewProxy setProgressListener(IPostEvent1<Integer> progressListener) {
        return this;
    }

    abstract public void loadUrl(String url, final String title, final boolean showLoading);

    public String getUrl() {
        return WebManager.getInstance().getUrl();
    }

    abstract public void goBack();

    public WebViewProxy setWebListener(WebEventListener listener) {
        return this;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onResume() {
        WebManager.getInstance().init();
    }
}
