/*
 * Shows the redeem-code page. It shows the user's name, and shows the promoter entry only when the
 * user's flag equals 1. An RxTextView subscription keeps the exchange button enabled only while
 * the code field has text. exchange() re-checks that state before sending the code to
 * MainApi.redeemCode. Other taps copy the shown name or open the agency center.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.basemodule.utils.Utils;
import com.calnemex.network.CommonObserver;
import com.calnemex.ui.tv.StateButton;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.ExchangeCenterBinding;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.request.Navigator;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.api.module.MainApi;

public class ExchangeCenterActivity extends BaseActivity<ExchangeCenterBinding, IViewModule> {
    private TextView nameView;
    private StateButton exchangeButton;
    private EditText codeInput;

    @Override
    protected IViewModule setViewModule() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_exchange_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setPageTitle(R.string.exchange_center);
        exchangeButton = mBind.exchangeButton;
        nameView = mBind.applyCodeLabel;
        codeInput = mBind.inputExchangeCode;
        UserEntity userEntity = UserManager.getInstance().getUser();
        if (userEntity != null) {
            // Visible only when getIsShowOpenPromoter() returns exactly 1; any other value,
            // including 0, hides it. With no user loaded, neither the flag nor the name is set.
            mBind.setVisible(userEntity.getIsShowOpenPromoter() == 1);
            nameView.setText(userEntity.getName());
        }

        exchangeButton.setOnClickListener(this);
        mBind.copyOneshotText.setOnClickListener(this);
        mBind.applyCodeButton.setOnClickListener(this);

        // Enable the exchange button only while a code is entered
        com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(codeInput).subscribe(new CommonObserver<com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent>() {
            @Override
            public void onNext(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent changeEvent) {
                handleText(changeEvent);
            }

            public void handleText(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent changeEvent) {
                // Empty text, e.g. after the field is cleared, disables the button; any single
                // character enables it.
                exchangeButton.setEnabled(!TextUtils.isEmpty(changeEvent.text().toString()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.exchange:
                exchange();
                break;
            case R.id.copy_oneshot:
                // Copies whatever the name view currently shows, which is the user's name when a
                // user was loaded in init.
                Utils.copyText(nameView.getText());
                break;
            case R.id.apply_agency:
                Navigator.openAgencyCenter(this);
                break;
        }
    }

    private void exchange() {
        // Re-checks the enabled state so an empty code is never sent.
        if (exchangeButton.isEnabled()) {
            // The code is sent as typed, with no trimming, along with a fixed second argument of
            // 0.
            MainApi.redeemCode(codeInput.getText().toString(), 0).subscribe(new CommonObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    onResult(aBoolean);
                }

                public void onResult(Boolean aBoolean) {
                    // Only a true result shows the success toast; a false result shows nothing
                    // here.
                    if (aBoolean) {
                        ToastUtil.getInstance().showShortSingle(R.string.exchange_success);
                    }
                }
            });
        }
    }
}
