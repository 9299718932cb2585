/*
 * Launch screen that compares the stored version code with the installed one and builds a
 * LauncherViewModule with the result. When the version is unchanged, startCountDown shows a
 * countdown skip button. Either the countdown finishing or a tap on that button asks the view
 * module to open home. The module receives isNewVersion at creation, so it reflects the check only
 * if config has run before setViewModule.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.commonmodule.utils.show.ConfigLog;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.commonmodule.utils.system.AndroidUtils;
import com.calnemex.ui.count_down_btn.JumpBt;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.ActivityLauncherBinding;
import com.sylenix.vpn.viewmodel.LauncherViewModule;

public class LauncherActivity extends BaseActivity implements JumpBt.OnFinishListener {

   /**
    * True when the stored version code is lower than the installed one. For example, stored 12
    * with installed 13 gives true, and no countdown is shown.
    */
   private boolean isNewVersion;

   @Override
   protected IViewModule setViewModule() {
      return createLauncherViewModule();
   }

   /**
    * Protected factory, so a subclass can supply a different module built from the same
    * isNewVersion flag.
    */
   protected LauncherViewModule createLauncherViewModule() {
      return new LauncherViewModule(isNewVersion);
   }

   @Override
   protected int setLayoutId() {
      return R.layout.activity_launcher;
   }

   private boolean isVersionChanged() {
      // The value is read from preferences named after the app_name string, under the key
      // "CURR_VERSION".
      int savedVersionCode = SharePreUtil.getInt(ResourceUtil.getString(R.string.app_name), this, "CURR_VERSION");
      int currVersionCode = AndroidUtils.getVersionCode(this);
      return savedVersionCode < currVersionCode;
   }

   @Override
   protected void config() {
      super.config();
      mInNextAnimResId = R.anim.slide_alpha_in;
      mInCurrAnimResId = R.anim.slide_alpha_out;
      isForbidOutTransitionAnim = true;
      setSwipeBackEnable(false);
      // Computed during config, after the transition animations and swipe-back settings are
      // applied.
      isNewVersion = isVersionChanged();
      ConfigLog.d(this);
   }

   @Override
   protected void init(Bundle savedInstanceState) {
      super.init(savedInstanceState);
      ((ActivityLauncherBinding) mBind).setTempEntity(((LauncherViewModule) mViewModule).tempEntity);
   }

   /**
    * Does nothing for a new version. The url parameter is only logged here.
    */
   public void startCountDown(String url) {
      if (!isNewVersion) {
         LogUtil.d(TAG, "launcherApp", "url = " + url);
         JumpBt jumpBt = ((ActivityLauncherBinding) mBind).jumpBt;
         jumpBt.start();
         jumpBt.setOnFinishListener(this);
         // Taps are routed to onClick below, which opens home just like the countdown finishing
         // does, so the user can skip the wait.
         jumpBt.setOnClickListener(this);
         jumpBt.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onFinish() {
      if (mViewModule != null) {
         ((LauncherViewModule) mViewModule).openHome();
      }
   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
      int id = v.getId();
      if (id == R.id.jumpBt) {
         if (mViewModule != null) {
            ((LauncherViewModule) mViewModule).openHome();
         }
      }
   }
}
