/*
 * Wraps one X5 WebView with JavaScript enabled and passes its page callbacks to the current
 * WebEventListener, checking that listener for null each time. WebManager gets the URL both when
 * loading is requested and when a page starts, so it also follows pages reached by navigation.
 * Until setWebListener is called, every link loads inside the view. The caller owns the view's
 * life and calls destroy when it is done with it.
 */
package com.calnemex.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.calnemex.commonmodule.inf.IPostEvent1;
import com.calnemex.web.chrome.WebChromeClientProxy;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewProxy over the X5 WebView: page events go to the WebEventListener, progress and titles
 * through WebChromeClientProxy.
 */
public class TencentWebViewProxy extends WebViewProxy {

    private final WebView webView;
    private final WebChromeClientProxy chromeClient = new WebChromeClientProxy();
    /**
     * Null until setWebListener is called; every callback checks it before use.
     */
    private WebEventListener webListener;

    public TencentWebViewProxy(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(chromeClient);
        if (context instanceof Activity) {
            // A context that is not an activity leaves the chrome client without an activity.
            chromeClient.setActivity((Activity) context);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the view load the URL itself; true from the listener means
                // the listener took the URL.
                return webListener != null && webListener.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                WebManager.getInstance().setUrl(url);
                if (webListener != null) {
                    webListener.onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webListener != null) {
                    webListener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (webListener != null) {
                    // Only the description reaches the listener; the error code and failing URL
                    // stay here.
                    webListener.onReceivedError(description);
                }
            }
        });
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return webView.canGoForward();
    }

    @Override
    public View getWebView() {
        return webView;
    }

    @Override
    public WebViewProxy setProgressListener(IPostEvent1<Integer> progressListener) {
        chromeClient.setProgressListener(progressListener);
        return this;
    }

    @Override
    public WebViewProxy setWebListener(WebEventListener listener) {
        webListener = listener;
        // The same listener also goes to the chrome client, so events from both clients reach it.
        chromeClient.setWebListener(listener);
        return this;
    }

    @Override
    public void loadUrl(String url, String title, boolean showLoading) {
        WebManager.getInstance().setUrl(url);
        webView.loadUrl(url);
    }

    /**
     * Loads the page with a form body, sent as a POST.
     */
    public void postUrl(String url, String body) {
        WebManager.getInstance().setUrl(url);
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        webView.postUrl(url, body.getBytes());
    }

    public void reload() {
        webView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        chromeClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    public void destroy() {
        // After destroy, the view can't be used again.
        webView.destroy();
    }
}
