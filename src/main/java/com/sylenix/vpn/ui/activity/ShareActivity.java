/*
 * Invite share screen. It fills a text view with the invite message formatted with the app name,
 * binds the QR code URL from AppManager, and shares the share URL plus share detail as plain text
 * when enter is tapped.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.basemodule.config.Path;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.ShareActivityBinding;
import com.sylenix.vpn.request.Navigator;
import com.sylenix.vpn.manager.AppManager;

public class ShareActivity extends BaseActivity<ShareActivityBinding, IViewModule> {

   private String shareImagePath = Path.External.TEMP_DIR + "share_img_temp.png";
   private View shareView;

   @Override
   protected IViewModule setViewModule() {
      return null;
   }

   @Override
   protected int setLayoutId() {
      return R.layout.activity_share;
   }

   @Override
   protected void init(Bundle savedInstanceState) {
      super.init(savedInstanceState);
      setPageTitle(R.string.invite_friends);
      // share_invite_content is a format string whose first placeholder receives the app name.
      mBind.text.setText(String.format(ResourceUtil.getString(R.string.share_invite_content), ResourceUtil.getString(R.string.app_name)));
      shareView = mBind.body;
      // The QR code URL is handed to the binding as its image URL variable.
      mBind.setImageUrl(AppManager.getInstance().getQrCodeUrl());
      mBind.enter.setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
      int id = v.getId();
      if (id == R.id.enter) {
         shareApp();
      }
   }

   private void shareApp() {
      // The message is the bare share URL on one line followed by the detail. It carries no
      // channel or language parameters, unlike the link built in InviteFriendActivity.
      Navigator.shareText(this, null, AppManager.getInstance().getShareUrl() + "\n" + AppManager.getInstance().getShareDetail());
   }
}
