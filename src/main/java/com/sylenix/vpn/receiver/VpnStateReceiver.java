/*
 * Carries VPN state events inside the app as broadcasts on two channels, one for connection state
 * and one for UI state. Each channel has its own action and permission built from the package
 * name. The send methods put the event under the PARCELABLE_ENTITY extra, limit delivery to this
 * package and require the permission. The register methods subscribe with the same action and
 * require that senders hold the same permission. onReceive hands each event to the listener set
 * for its channel, so events arriving before a listener is set are dropped.
 */
package com.sylenix.vpn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.commonmodule.config.GlobalConfig;
import com.calnemex.commonmodule.inf.IPostEvent1;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.commonmodule.utils.system.AndroidUtils;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.entity.event.VPNStateEvent;
import com.sylenix.vpn.manager.connection.LogBuffer;

public class VpnStateReceiver extends BroadcastReceiver {

    /**
     * These constants are computed when the class loads, so BaseApp.getInstance() must already
     * return the application before any member of this class is first used.
     */
    private static final String packageName = AndroidUtils.getPackageName(BaseApp.getInstance());
    private static final String actionVpnState = packageName + ".ACTION_VPN_STATE";
    private static final String permissionVpnState = packageName + ".PERMISSION_VPN_STATE";

    private static final String actionVpnUiState = packageName + ".ACTION_VPN_UI_STATE";
    private static final String permissionVpnUiState = packageName + ".PERMISSION_VPN_UI_STATE";

    /**
     * One listener per channel; either may stay null, in which case broadcasts for that channel
     * are ignored.
     */
    private IPostEvent1<VPNStateEvent> stateListener;
    private IPostEvent1<VPNStateEvent> uiStateListener;

    public void setStateListener(IPostEvent1<VPNStateEvent> listener) {
        this.stateListener = listener;
    }

    public void setUiStateListener(IPostEvent1<VPNStateEvent> uiStateListener) {
        this.uiStateListener = uiStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (TextUtils.equals(actionVpnState, intent.getAction()) && stateListener != null) {
            // sendVpnState does not check its event for null, so this listener may receive null.
            VPNStateEvent stateEvent = intent.getParcelableExtra("PARCELABLE_ENTITY");
            stateListener.onEvent(stateEvent);
        } else if (TextUtils.equals(actionVpnUiState, intent.getAction()) && uiStateListener != null) {
            VPNStateEvent stateEvent = intent.getParcelableExtra("PARCELABLE_ENTITY");
            uiStateListener.onEvent(stateEvent);
        }
    }

    public static void registerStateReceiver(Context context, BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            // A BaseActivity that reports the receiver as already registered is skipped, so the
            // receiver is not registered twice; any other context is registered without this
            // check.
            if (context instanceof BaseActivity && ((BaseActivity) context).isRegisterReceiver(receiver)) {
                // 已经注册过了，直接忽略
            } else {
                IntentFilter filter = new IntentFilter();
                filter.addAction(actionVpnState);
                // Passing the permission means this receiver only gets broadcasts from senders
                // that hold it.
                context.registerReceiver(receiver, filter, permissionVpnState, null);
            }
        }
    }

    public static void registerUiReceiver(Context context, BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            logDebug("registerUI", "context = " + context, "receiver = " + receiver);
            if (context instanceof BaseActivity && ((BaseActivity) context).isRegisterReceiver(receiver)) {
                // 已经注册过了，直接忽略
            } else {
                IntentFilter filter = new IntentFilter();
                filter.addAction(actionVpnUiState);
                context.registerReceiver(receiver, filter, permissionVpnUiState, null);
            }
        }
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            // Android throws IllegalArgumentException if the receiver was never registered with
            // this context.
            context.unregisterReceiver(receiver);
        }
    }

    public static void sendVpnState(VPNStateEvent vpnStateEvent) {
        Intent intent = new Intent(actionVpnState);
        intent.putExtra("PARCELABLE_ENTITY", vpnStateEvent);
        // The broadcast is limited to this package and to receivers holding permissionVpnState.
        intent.setPackage(AndroidUtils.getPackageName(BaseApp.getInstance()));
        BaseApp.getInstance().sendBroadcast(intent, permissionVpnState);

        logDebug("updateVpnState", "state = " + vpnStateEvent);
    }

    public static void sendVpnUiState(VPNStateEvent vpnStateEvent) {
        // Null events are not sent on the UI channel.
        if (vpnStateEvent != null) {
            Intent intent = new Intent(actionVpnUiState);
            intent.putExtra("PARCELABLE_ENTITY", vpnStateEvent);
            intent.setPackage(packageName);
            BaseApp.getInstance().sendBroadcast(intent, permissionVpnUiState);
        }
    }

    /**
     * Always writes to LogUtil, and also appends to LogBuffer while GlobalConfig.showLog is set.
     */
    private static void logDebug(Object... value) {
        LogUtil.d(value);
        if (GlobalConfig.showLog) {
            LogBuffer.getInstance().appendLog(value);
        }
    }
}
