/*
 * Main connection screen that mirrors VPN state events onto the ConnLayout animation, a status
 * line and a failure tip. It also shows the current level name from NodeManager. State events may
 * arrive on any thread and are moved to the main thread before views are touched. On init, if
 * V2RayVpnService is already running, the node cached in shared preferences is handed back to
 * NodeManager and state 4 is posted to the view module. The level name is refreshed on resume and
 * whenever the fragment becomes visible.
 */
package com.sylenix.vpn.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseFragment;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.commonmodule.utils.app.Assert;
import com.calnemex.commonmodule.utils.app.CommUtils;
import com.calnemex.commonmodule.utils.app.NetUtils;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.MainConnBinding;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.entity.event.VPNStateEvent;
import com.sylenix.vpn.entity.main.CacheNodeEntity;
import com.sylenix.vpn.viewmodel.MainConnViewModule;
import com.sylenix.vpn.manager.NodeManager;
import com.sylenix.vpn.service.vpn.V2RayVpnService;
import com.sylenix.vpn.ui.widget.ConnLayout;

/**
 * 加速
 * */
public class MainConnFragment extends BaseFragment {

    /**
     * View references cached in init. updateState checks each one for null, so an event that
     * arrives before init touches no views.
     */
    private ConnLayout connLayout;
    private TextView stateText, tipsText;
    private View contentView;

    @Override
    protected IViewModule setViewModule() {
        return createViewModule();
    }

    protected MainConnViewModule createViewModule(){
        return new MainConnViewModule();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main_conn;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        stateText = ((MainConnBinding) mBind).connInfo;
        tipsText = ((MainConnBinding) mBind).connFailTips;
        connLayout = ((MainConnBinding) mBind).connLayout;
        contentView = ((MainConnBinding) mBind).body;
        ((MainConnBinding) mBind).setTipText("Level 1");

        // Runs only when V2RayVpnService is already running and a view module exists to receive
        // the state.
        if (CommUtils.isServiceRunning(getContext(), V2RayVpnService.class.getName()) && mViewModule != null) {
            CacheNodeEntity node = SharePreUtil.getObject("CURR_NODE_NAME", CacheNodeEntity.class);
            // A missing cache entry skips the node restore, but the state is still posted.
            if(node != null) {
                NodeManager.getInstance().saveNode(node.getEntity(), node.getRecordNodeID());
            }

            ((MainConnViewModule) mViewModule).postVpnState(4);

            LogUtil.d(TAG, "init, V2RayVpnService is alive");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Entry point for state events from any thread. Off the main thread, the update is posted to
     * the main looper, so it runs later and in the order the events were posted.
     */
    public void onVpnStateEvent(final VPNStateEvent event) {
        if(Assert.isMainThread()){
            updateState(event);
        }else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    updateState(event);
                }
            });
        }
    }

    private void updateState(VPNStateEvent event){
        // A null event is ignored.
        if(event != null){
            int state = event.getState();
            String reason = event.getReason();
            // 同步动画状态
            if(connLayout != null) {
                connLayout.setState(state, reason);
            }
            // 刷新文字状态
            if(stateText != null && tipsText != null){
                boolean show = isVerifyFailState(state);
                // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift
                // between states.
                tipsText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                stateText.setText(getStateName(state));
                String connFailTips = getConnFailTips(state, reason);
                LogUtil.d(TAG, "setStateOnMainThread", "state = " + state, "connFailTips = " + connFailTips, "reason = " + reason);
                tipsText.setText(connFailTips);
                // part of the View structure need re-layout
                if(show){
                    tipsText.requestLayout();
                }
            }
            // update content layout
            if(contentView != null){
                // The content container is re-laid out after every non-null event, whatever the
                // state.
                contentView.requestLayout();
            }
        }
    }

    /**
     * 连接状态中，没用网络或者其他原因导致断开的情况下，需要显示报错提示
     */
    public String getConnFailTips(int state, String reason){
        // Stays empty for every state except a verify failure.
        String connFailTips = "";
        if (isVerifyFailState(state)){
            // Order matters here. No network wins over any reason; then an empty reason falls back
            // to the generic verify-fail text; otherwise the reason is shown as given. For
            // example, a verify failure with the network up and reason "" yields
            // R.string.verify_fail.
            if (!NetUtils.isConnected(BaseApp.getInstance())) {//无网的情况
                connFailTips = ResourceUtil.getString(R.string.net_error);
            } else if (TextUtils.isEmpty(reason)) {//断开没有返回提示的时候
                connFailTips = ResourceUtil.getString(R.string.verify_fail);
            } else {
                connFailTips = reason;
            }
        }

        return connFailTips;
    }

    public String getStateName(int state){
        String stateName;
        // Idle, verifying and both failure states read as not connected. Connecting, and any value
        // not listed, get the server name appended: STATE_CONNECTING yields the connecting text
        // followed by NodeManager's current server name.
        switch (state){
            case ConnLayout.STATE_IDLE:
            case ConnLayout.STATE_VERIFYING:
            case ConnLayout.STATE_VERIFY_FAIL:
            case ConnLayout.STATE_CONN_FAIL:
                stateName = ResourceUtil.getString(R.string.un_conn);
                break;
            case ConnLayout.STATE_CONNECTING:
                stateName = ResourceUtil.getString(R.string.connecting_name) + NodeManager.getInstance().getServerName();
                break;
            default:
                stateName = ResourceUtil.getString(R.string.connected_name) + NodeManager.getInstance().getServerName();
                break;
        }
        return stateName;
    }

    /**
     * A failed verification is the only state that shows the fail tips; getStateName labels it
     * not connected.
     */
    public boolean isVerifyFailState(int state){
        return state == ConnLayout.STATE_VERIFY_FAIL;
    }

    /**
     * Asks the view module to start its service watchdog; does nothing before the module exists.
     */
    public void reload(){
        if(mViewModule != null){
            ((MainConnViewModule)mViewModule).startServiceWatchdog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLevelName();
    }

    @Override
    public void onFragmentVisibleChanged(boolean visibility) {
        super.onFragmentVisibleChanged(visibility);
        if(visibility){
            updateLevelName();
        }
    }

    private void updateLevelName(){
        // Skipped off the main thread or before the binding exists, since it writes views
        // directly. executePendingBindings then applies the new tip text immediately instead of on
        // the next frame.
        if(Assert.isMainThread() && mBind != null){
            if(contentView != null){
                contentView.requestLayout();
            }
            String levelName = NodeManager.getInstance().getLevelName();
            LogUtil.d(TAG, "levelName = " + levelName);
            ((MainConnBinding) mBind).setTipText(levelName);
            ((MainConnBinding) mBind).executePendingBindings();
        }
    }
}
