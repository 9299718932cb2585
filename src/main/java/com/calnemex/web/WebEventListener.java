/*
 * Callbacks that report a web view's navigation, page start and finish, errors, fullscreen
 * switches and received titles to its host.
 */
package com.calnemex.web;

import android.view.View;

/**
 * Description: web视图的事件监听回调
 */
public interface WebEventListener {

    boolean shouldOverrideUrlLoading(String paramString);

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onReceivedError(String paramString);

    void onFullScreenChanged(boolean isFullscreen, View customView);

    void onReceivedTitle(String title);

}
