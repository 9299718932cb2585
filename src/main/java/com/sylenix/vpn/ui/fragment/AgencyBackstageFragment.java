/*
 * Shows the agency back-office page for the saved user and routes its taps. Two of the taps ask
 * the hosting AgencyCenterActivity to switch to page 2 or 3, and the third sends a redemption-code
 * request through MainApi. The not-an-agency tip is shown only when a saved user exists and its
 * promoter ID is 0. With no saved user, the tip keeps its layout visibility and promoterId stays
 * 0.
 */
package com.sylenix.vpn.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseFragment;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.FragmentAgencyBackstageBinding;
import com.sylenix.vpn.api.module.MainApi;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.ui.activity.AgencyCenterActivity;

public class AgencyBackstageFragment extends BaseFragment<FragmentAgencyBackstageBinding, IViewModule> {

    /**
     * Promoter ID copied from the saved user in init; it stays 0 until init finds a saved user.
     */
    private int promoterId;

    @Override
    protected IViewModule setViewModule() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_agency_backstage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        UserEntity user = UserManager.getInstance().getUser();
        if (user != null) {
            promoterId = user.getPromoterID();
            mBind.notAgencyTipsText.setVisibility(promoterId == 0 ? View.VISIBLE : View.GONE);
        }
        mBind.applyButton.setOnClickListener(this);
        mBind.exchangedCodeText.setOnClickListener(this);
        mBind.validExchangeCodeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches on the clicked view's id after the base class has handled the click; an id
        // that matches no case is ignored.
        switch (v.getId()) {
            case R.id.exchanged_code:
                openAgencyCenterTab(2);
                break;
            case R.id.valid_exchange_code:
                openAgencyCenterTab(3);
                break;
            case R.id.apply_exchange_code:
                // 申请兑换码
                requestExchangeCode();
        }
    }

    /**
     * Switches pages only when the fragment sits inside an AgencyCenterActivity. In any other
     * host, or when detached and getActivity returns null, the instanceof test fails and the tap
     * does nothing.
     */
    private void openAgencyCenterTab(int pageIndex){
        FragmentActivity activity = getActivity();
        if(activity instanceof AgencyCenterActivity){
            ((AgencyCenterActivity)activity).showPage(pageIndex);
        }
    }

    private void requestExchangeCode(){
        // Sends the saved user's current promoter ID, which is 0 when no user is present.
        UserEntity user = UserManager.getInstance().getUser();
        // Re-reads the user at tap time rather than using promoterId, so a user saved after init
        // is picked up.
        MainApi.applyRedemptionCode(user == null ? 0 : user.getPromoterID()).subscribe(new CommonObserver(){
            @Override
            public void onNext(Object object) {
                handleExchangeResult((Boolean) object);
            }

            // Only a true result shows the success toast; false produces no feedback.
            public void handleExchangeResult(Boolean success){
                if(success){
                    ToastUtil.getInstance().showShortSingle(R.string.exchanged_code_success);
                }
            }
        });
    }
}
