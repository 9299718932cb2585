/*
 * Shows a feedback form whose counter reads "n/100" and whose submit button is enabled only while
 * the text is non-empty. The activity is its own TextWatcher, and only afterTextChanged does
 * anything. Submitting sends the whole text through AppService.submitQuestion, and a true result
 * shows a success toast. A separate view opens the common questions page.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.HelpCenterBinding;
import com.sylenix.vpn.request.Navigator;
import com.sylenix.vpn.api2.AppService;

public class HelpCenterActivity extends BaseActivity<HelpCenterBinding, IViewModule> implements TextWatcher {
    private TextView submitButton;
    private EditText contentInput;
    private TextView countView;

    @Override
    protected IViewModule setViewModule() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setPageTitle(R.string.help_center);
        submitButton = mBind.submit;
        contentInput = mBind.content;
        countView = mBind.words;
        mBind.commQuestion.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The activity registers itself, so its three TextWatcher methods below get every edit.
        contentInput.addTextChangedListener(this);
        // Sets the counter once because afterTextChanged has not run yet. The 100 is only
        // displayed here, and the number before it comes from afterTextChanged.
        countView.setText("0/100");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.submit) {
            // Reuses the enabled state kept by afterTextChanged as the "has content" check.
            if (submitButton.isEnabled()) {
                submitFeedback();
            } else {
                ToastUtil.getInstance().showShortSingle(R.string.submit_content_null);
            }
        } else if (v.getId() == R.id.comm_question) {
            Navigator.openCommonQuestions(this);
        }
    }

    public void submitFeedback() {

        // Sends the raw text, without trimming, so a message of only spaces is submitted as is.
        AppService.submitQuestion(contentInput.getText().toString()).subscribe(new CommonObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                onResult(aBoolean);
            }

            public void onResult(Boolean aBoolean) {
                // A false result shows no toast here.
                if (aBoolean) {
                    ToastUtil.getInstance().showShortSingle(R.string.submit_success);
                }
            }
        });
    }

    /**
     * Required by TextWatcher but left empty; all the work happens after the text changes.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing "abc" enables submit and shows "3/100"; clearing the field disables it and shows
        // "0/100".
        submitButton.setEnabled(!TextUtils.isEmpty(s));
        countView.setText(s.length() + "/100");
    }
}
