/*
 * Runs one VPN connection attempt. After a one-second delay it fetches the user's info and saves
 * it. It then picks a node by nodeLevel and asks the server for that node's outbound JSON. Finally
 * it stores the JSON in NodeManager and starts V2Ray through Navigator. Every member is static,
 * and HeartManager drives it through setNodeLevel and loadUserThenConnect. A missing network,
 * user, node or valid config, or a failed request, ends in notifyRundown, which broadcasts state 5
 * with the rundown message.
 */
package com.sylenix.vpn.manager.connection;

import android.text.TextUtils;

import com.calnemex.basemodule.entity.CommListData;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.commonmodule.config.GlobalConfig;
import com.calnemex.commonmodule.utils.app.NetUtils;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.entity.event.VPNStateEvent;
import com.sylenix.vpn.entity.main.DeviceConnEntity;
import com.sylenix.vpn.entity.main.NodeEntity;
import com.sylenix.vpn.entity.main.ServerListData;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.NodeManager;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.api.module.MainApi;
import com.sylenix.vpn.http.api2.UserApi;
import com.sylenix.vpn.receiver.VpnStateReceiver;
import com.sylenix.vpn.request.Navigator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class VpnConnector {
    /**
     * Node level used in findNodeByLevel. Stays -1 until setNodeLevel is called.
     */
    private static int nodeLevel = -1;

    static void startConnect(String s) {
        // The empty pool ID sends connect down the server-list path.
        connect(s);
    }

    static void resetConnection() {
        notifyRundown();
    }

    static void reportStep(int connectState) {
        reportProgress(connectState);
    }

    public static void setNodeLevel(int nodeLevel) {
        VpnConnector.nodeLevel = nodeLevel;
    }

    /**
     * The delay and the switch to the main thread happen before the user request. A non-null user
     * is saved, which also logs in, before connecting. A null user or a request error broadcasts
     * the rundown state instead.
     */
    public static void loadUserThenConnect() {
        // 1 秒后拉取用户信息，再进行连接测试
        Observable.just("")
                .delay(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        UserApi.getPersonalInfo().subscribe(new CommonObserver<UserEntity>() {
                            @Override
                            public void onNext(UserEntity user) {
                                if (user != null) {
                                    UserManager.getInstance().saveUser(user);
                                    startConnect("");
                                } else {
                                    resetConnection();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                resetConnection();
                            }
                        });
                    }
                });

    }

    private static void connect(String poolID) {
        // Without a network, only a toast is shown and the rundown state is sent; no request is
        // made.
        if (!NetUtils.isConnected(BaseApp.getInstance())) {
            ToastUtil.getInstance().showShortSingle(R.string.net_error);
            notifyRundown();
        } else {
            // An empty pool ID means a node is picked from the server list by nodeLevel. A given
            // pool ID skips the list.
            if (TextUtils.isEmpty(poolID)) {
                MainApi.getServerList()
                        .subscribe(new CommonObserver<CommListData<ServerListData>>() {
                            @Override
                            public void onNext(CommListData<ServerListData> data) {
                                // 根据等级查找节点
                                NodeEntity pickedNode = NodeManager.getInstance().findNodeByLevel(data, nodeLevel);
                                if (pickedNode != null) {
                                    // The key is "smart_node_id" plus the node level, so level 2
                                    // gives "smart_node_id2". The pool ID is then read back from
                                    // NodeManager, which saveNode has just set.
                                    NodeManager.getInstance().saveNode(pickedNode, "smart_node_id" + pickedNode.getLevel());
                                    String poolId = NodeManager.getInstance().getPoolId();
                                    if (TextUtils.isEmpty(poolId)) {
                                        ToastUtil.getInstance().showShortSingle(R.string.none_valid_node);
                                        resetConnection();
                                    } else {
                                        // 连接节点
                                        deviceConnection(poolId);
                                    }
                                } else {
                                    ToastUtil.getInstance().showShortSingle(R.string.none_valid_node);
                                    resetConnection();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The rundown state is sent before the toast, the reverse of the
                                // onNext failure branches.
                                super.onError(e);
                                resetConnection();
                                ToastUtil.getInstance().showShortSingle(R.string.none_valid_node);
                            }
                        });
            } else {
                deviceConnection(poolID);
            }
        }
    }

    private static void deviceConnection(String poolId) {
        logDebug("VPNViewModule", "deviceConnection", "poolID = " + poolId);
        // Step 1 is reported before the request; success reports step 3 and a request error
        // reports step 2.
        reportProgress(1);
        MainApi.connectDevice(poolId)
                .subscribe(new CommonObserver<DeviceConnEntity>() {
                    @Override
                    public void onNext(DeviceConnEntity deviceConInfo) {
                        // A null response becomes an empty string, so it fails the check below.
                        // Its absent message is then sent as "".
                        String jsonStr = (deviceConInfo == null) ? "" : deviceConInfo.getJson();
                        logDebug("VPNViewModule", "deviceConnection", "jsonStr = " + jsonStr);
                        // Only a body starting with "{" and ending with "}" is accepted. It is
                        // stored as NodeManager's outbound before V2Ray is started.
                        if (!TextUtils.isEmpty(jsonStr)
                                && jsonStr.startsWith("{")
                                && jsonStr.endsWith("}")) {
                            reportStep(3);
                            NodeManager.getInstance().setOutbound(jsonStr);
                            Navigator.startV2Ray(BaseApp.getInstance());
                        } else {
                            reportEvent(new VPNStateEvent(2, false, deviceConInfo == null ? "" : deviceConInfo.getMsg()));
                            resetConnection();
                        }
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        logDebug("VPNViewModule", "deviceConnection", "onError = " + (e1 == null ? "" : e1.getMessage()));
                        reportStep(2);
                        resetConnection();
                    }
                });
    }

    private static void reportProgress(int step) {
    }

    private static void reportEvent(VPNStateEvent event) {
    }

    /**
     * Sends the same state-5 rundown event that HeartManager sends when the main process is alive.
     */
    private static void notifyRundown() {
        VpnStateReceiver.sendVpnState(new VPNStateEvent(5, false, ResourceUtil.getString(R.string.time_flow_rundown)));
    }

    private static void logDebug(Object... message) {
        // Mirrors HeartManager.logDebug: it always writes to the debug log, and also writes to
        // LogBuffer when showLog is on.
        LogUtil.d(message);
        boolean showLog = GlobalConfig.showLog;
        if (showLog) {
            LogBuffer.getInstance().appendLog(message);
        }
    }
}
