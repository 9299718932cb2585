/*
 * Shows the daily check-in panel for a SignData argument, which gives the day list, whether today
 * is already signed and the streak length. Each day is inflated as its own data-bound view with
 * equal weight in one row, and its binding is kept as a tag for later refresh. If today is not
 * signed, init reports the CHECK_IN_DAY mission. The response enables the button, marks the
 * returned day as signed in both entity and view, updates the streak text and posts a SignEvent.
 * On dismiss, a stored response becomes a RedPacketEvent with its score data; without one, a
 * confirmed tap posts an ADEvent instead.
 */
package com.sylenix.vpn.ui.dialog;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnemex.basemodule.base.BaseDialog;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.commonmodule.utils.app.CommSpannableString;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.VpnCoreSet;
import com.sylenix.vpn.databinding.DialogSignBinding;
import com.sylenix.vpn.api2.BenefitService;
import com.sylenix.vpn.entity.benefit.BenefitResponseData;
import com.sylenix.vpn.entity.benefit.ExtraData;
import com.sylenix.vpn.entity.benefit.SignData;
import com.sylenix.vpn.entity.benefit.SignDayEntity;
import com.sylenix.vpn.entity.event.ADEvent;
import com.sylenix.vpn.entity.event.RedPacketEvent;
import com.sylenix.vpn.entity.event.SignEvent;
import com.sylenix.vpn.manager.EventBusManager;

import java.util.List;

/**
 * 签到
 */
public class SignDialog extends BaseDialog<DialogSignBinding> implements View.OnClickListener {

    private TextView signButton;
    private TextView signDaysText;
    private View signedView;
    private LinearLayout daysContainer;
    private SignData signData;
    private List<SignDayEntity> signDays;
    /**
     * Set only by tapping enter while it is enabled; onDismiss uses it only when no response was
     * stored.
     */
    private boolean confirmed;
    /**
     * Stored by signObserver; when non-null, onDismiss posts a RedPacketEvent and skips the
     * ADEvent.
     */
    private BenefitResponseData benefitResponse;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_sign;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        signData = getArguments().getParcelable("PARCELABLE_ENTITY");
        // Without the argument no views or listeners are set up and the mission is not reported;
        // onDismiss then posts nothing, since both flags are unset.
        if (signData == null) return;

        signButton = mBind.enterText;
        signedView = mBind.signedText;
        signDaysText = mBind.signUninterruptedText;

        addDayViews(signData.getList());

        mRootView.setOnClickListener(this);
        signButton.setOnClickListener(this);

        boolean signed = signData.isSigned();
        // The button is enabled only when already signed; otherwise it stays disabled until a
        // response arrives, so enter cannot confirm meanwhile.
        signButton.setEnabled(signed);
        signedView.setVisibility(signed ? View.VISIBLE : View.INVISIBLE);
        if (!signed) {
            BenefitService.finishMission(VpnCoreSet.MissionType.CHECK_IN_DAY, null).subscribe(signObserver);
        }
        int signDay = signData.getSignDay();
        showUninterruptedDays(signDay);
    }

    private void showUninterruptedDays(int signDay) {
        // For signDay 5, the formatted string gets its "5" enlarged 1.8 times and coloured
        // signed_num.
        CommSpannableString span = new CommSpannableString(getString(R.string.sign_uninterrupted, signDay));
        span.addRelativeSizeSpan(1.8f, String.valueOf(signDay))
                .addForegroundColorSpan(ResourceUtil.getColor(R.color.signed_num), String.valueOf(signDay));
        signDaysText.setText(span);
    }

    private void addDayViews(List<SignDayEntity> list) {
        if (list == null) return;
        signDays = list;
        daysContainer = mBind.dayContainer;
        ViewDataBinding binding;
        for (SignDayEntity entity : list) {
            // Each day chooses its own layout; the view is inflated without a parent and added
            // below with weight-1, zero-width params so the days share the row evenly.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    entity.getItemLayoutId(), null, false);
            binding.setVariable(2, entity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            View root = binding.getRoot();
            // The binding is tagged under the root's own id so handleBenefit can fetch it from the
            // container child and rebind.
            root.setTag(root.getId(), binding);
            daysContainer.addView(root, params);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Every view other than enter, including the root, closes the dialog; enter closes it
            // only when enabled.
            default:
                dismiss();
                break;
            case R.id.enter:
                if (signButton.isEnabled()) {
                    confirmed = true;
                    dismiss();
                }
                break;
        }
    }

    /**
     * Built as a field initializer, so it exists before init subscribes it for an unsigned day.
     */
    CommonObserver<BenefitResponseData> signObserver = new CommonObserver<BenefitResponseData>() {
        @Override
        public void onNext(BenefitResponseData data) {
            handleBenefit(data);
        }

        public void handleBenefit(BenefitResponseData data) {
            benefitResponse = data;
            signButton.setEnabled(true);
            if (signedView != null) signedView.setVisibility(View.VISIBLE);

            ExtraData extraData = data.getExtraData();
            // Without extra data the button is enabled and the signed mark shown, but the streak
            // text and day views keep their init values and no SignEvent is posted.
            if (extraData == null) return;
            int checkInDay = extraData.getCheckInDay();
            showUninterruptedDays(checkInDay);

            // 刷新签到状态
            if (daysContainer == null || checkInDay < 1 ||
                    daysContainer.getChildCount() <= checkInDay - 1) return;
            View child = daysContainer.getChildAt(checkInDay - 1); // 目前认为当前位置对应的布局肯定是要签到的
            SignDayEntity dayEntity = signDays.get(checkInDay - 1);
            dayEntity.setSigned(true);

            Object tag = child.getTag(child.getId());
            // Rebinding the now-signed entity redraws that day as signed.
            if (tag instanceof ViewDataBinding) {
                ((ViewDataBinding) tag).setVariable(2, dayEntity);
            }
            //重新设置天数
            showUninterruptedDays(extraData.getCheckInDay());
            EventBusManager.getInstance().post(new SignEvent(true, extraData.getCheckInDay()));
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A stored response takes precedence, so a confirmed tap posts no ADEvent once the mission
        // has answered.
        if (benefitResponse != null) {
            ExtraData extraData = benefitResponse.getExtraData();
            if (extraData != null) {
                RedPacketEvent event = new RedPacketEvent(
                        benefitResponse.getScore(), // 领取到的积分
                        extraData.getTotalScore(), // 账户总积分
                        benefitResponse.isShowAd(), // 广告是否可见
                        benefitResponse.isCanDoubleScore(), // 是否可获得双倍
                        benefitResponse.getCode(),
                        VpnCoreSet.MissionType.CHECK_IN_DAY
                );
                EventBusManager.getInstance().post(event);
            }
        } else if (confirmed) {
            // 这里 SignDialog 退出后需要调一个广告的弹窗
            EventBusManager.getInstance().post(new ADEvent(2, null));
        }
        // The events are posted before the base dismissal handling runs.
        super.onDismiss(dialog);
    }

}
