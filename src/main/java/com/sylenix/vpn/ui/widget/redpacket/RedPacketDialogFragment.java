/*
 * Dialog that shows the score a red packet granted and lets the user ask for the doubling or close
 * it. newInstance stores a RedPacketResp under a fixed argument key that init reads back, so the
 * dialog should be built through newInstance. Clicks become ADEvent posts on the app's event bus
 * carrying the same RedPacketEvent, after which the dialog dismisses itself.
 */
package com.sylenix.vpn.ui.widget.redpacket;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calnemex.basemodule.base.BaseDialog;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.DialogRedPacketBinding;
import com.sylenix.vpn.entity.event.ADEvent;
import com.sylenix.vpn.entity.event.RedPacketEvent;
import com.sylenix.vpn.manager.EventBusManager;

/**
 * 描述      红包弹窗: 显示得到的积分; 可以翻倍时看广告翻倍
 */
public class RedPacketDialogFragment extends BaseDialog<DialogRedPacketBinding> implements View.OnClickListener {

    private RedPacketEvent event;

    public static RedPacketDialogFragment newInstance(RedPacketResp resp) {
        RedPacketDialogFragment dialog = new RedPacketDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("PARCELABLE_ENTITY", resp);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_red_packet;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        RedPacketResp resp = (RedPacketResp) getArguments().getSerializable("PARCELABLE_ENTITY");
        event = resp.getEvent();
        mBind.scoreText.setText(getString(R.string.red_packet_score, event.getScore()));
        // The doubling text appears only when an ad may be shown and the event also allows
        // doubling; otherwise it is removed from the layout.
        mBind.doubleText.setVisibility(event.isShowAd() && event.isCanDoubleScore() ? View.VISIBLE : View.GONE);
        mBind.doubleText.setOnClickListener(this);
        mBind.closeText.setOnClickListener(this);
        if (resp.isWithAnimation()) {
            mBind.scoreText.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_alpha_in));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the view with id enter posts type 1; a click on any other registered view posts
        // type 2.
        if (v.getId() == R.id.enter) {
            EventBusManager.getInstance().post(new ADEvent(1, event));
        } else {
            EventBusManager.getInstance().post(new ADEvent(2, event));
        }
        dismissAllowingStateLoss();
    }
}
