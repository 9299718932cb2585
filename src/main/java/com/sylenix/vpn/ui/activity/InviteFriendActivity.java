/*
 * Shows the user's invite code and invite statistics, and lets the user share an invite link or
 * copy the code. init fills the code view from the logged-in user and the three counters from
 * intent extras. userName is both the displayed invite code and the text copied when that view is
 * tapped. shareInviteLink appends channel and language query parameters to the share URL and sends
 * it together with the share detail text.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.basemodule.utils.Utils;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.InviteFriendActivityBinding;
import com.sylenix.vpn.request.Navigator;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.AppManager;
import com.sylenix.vpn.manager.LanguageManager;
import com.sylenix.vpn.manager.UserManager;

public class InviteFriendActivity extends BaseActivity<InviteFriendActivityBinding, IViewModule> {

   /**
    * Set only when a user is logged in, and passed to Utils.copyText unchanged.
    */
   private String userName;

   @Override
   protected IViewModule setViewModule() {
      return null;
   }

   @Override
   protected int setLayoutId() {
      return R.layout.activity_invite_friend;
   }

   @Override
   protected void init(Bundle savedInstanceState) {
      super.init(savedInstanceState);
      setPageTitle(R.string.invite_friend);
      mBind.enter.setOnClickListener(this);
      UserEntity user = UserManager.getInstance().getUser();
      // With no user, the code view keeps its layout text and gets no click listener, so the copy
      // branch in onClick cannot be reached.
      if (user != null) {
         TextView myInviteCode = mBind.myInviteCode;
         userName = user.getName();
         myInviteCode.setText(getString(R.string.my_invite_code_default, userName));
         myInviteCode.setOnClickListener(this);
      }
      // "ONE" and "TWO" are read as ints and shown as numbers. "THREE" is read as a string and
      // shown after " X ", so "3" displays as " X 3".
      Bundle bundle = getIntent().getExtras();
      mBind.invitedFriend.setText(String.valueOf(bundle.getInt("ONE")));
      mBind.receivedMarsCoin.setText(String.valueOf(bundle.getInt("TWO")));
      mBind.rewardNum.setText(" X " + bundle.getString("THREE"));
   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
      int id = v.getId();
      if (id == R.id.enter) {
         shareInviteLink();
      } else if (id == R.id.my_invite_code) {
         Utils.copyText(userName);
      }
   }

   private void shareInviteLink() {
      String languageCode = LanguageManager.getInstance().getLanguageCode();
      // The base URL gets "?" appended directly. For example, base "S", channel "c1" and language
      // "en" give "S?packageID=c1&lang=en".
      String shareUrl = AppManager.getInstance().getShareUrl() + "?packageID=" + Utils.getChannel() + "&lang=" + languageCode;
      // The shared message is the link on its first line, followed by the share detail text.
      Navigator.shareText(this, null, shareUrl + "\n" + AppManager.getInstance().getShareDetail());
   }
}
