/*
 * Action sheet for a web page URL passed to newInstance: copy it, refresh through a caller-set
 * listener, open it in the system browser, or share it as text. Every click, including the root
 * view and unknown ids, then dismisses the sheet.
 */
package com.sylenix.vpn.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.calnemex.basemodule.base.BaseDialog;
import com.calnemex.basemodule.utils.Utils;
import com.calnemex.commonmodule.inf.IPostEvent;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.DialogWebMoreBinding;
import com.sylenix.vpn.request.Navigator;

/**
 * 说明：Web 页面更多操作
 */
public class WebMoreDialog extends BaseDialog<DialogWebMoreBinding> implements View.OnClickListener {

    private String url;
    /**
     * Held only in this field, not in the arguments; with no listener the refresh action just
     * closes the sheet.
     */
    private IPostEvent refreshListener;

    public static WebMoreDialog newInstance(String url) {
        WebMoreDialog dialog = new WebMoreDialog();
        Bundle args = new Bundle();
        args.putString("STRING", url);
        dialog.setArguments(args);
        return dialog;
    }

    public WebMoreDialog() {
    }

    public void setRefreshListener(IPostEvent refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_web_more;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // With no arguments url stays null and is handed to copy, open and share as is.
        url = getArguments() != null ? getArguments().getString("STRING") : null;

        mBind.copyUrlText.setOnClickListener(this);
        mBind.refreshText.setOnClickListener(this);
        mBind.openBrowseText.setOnClickListener(this);
        mBind.shareText.setOnClickListener(this);

        mRootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
            case R.id.copy_url:
                Utils.copyText(url);
                break;
            case R.id.refresh:
                if (refreshListener != null) {
                    refreshListener.onEvent();
                }
                break;
            case R.id.open_browse:
                Navigator.openInSystemBrowser(getContext(), url);
                break;
            case R.id.share:
                Navigator.shareText(getContext(), null, url);
                break;
        }
        // Runs after every action, including no-op ids; allowing state loss avoids an exception if
        // the host's state was already saved.
        dismissAllowingStateLoss();
    }
}
