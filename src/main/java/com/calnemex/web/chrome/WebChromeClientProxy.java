/*
 * Passes browser chrome events from the SDK web view to the app. Progress goes to an optional
 * progress listener and titles go to the web listener. Upload requests store their callback and
 * open a system GET_CONTENT chooser through the activity with request code 2. The host activity
 * passes its onActivityResult on to this class, which answers and clears whichever callback is
 * pending. Without setActivity no chooser opens and the stored callback gets no answer.
 */
package com.calnemex.web.chrome;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.calnemex.commonmodule.inf.IPostEvent1;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.web.WebEventListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebChromeClientProxy extends WebChromeClient {

    private String title;

    private Activity activity;

    private WebEventListener webListener;

    private IPostEvent1<Integer> progressListener;


    public void setWebListener(WebEventListener listener) {
        webListener = listener;
    }

    public void setProgressListener(IPostEvent1<Integer> progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * The activity that launches the file chooser and forwards its result to onActivityResult.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (progressListener != null)
            progressListener.onEvent(progress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String receivedTitle) {
        title = receivedTitle;
        LogUtil.d("TencentWebViewProxy_TencentWebChromeClient", "onReceivedTitle", "title = " + receivedTitle);
        super.onReceivedTitle(webView, receivedTitle);
        String shownTitle = receivedTitle;
        // A blank page's title reaches the listener as an empty string, so no title is shown.
        if (TextUtils.equals("about:blank", receivedTitle))
            shownTitle = "";
        // The listener is called directly, so setWebListener has to be called before pages load.
        webListener.onReceivedTitle(shownTitle);
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        LogUtil.d("TencentWebViewProxy_TencentWebChromeClient", "onJsAlert", "isDialog = " + isDialog, "message =" + message);
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }


    /**
     * openFileChooser fills the single-Uri callback and onShowFileChooser fills the array form;
     * each is cleared once answered.
     */
    private ValueCallback<Uri> fileUploadCallback;
    private ValueCallback<Uri[]> fileUploadCallbackArray;

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        fileUploadCallback = uploadMsg;
        launchFileChooser();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadCallback, FileChooserParams fileChooserParams) {
        fileUploadCallbackArray = uploadCallback;
        launchFileChooser();
        // Returning true tells the web view this client will answer the callback, and it must be
        // answered even with null.
        return true;
    }

    private void launchFileChooser() {
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            activity.startActivityForResult( Intent.createChooser(intent, "File Chooser"), 2);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code belong to the host and are ignored.
        if (requestCode != 2) return;
        if (fileUploadCallback != null) {
            // -1 is Activity.RESULT_OK; a cancelled chooser or missing data gives null, which
            // still answers the page.
            Uri result = data == null || resultCode != -1 ? null : data.getData();
            fileUploadCallback.onReceiveValue(result);
            fileUploadCallback = null;
        }
        if (fileUploadCallbackArray != null) {
            Uri result = data == null || resultCode != -1 ? null : data.getData();
            if (result != null) {
                // The chooser returns a single item, wrapped in a one-element array; null means
                // nothing was picked.
                fileUploadCallbackArray.onReceiveValue(new Uri[] {result} );
            } else {
                fileUploadCallbackArray.onReceiveValue(null);
            }
            fileUploadCallbackArray = null;
        }
    }
}
