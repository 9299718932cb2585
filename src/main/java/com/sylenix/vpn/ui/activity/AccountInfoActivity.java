/*
 * Shows the account page, which has links to recharge records and to switching accounts. It
 * subscribes to the event bus in init and unsubscribes in onDestroy, so it receives events for its
 * whole lifetime. Any UpdateUserInfoEvent, such as one posted after another account logs in,
 * closes the page.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.AccountInfoBinding;
import com.sylenix.vpn.entity.event.UpdateUserInfoEvent;
import com.sylenix.vpn.request.Navigator;
import com.sylenix.vpn.manager.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountInfoActivity extends BaseActivity<AccountInfoBinding, IViewModule> {

    @Override
    protected IViewModule setViewModule() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setPageTitle(R.string.account_info);
        mBind.rechargeRecord.setOnClickListener(this);
        mBind.switchAccount.setOnClickListener(this);
        // Must be matched by the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.recharge_record) {
            Navigator.openRechargeRecords(this);
        } else if (v.getId() == R.id.switch_account) {
            Navigator.openSwitchAccount(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches an activity that is being torn
        // down.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode makes finish() run on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(UpdateUserInfoEvent eventObj) {
        finish();
    }
}
