/*
 * Hosts a WebView supplied by TencentWebViewProxy, loading or posting to the WebEntity's URL, and
 * forwards lifecycle, back and activity results to the proxy. init must run first because it
 * creates the proxy; the other callbacks check it for null before using it. The "STRING" extra
 * decides the load path and whether page titles reported by the web view are shown.
 */
package com.sylenix.vpn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.basemodule.entity.WebEntity;
import com.calnemex.commonmodule.help.DialogHelp;
import com.calnemex.commonmodule.inf.IPostEvent;
import com.calnemex.web.TencentWebViewProxy;
import com.calnemex.web.WebEventListener;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.ActivityTencentWebBinding;
import com.sylenix.vpn.ui.dialog.WebMoreDialog;

/**
 * 通用网页: shows the WebEntity's page. The optional "STRING" extra is the page title, or, when it is
 * a form body (name=value pairs), it is posted to the page.
 */
public class CommWebActivity extends BaseActivity<ActivityTencentWebBinding, IViewModule> implements WebEventListener {

    private TencentWebViewProxy webViewProxy;
    private WebEntity entity;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_tencent_web;
    }

    @Override
    protected IViewModule setViewModule() {
        // There is no view model, so the base class receives null.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The launching Intent must carry a WebEntity under this key, since it is used on the next
        // lines without a null check.
        entity = getIntent().getParcelableExtra("PARCELABLE_ENTITY");
        String extra = getIntent().getStringExtra("STRING");
        if (entity.isShowRightBtn()) {
            setRightText(R.string.more);
        }
        webViewProxy = new TencentWebViewProxy(this);
        webViewProxy.setWebListener(this);
        // The proxy's WebView is placed inside the layout's container, so the page fills that
        // view.
        mBind.container.addView(webViewProxy.getWebView());
        // Any extra containing '=' takes the POST path. For example, "a=1&b=2" is posted as the
        // body, while "Help" becomes the title. A title that contains '=' would therefore be
        // posted.
        if (!TextUtils.isEmpty(extra) && extra.contains("=")) {
            webViewProxy.postUrl(entity.getUrl(), extra);
        } else {
            // The extra may be null or empty here. In that case onReceivedTitle later sets the
            // title from the page.
            setPageTitle(extra);
            webViewProxy.loadUrl(entity.getUrl(), extra, true);
        }
    }

    @Override
    protected void onRightClick() {
        // The menu receives the URL current at click time, not the one first loaded.
        WebMoreDialog dialog = WebMoreDialog.newInstance(webViewProxy.getUrl());
        // Refresh in the menu reloads the current page through the proxy.
        dialog.setRefreshListener(new IPostEvent() {
            @Override
            public void onEvent() {
                webViewProxy.reload();
            }
        });
        DialogHelp.show(this, dialog, "WebMoreDialog");
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and leaves the activity only when there is no earlier
        // page.
        if (webViewProxy != null && webViewProxy.canGoBack()) {
            webViewProxy.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webViewProxy != null) {
            webViewProxy.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on, likely for pages that started another activity, such as a file
        // chooser.
        if (webViewProxy != null) {
            webViewProxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The proxy is destroyed before super so the web view is released while the activity still
        // exists.
        if (webViewProxy != null) {
            webViewProxy.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onReceivedError(String message) {
    }

    @Override
    public void onFullScreenChanged(boolean isFullscreen, View customView) {
    }

    @Override
    public void onReceivedTitle(String title) {
        // The page's own title is used only when no extra was given. In the POST path the extra is
        // non-empty, so page titles are never shown and the title stays unset.
        if (TextUtils.isEmpty(getIntent().getStringExtra("STRING"))) {
            setPageTitle(title);
        }
    }
}
