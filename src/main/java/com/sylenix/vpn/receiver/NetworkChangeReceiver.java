/*
 * Asks for a VPN reconnect when the VPN service was running as the network dropped but is no
 * longer running once the network is back. A static flag shared by all instances records, on a
 * lost network, whether V2RayVpnService was running. On an available network, that flag plus a
 * fresh service check decide whether a VpnConnEvent is posted. The receiver never clears the flag
 * itself; callers use resetDisconnectFlag.
 */
package com.sylenix.vpn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calnemex.commonmodule.utils.app.CommUtils;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.entity.event.VpnConnEvent;
import com.sylenix.vpn.manager.EventBusManager;
import com.sylenix.vpn.service.vpn.V2RayVpnService;

/*
 *  断网期间服务在运行，网络恢复后服务已停止时，通知重新连接
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    // 断连前是否启动过
    private static boolean serviceRunWhenDisconnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {   // 网络可用
                    boolean serviceRunning = CommUtils.isServiceRunning(BaseApp.getInstance(), V2RayVpnService.class.getName());
                    LogUtil.d("NetBroadcastReceiver", "network, isServiceRunOnDisNet = " + serviceRunWhenDisconnected, "serviceRunning = " + serviceRunning);
                    // The flag stays set after posting, so each further available-network
                    // broadcast posts again until resetDisconnectFlag is called.
                    if (serviceRunWhenDisconnected && !serviceRunning) {
                        EventBusManager.getInstance().post(new VpnConnEvent());
                    }
                } else {  // 无网络
                    // Once the flag is true it is not re-checked, so later no-network broadcasts
                    // after the service stops cannot clear what the first drop recorded.
                    if (!serviceRunWhenDisconnected) {
                        serviceRunWhenDisconnected = CommUtils.isServiceRunning(BaseApp.getInstance(), V2RayVpnService.class.getName());
                    }
                    LogUtil.d("NetBroadcastReceiver", "no network, isServiceRunOnDisNet = " + serviceRunWhenDisconnected);
                }
            }
        }
    }

    public static void resetDisconnectFlag() {
        serviceRunWhenDisconnected = false;
    }

    public static void register(Context context, NetworkChangeReceiver networkChangeReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkChangeReceiver, filter);
    }

    public static void unregister(Context context, NetworkChangeReceiver networkChangeReceiver) {
        // Android throws IllegalArgumentException if this receiver is not registered with the
        // context.
        context.unregisterReceiver(networkChangeReceiver);
    }
}
