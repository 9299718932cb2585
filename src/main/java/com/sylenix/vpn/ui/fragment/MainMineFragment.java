/*
 * Profile tab that binds a UserEntity to the layout and keeps UserManager in step with the data it
 * is given. On becoming visible it redraws from the saved user and asks MainMineViewModule to
 * refresh. Share taps open the share screen through Navigator.
 */
package com.sylenix.vpn.ui.fragment;

import android.os.Bundle;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseFragment;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.request.Navigator;
import com.sylenix.vpn.databinding.MineBinding;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.viewmodel.MainMineViewModule;
import com.sylenix.vpn.manager.UserManager;

public class MainMineFragment extends BaseFragment {


    @Override
    protected IViewModule setViewModule() {
        return createViewModule();
    }

    protected MainMineViewModule createViewModule(){
        return new MainMineViewModule();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mRootView.findViewById(R.id.share).setOnClickListener(v -> Navigator.openShare(getContext()));
    }

    /**
     * The logged-in flag is true only for a non-null entity whose getIsShowOpenPromoter returns 1.
     * The entity is passed to saveUser as given, null included.
     */
    public void setUserData(UserEntity entity){
        ((MineBinding) mBind).setUserEntity(entity);
        ((MineBinding) mBind).setLoggedIn(entity != null && entity.getIsShowOpenPromoter() == 1);
        UserManager.getInstance().saveUser(entity);
        LogUtil.d(TAG, "setData", "entity = " + entity);
    }

    public void refreshUser(){
        if(mBind != null){
            UserEntity entity = UserManager.getInstance().getUser();
            // With no saved user, the binding keeps whatever entity it last had.
            if(entity != null) {
                ((MineBinding) mBind).setUserEntity(entity);
            }
        }
    }

    @Override
    public void onFragmentVisibleChanged(boolean visibility) {
        // Hiding the tab does nothing; only becoming visible triggers the redraw and the module
        // refresh.
        if(visibility){
            refreshUser();
            if(mViewModule != null){
                ((MainMineViewModule)mViewModule).refresh();
            }
        }
    }
}
