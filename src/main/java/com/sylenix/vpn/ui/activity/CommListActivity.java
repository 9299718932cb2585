/*
 * Acts as a single toolbar container whose fragment depends on the TYPE extra: 4 is the server
 * list, 5 the app filter, 6 the common questions, and 10 the recharge records. The intent extras
 * become the fragment's arguments. Toolbar right-button taps go to that fragment's onRightClick.
 * Type 5 also turns off swipe-back and shows a save button.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.basemodule.base.BaseFragment;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.LayoutToolbarContainerBinding;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.ui.fragment.AppFilterFragment;
import com.sylenix.vpn.ui.fragment.CommListFragment;
import com.sylenix.vpn.ui.fragment.QuestionFragment;
import com.sylenix.vpn.ui.fragment.ServerListFragment;

public class CommListActivity extends BaseActivity<LayoutToolbarContainerBinding, IViewModule> {
    /**
     * -1 when no TYPE extra is given. No case then matches and no fragment is created.
     */
    private int type;

    private BaseFragment fragment;

    @Override
    protected void config() {
        super.config();
        type = getIntent().getIntExtra("TYPE", -1);
        // Swipe-back is allowed for every type except 5, the app filter screen.
        setSwipeBackEnable(type != 5);
    }

    @Override
    protected IViewModule setViewModule() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_toolbar_container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        switch (type) {
            case 4:
                fragment = new ServerListFragment();
                setPageTitle(R.string.check_server);
                UserEntity userEntity = UserManager.getInstance().getUser();
                if (userEntity != null) {
                    // Shows the user's score as " X " plus the score next to a coin icon, only
                    // when a user is loaded; e.g. a score of 30 shows " X 30".
                    mRightView.setText(" X " + userEntity.getScore());
                    setRightDrawable(R.mipmap.ic_mars_coin);
                }
                break;
            case 5:
                fragment = new AppFilterFragment();
                setPageTitle(R.string.app_filter);
                // This save button reaches AppFilterFragment through onRightClick below.
                setRightText(R.string.save);
                break;
            case 6:
                fragment = new QuestionFragment();
                setPageTitle(R.string.comm_question);
                break;
            case 10:
                fragment = new CommListFragment();
                setPageTitle(R.string.recharge_record);
                break;
        }
        // For unknown types, fragment stays null, nothing is added, and right clicks do nothing.
        if (fragment != null) {
            // Passes all intent extras, including TYPE, so the fragment can read the same launch
            // values.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "BaseFragment").commit();
        }
    }

    @Override
    protected void onRightClick() {
        // TAG is inherited from the base activity.
        LogUtil.d(TAG, "onRightClick");
        if (fragment != null) {
            fragment.onRightClick();
        }
    }
}
