/*
 * Lets the user type an invite code and redeem it as a REDEMPTION mission. A text-change stream on
 * the input keeps the inviteCode field and the enter button's enabled state matched to what was
 * typed. The click handler reads that same field and sends it through
 * BenefitService.finishMission. When the response arrives, it may post a RedPacketEvent carrying
 * the scores, and then it closes the screen.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.commonmodule.help.CheckHelp;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.VpnCoreSet;
import com.sylenix.vpn.api2.BenefitService;
import com.sylenix.vpn.databinding.InviteCodeActivityBinding;
import com.sylenix.vpn.entity.benefit.BenefitResponseData;
import com.sylenix.vpn.entity.benefit.ExtraData;
import com.sylenix.vpn.entity.event.RedPacketEvent;
import com.sylenix.vpn.manager.EventBusManager;

public class InviteCodeActivity extends BaseActivity<InviteCodeActivityBinding, IViewModule> {

   /**
    * Cached reference to the binding's enter view, so the text observer can enable or disable it
    * without going back through mBind.
    */
   private TextView enterButton;
   /**
    * Last text reported by the input's change stream, and the value submitted on click. It stays
    * null until the first change event is delivered.
    */
   private String inviteCode;

   @Override
   protected IViewModule setViewModule() {
      return null;
   }

   @Override
   protected int setLayoutId() {
      return R.layout.activity_invite_code;
   }

   @Override
   protected void init(Bundle savedInstanceState) {
      super.init(savedInstanceState);
      setPageTitle(R.string.write_invite_code);
      enterButton = mBind.enter;
      // Every change event rewrites inviteCode and enables enter only for non-empty text. For
      // example, typing "A" enables the button, and deleting it disables the button again.
      RxTextView.textChangeEvents(mBind.inviteCode).subscribe(new CommonObserver() {
         @Override
         public void onNext(Object t) {
            onInviteCodeChanged(((TextViewTextChangeEvent) t));
         }

         public void onInviteCodeChanged(TextViewTextChangeEvent t) {
            inviteCode = t.text().toString();
            enterButton.setEnabled(!TextUtils.isEmpty(inviteCode));
         }
      });
      enterButton.setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
      // The click is acted on only when CheckHelp.checkClickTime() returns true.
      if (CheckHelp.checkClickTime()) {
         if (v.getId() == R.id.enter) {
            // inviteCode can be null or empty here if no change event has set it, so nothing is
            // sent in that case.
            if (!TextUtils.isEmpty(inviteCode)) {
               BenefitService.finishMission(VpnCoreSet.MissionType.REDEMPTION, inviteCode)
                  .subscribe(new CommonObserver() {
                     @Override
                     public void onNext(Object response) {
                        onRedeemed(((BenefitResponseData) response));
                     }

                     public void onRedeemed(BenefitResponseData benefitResponseData) {
                        int score = benefitResponseData.getScore();
                        com.sylenix.vpn.entity.benefit.ExtraData extraData = benefitResponseData.getExtraData();
                        // The event is posted only when extra data is present, because the total
                        // score comes from it. The screen finishes either way once a response
                        // arrives.
                        if (extraData != null) {
                           EventBusManager.getInstance()
                                  .post(new RedPacketEvent(score, extraData.getTotalScore(), benefitResponseData.isShowAd(),
                                         benefitResponseData.isCanDoubleScore(), benefitResponseData.getCode(), VpnCoreSet.MissionType.REDEMPTION));
                        }
                        finish();
                     }
                  });
            }
         }
      }
   }
}
