/*
 * Backs the profile tab. Each requestData loads personal info into the fragment, menu clicks route
 * to Navigator screens, and an UpdateUserInfoEvent from EventBus triggers a refresh. The
 * constructor registers with EventBus and detachWindow unregisters, so events are received for
 * that whole span.
 */
package com.sylenix.vpn.viewmodel;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.basemodule.base.BaseViewModule;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.entity.event.UpdateUserInfoEvent;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.EventBusManager;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.http.api2.UserApi;
import com.sylenix.vpn.ui.fragment.MainMineFragment;
import com.sylenix.vpn.request.Navigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMineViewModule extends BaseViewModule<MainMineFragment>{
    public MainMineViewModule() {
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The result goes to the fragment unsaved, null included. mView is checked because the
        // response can arrive after detach.
        UserApi.getPersonalInfo().subscribe(new CommonObserver<UserEntity>() {
            @Override
            public void onNext(UserEntity entity) {
                if (mView != null)
                    mView.setUserData(entity);
            }
        });
    }

    @Override
    protected void onClickView(int id, @Nullable IBaseMulInterface item) {
        super.onClickView(id, item);
        switch (id) {
            case R.id.help_center:
                Navigator.openHelpCenter(mContext);
                break;

            case R.id.about_me:
                Navigator.openAboutUs(mContext);
                break;

            case R.id.language:
                Navigator.openLanguageSettings(mContext);
                break;

            case R.id.account_info:
                Navigator.openAccountInfo(mContext);
                break;

            case R.id.setting_pw:
                Navigator.openSettingPassword(mContext);
                break;

            case R.id.bind_email:
                bindEmail();
                break;

            case R.id.agency_center:
                Navigator.openAgencyCenter(mContext);
                break;

            case R.id.exchange_center:
                Navigator.openExchangeCenter(mContext);
                break;

            case R.id.app_filter:
                Navigator.openAppFilter(mContext);
                break;
        }
    }

    private void bindEmail() {
        UserEntity entity = UserManager.getInstance().getUser();
        // Opens binding only for a stored user with no email. A missing user also gets the
        // already-bound toast.
        if (entity != null && TextUtils.isEmpty(entity.getEmailAddress()))
            Navigator.openBindEmailForUser(mContext);
        else
            ToastUtil.getInstance().showShortSingle(R.string.had_bind);
    }

    @Override
    public void detachWindow() {
        super.detachWindow();
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * Public entry point that runs the same request as requestData.
     */
    public void refresh() {
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UpdateUserInfoEvent event) {
        // Redraws from the stored user at once, then requests fresh data.
        if (mView != null)
            mView.refreshUser();
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
        // On resume only the stored user is redrawn; no request is made.
        if (mView != null)
            mView.refreshUser();
    }
}
