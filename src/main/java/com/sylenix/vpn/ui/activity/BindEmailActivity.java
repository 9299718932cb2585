/*
 * Runs the email screen in one of three modes chosen by the TYPE extra: 7 binds an email, 8
 * changes the bound email, and 9 is password recovery. bindType is read in config and passed to
 * BindEmailViewModule. If the view module were built before config ran, it would get the field
 * default 0. Mode 9 hides the code container and fills a non-editable email from the current user.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.basemodule.weidgt.CodeTextView;
import com.calnemex.commonmodule.utils.app.ViewUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.BindEmailBinding;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.viewmodel.BindEmailViewModule;

public class BindEmailActivity extends BaseActivity<BindEmailBinding, IViewModule> {
    private EditText emailInput;
    private TextView tipView;
    private CodeTextView codeView;
    /**
     * -1 when the TYPE extra is missing, in which case no switch case matches and no title is set.
     */
    private int bindType;

    @Override
    protected IViewModule setViewModule() {
        return createViewModule();
    }

    @Override
    protected void config() {
        super.config();
        bindType = getIntent().getIntExtra("TYPE", -1);
    }

    /**
     * Builds the module from the current bindType; it is protected, so a subclass can supply
     * another module.
     */
    protected BindEmailViewModule createViewModule() {
        return new BindEmailViewModule(bindType);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        emailInput = mBind.email;
        tipView = mBind.sendButton;
        codeView = mBind.codeText;
        View codeContainer = mBind.codeContainer;

        switch (bindType) {
            case 7:
                setPageTitle(R.string.bind_email);
                break;
            case 8:
                setPageTitle(R.string.change_bind_email);
                break;
            case 9:
                // Password recovery: the email comes from the current user and cannot be edited
                setPageTitle(R.string.find_pw);
                codeContainer.setVisibility(View.GONE);
                UserEntity userEntity = UserManager.getInstance().getUser();
                if (userEntity != null) {
                    ((BindEmailViewModule) mViewModule).emailInput.set(userEntity.getEmailAddress());
                    ViewUtil.setNotEditable(emailInput);
                }
                // The code button is enabled at once in recovery mode, even when no user is
                // loaded.
                codeView.setCanClick(true);
                break;
        }
    }

    /**
     * Public entry points that drive the code button's countdown and clickable state from outside
     * the activity.
     */
    public void startCountDown() {
        codeView.startCountDown();
    }

    public void setSendEnabled(boolean enabled) {
        codeView.setCanClick(enabled);
    }
}
