/*
 * Hosts the five main pages in a ViewPager kept in step with a CommonTabLayout. init builds the
 * tab entries and the fragments in the same order, so a tab index equals a page index. It also
 * registers for EventBus and network-change broadcasts, shows a version update dialog when update
 * info exists, and initialises the ad library. The static instance and both ResourceUtil contexts
 * are set in init and cleared in finish and in onDestroy; onDestroy also undoes both
 * registrations. A result for request code 100 either reloads the connection page or reports the
 * refusal.
 */
package com.sylenix.vpn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.adapter.SimpleVPAdapter;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.basemodule.base.BaseFragment;
import com.calnemex.basemodule.base.BaseViewModule;
import com.calnemex.basemodule.common.VersionUpdateDialog;
import com.calnemex.basemodule.entity.NotificationEntity;
import com.calnemex.basemodule.entity.UpdateVersionEntity;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.commonmodule.help.DialogHelp;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.MainActivityBinding;
import com.sylenix.vpn.receiver.NetworkChangeReceiver;
import com.sylenix.vpn.receiver.VpnStateReceiver;
import com.sylenix.vpn.entity.base.CommTabEntity;
import com.sylenix.vpn.entity.event.MainTabEvent;
import com.sylenix.vpn.entity.event.VPNStateEvent;
import com.sylenix.vpn.manager.AppManager;
import com.sylenix.vpn.manager.EventBusManager;
import com.sylenix.vpn.ui.fragment.BenefitCenterFragment;
import com.sylenix.vpn.ui.fragment.BuyFragment;
import com.sylenix.vpn.ui.fragment.MainConnFragment;
import com.sylenix.vpn.ui.fragment.MainMineFragment;
import com.sylenix.vpn.ui.fragment.RecommendFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {

   /**
    * Set in init and cleared in finish and onDestroy, so getInstance returns null outside that
    * window.
    */
   private static MainActivity instance;
   private ViewPager viewPager;
   private CommonTabLayout tabLayout;
   private ArrayList<CustomTabEntity> tabEntities;
   private SimpleVPAdapter<BaseFragment> pagerAdapter;
   private NetworkChangeReceiver connectionReceiver;

   @Override
   protected IViewModule setViewModule() {
      return createViewModule();
   }

   public static MainActivity getInstance() {
      return instance;
   }

   @Override
   protected void config() {
      super.config();
      setSwipeBackEnable(false);
   }

   /**
    * Returning null runs this activity without a view module. A subclass can override this to
    * supply one.
    */
   protected BaseViewModule createViewModule() {
      return null;
   }

   @Override
   protected int setLayoutId() {
      return R.layout.activity_main;
   }

   @Override
   protected void init(Bundle savedInstanceState) {
      super.init(savedInstanceState);
      instance = this;
      // Two ResourceUtil classes from different packages both receive this activity as context,
      // and both are reset to null at teardown.
      ResourceUtil.setContext(this);
      com.calnemex.commonmodule.utils.app.ResourceUtil.setContext(this);
      LogUtil.d(TAG, "init => savedInstanceState : " + savedInstanceState);
      tabLayout = ((MainActivityBinding) mBind).tabLayout;
      viewPager = ((MainActivityBinding) mBind).viewPager;

      // The order of these entries must match the order of the addFrag calls below, because tab
      // selection and page selection map indexes one to one.
      tabEntities = new ArrayList<>();
      tabEntities.add(new CommTabEntity(R.string.conn, R.mipmap.ic_main_conn_checked, R.mipmap.ic_main_conn_default));
      tabEntities.add(new CommTabEntity(R.string.benefit_center, R.mipmap.ic_main_benefit_center_checked, R.mipmap.ic_main_benefit_center));
      tabEntities.add(new CommTabEntity(R.string.mine, R.mipmap.ic_main_mine_checked, R.mipmap.ic_main_mine_default));
      tabEntities.add(new CommTabEntity(R.string.buy, R.mipmap.ic_main_buy_checked, R.mipmap.ic_main_buy_default));
      tabEntities.add(new CommTabEntity(R.string.overseas_recommend, R.mipmap.ic_main_recommend_checked, R.mipmap.ic_main_recommend_default));
      tabLayout.setTabData(tabEntities);
      pagerAdapter = new SimpleVPAdapter<>(getSupportFragmentManager());
      // On a restore, the adapter is asked to clear its cached fragments before the five new
      // fragments are added.
      if (savedInstanceState != null) {
         pagerAdapter.clearCacheFragments();
      }
      pagerAdapter.addFrag(new MainConnFragment());
      pagerAdapter.addFrag(new BenefitCenterFragment());
      pagerAdapter.addFrag(new MainMineFragment());
      pagerAdapter.addFrag(new BuyFragment());
      pagerAdapter.addFrag(new RecommendFragment());
      viewPager.setAdapter(pagerAdapter);
      tabLayout.setOnTabSelectListener(this);
      viewPager.addOnPageChangeListener(this);
      EventBusManager.getInstance().register(this);

      connectionReceiver = new NetworkChangeReceiver();
      // Paired with NetworkChangeReceiver.unregister in onDestroy, which uses the same receiver
      // instance.
      NetworkChangeReceiver.register(this, connectionReceiver);
      checkVersionUpdate();
      Bundle bundle = new Bundle();
      bundle.putString("VIDEO_ID", AppManager.getInstance().getVideoId());
      bundle.putString("INTERSTITIAL_ID", AppManager.getInstance().getPluginId());
      // The ad ids travel in the bundle under "VIDEO_ID" and "INTERSTITIAL_ID"; the second comes
      // from getPluginId.
      com.calnemex.adlib.AdManager.getInstance().init(this, bundle);
   }

   private void checkVersionUpdate() {
      UpdateVersionEntity update = AppManager.getInstance().getUpdateInfo();
      // The dialog is shown only when AppManager returns update info, and it is tagged
      // "VersionUpdateDialog".
      if (update != null) {
         VersionUpdateDialog dialog = VersionUpdateDialog.newInstance(update,
                new NotificationEntity(R.mipmap.ic_launcher));
         DialogHelp.show(getSupportFragmentManager(), dialog, "VersionUpdateDialog");
      }
   }

   @Override
   public void onTabSelect(int position) {
      viewPager.setCurrentItem(position);
      BaseFragment fragment = pagerAdapter.getFragment(position);
      // The fragment is told explicitly that it became visible, on top of the page change itself.
      fragment.onFragmentVisibleChanged(true);
   }

   @Override
   public void onTabReselect(int position) {
      if (pagerAdapter != null && viewPager != null) {
         // Reselecting the current tab scrolls that page to its top, if the fragment exists.
         BaseFragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
         if (fragment != null) {
            fragment.scrollToTop();
         }
      }
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

   }

   @Override
   public void onPageSelected(int position) {
      // Keeps the tab indicator on the same index when the user swipes pages rather than tapping
      // tabs.
      tabLayout.setCurrentTab(position);
   }

   @Override
   public void onPageScrollStateChanged(int state) {

   }

   @Override
   public void onBackPressed() {
      // Back is passed to the framework only when onDoubleClickExit returns true.
      if (onDoubleClickExit()) {
         super.onBackPressed();
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      switch (requestCode) {
         // Result of the VPN permission request
         case 100:
            // On RESULT_OK, the connection page is reloaded. Otherwise, a no-permission toast is
            // shown and VPNStateEvent(5, true) is broadcast through VpnStateReceiver.
            if (resultCode == Activity.RESULT_OK) {
               refreshConnectionFragment();
            } else {
               ToastUtil.getInstance().showShortSingle(R.string.no_permission_to_start_server);
               VpnStateReceiver.sendVpnUiState(new VPNStateEvent(5, true));
            }
            break;
      }
   }

   private void refreshConnectionFragment() {
      if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
         // Index 0 holds MainConnFragment by the order used in init, which is what makes this cast
         // hold.
         MainConnFragment fragment = (MainConnFragment) pagerAdapter.getFragment(0);
         if (fragment != null) {
            fragment.reload();
         }
      }
   }

   @Override
   public void finish() {
      // Clearing here as well as in onDestroy means getInstance already returns null while the
      // activity is finishing.
      instance = null;
      ResourceUtil.setContext(null);
      com.calnemex.commonmodule.utils.app.ResourceUtil.setContext(null);
      super.finish();
   }

   @Override
   protected void onDestroy() {
      instance = null;
      ResourceUtil.setContext(null);
      com.calnemex.commonmodule.utils.app.ResourceUtil.setContext(null);
      EventBusManager.getInstance().unregister(this);
      NetworkChangeReceiver.unregister(this, connectionReceiver);
      super.onDestroy();
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void switchMainTab(MainTabEvent event) {
      LogUtil.d(TAG, "onPayFlow", "event = " + event);
      if (event != null) {
         // Positions past the last page are ignored. For example, position 5 with five pages
         // leaves the current page unchanged.
         if (event.getPosition() < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(event.getPosition());
         }
      }
   }

   /**
    * Jumps to the connection page, but only once the adapter has pages.
    */
   public void resetToFirstTab() {
      if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
         viewPager.setCurrentItem(0);
      }
   }
}
