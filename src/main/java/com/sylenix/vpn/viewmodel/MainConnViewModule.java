/*
 * Runs the connection screen's VPN lifecycle. It picks a pool, asks the server for an outbound
 * config, hands that config to NodeManager, starts the V2Ray service through Navigator and then
 * watches whether the service stays alive. State updates arrive from the VpnStateReceiver
 * registered in attachFragment and from EventBus events, for which the constructor registers the
 * instance. Every state the fragment sees passes through postVpnState or updateVpnUi, which also
 * record it in vpnUiState for later checks. detachWindow disposes the watchdog, drops the EventBus
 * registration and unregisters the receiver created by the last attach.
 */
package com.sylenix.vpn.viewmodel;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.basemodule.abs.IView;
import com.calnemex.basemodule.base.BaseViewModule;
import com.calnemex.basemodule.entity.CommListData;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.commonmodule.inf.IPostEvent1;
import com.calnemex.commonmodule.utils.app.CommUtils;
import com.calnemex.commonmodule.utils.app.NetUtils;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.network.CommonObserver;
import com.calnemex.network.SimpleObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.entity.event.MainTabEvent;
import com.sylenix.vpn.entity.event.ScoreEvent;
import com.sylenix.vpn.entity.event.VPNStateEvent;
import com.sylenix.vpn.entity.event.VpnConnEvent;
import com.sylenix.vpn.entity.main.DeviceConnEntity;
import com.sylenix.vpn.entity.main.NodeEntity;
import com.sylenix.vpn.entity.main.ServerListData;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.EventBusManager;
import com.sylenix.vpn.manager.NodeManager;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.api.module.MainApi;
import com.sylenix.vpn.http.api2.UserApi;
import com.sylenix.vpn.receiver.VpnStateReceiver;
import com.sylenix.vpn.service.vpn.V2RayVpnService;
import com.sylenix.vpn.ui.fragment.MainConnFragment;
import com.sylenix.vpn.request.Navigator;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainConnViewModule extends BaseViewModule{
    /**
     * A new receiver is created on each attachFragment, and detachWindow unregisters that
     * instance.
     */
    private VpnStateReceiver vpnStateReceiver;
    /**
     * Last state passed to updateVpnUi. The watchdog reads it back against 3, and the node-change
     * and state-6 handlers read it back against 4.
     */
    public int vpnUiState;
    /**
     * Set when a node change must first disconnect while the state is 4. The receiver callback
     * clears it on state 0 and then reconnects.
     */
    private boolean reconnectPending = false;
    /**
     * Pending 30-second liveness check. At most one is kept, because startServiceWatchdog disposes
     * any old one first.
     */
    private Disposable checkTimer;

    @Override
    public void attachWindow(IView view) {
        // Routes through attachFragment so the VPN state receiver is registered on every attach.
        // The cast fails for a view that is not a MainConnFragment.
        attachFragment((MainConnFragment) view);
    }

    public MainConnViewModule() {
        // Registered from construction, so EventBus events can arrive before a view is attached;
        // updateVpnUi's mView check covers that case.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void requestData() {
        // Refreshes only when a user is already stored, and saves only a non-null result.
        if (UserManager.getInstance().getUser() != null) {
            UserApi.getPersonalInfo().subscribe(new CommonObserver<UserEntity>() {
                @Override
                public void onNext(UserEntity entity) {
                    if (entity != null)
                        UserManager.getInstance().saveUser(entity);
                }
            });
        }
    }

    @Override
    protected void onClickView(int id, @Nullable IBaseMulInterface item) {
        super.onClickView(id, item);
        switch (id) {
            case R.id.benefit_center:
                // Posts a MainTabEvent with index 1 rather than navigating directly.
                EventBusManager.getInstance().post(new MainTabEvent(1));
                break;

            case R.id.check_server:
                Navigator.openServerList(mContext);
                break;
        }
    }

    /**
     * 链接服务
     */
    private void connectService(String poolId, boolean smartNode) {
        // Checked first: with no network only a toast shows, and no state is posted.
        boolean connected = NetUtils.isConnected(BaseApp.getInstance());
        LogUtil.d(TAG, "connService", "connected = " + connected, "poolID = " + poolId);
        if (!connected)
            ToastUtil.getInstance().showShortSingle(R.string.net_error);
        else if (TextUtils.isEmpty(poolId)) {
            // Smart mode with a stored level fetches the server list and picks a node for that
            // level. Otherwise, an empty pool sends the user to the server list.
            if (smartNode && NodeManager.getInstance().getLevel() != -1) {//智能节点
                MainApi.getServerList().subscribe(new CommonObserver<CommListData<ServerListData>>() {
                    @Override
                    public void onNext(CommListData<ServerListData> data) {
                        NodeEntity node = NodeManager.getInstance().findNodeByLevel(data, NodeManager.getInstance().getLevel());
                        if (node != null) {
                            // Saved under a key ending in the node level; for example, level 2
                            // gives "smart_node_id2". The pool id is then read back from
                            // NodeManager rather than taken from the node.
                            NodeManager.getInstance().saveNode(node, "smart_node_id" + node.getLevel());
                            String poolId = NodeManager.getInstance().getPoolId();
                            if (TextUtils.isEmpty(poolId))
                                ToastUtil.getInstance().showShortSingle(R.string.none_valid_node);
                            else
                                connectDevice(poolId);
                        } else
                            ToastUtil.getInstance().showShortSingle(R.string.none_valid_node);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.getInstance().showShortSingle(R.string.none_valid_node);
                    }
                });
            } else
                Navigator.openServerList(mContext);
        } else
            connectDevice(poolId);
    }

    /**
     * vpn连接
     */
    private void connectDevice(String poolId) {
        LogUtil.d(TAG, "deviceConnection", "poolID = " + poolId);
        // State 1 is posted before the request, so the UI changes while the request runs.
        postVpnState(1);
        MainApi.connectDevice(poolId).subscribe(new CommonObserver<DeviceConnEntity>() {
            @Override
            public void onNext(DeviceConnEntity entity) {
                String jsonStr = entity == null ? "" : entity.getJson();
                LogUtil.d(TAG, "deviceConnection", "jsonStr = " + jsonStr);
                // Only a non-empty string wrapped in braces counts as a config. Anything else
                // posts state 2 with the server's message as the reason.
                if (!TextUtils.isEmpty(jsonStr) && jsonStr.startsWith("{") && jsonStr.endsWith("}")) {
                    // Order matters: state 3 is set before the watchdog starts, and the watchdog
                    // acts only while the state is still 3.
                    postVpnState(3);
                    NodeManager.getInstance().setOutbound(jsonStr);
                    startServiceWatchdog();
                    int level = NodeManager.getInstance().getLevel();
                    UserEntity user = UserManager.getInstance().getUser();
                    // ScoreEvent reports level -1 when no user is stored or the user's level
                    // exceeds the node's. For example, user level 3 with node level 2 reports -1.
                    if (user == null || user.getUserLevel() > level)
                        level = -1;
                    EventBusManager.getInstance().post(new ScoreEvent(entity.getScore(), level, true));
                } else {
                    updateVpnUi(new VPNStateEvent(2, false, entity == null ? "" : entity.getMsg()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d(TAG, "deviceConnection", "onError = " + (e == null ? "" : e.getMessage()));
                // A failed request posts state 2 with no reason attached.
                postVpnState(2);
            }
        });
    }

    /**
     * 启动后台vpn服务
     */
    public void startServiceWatchdog() {
        // The watchdog starts only when startV2Ray returns true; a watchdog already running is
        // stopped first.
        stopServiceWatchdog();
        if (Navigator.startV2Ray(mContext)) {
            // Emits once after 30 seconds on the main thread; the emitted 10 is not read.
            checkTimer = Observable.just(10).delay(30, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    LogUtil.d(TAG, "startV2Ray, mCheckVpnServiceAlive", "vpnUiState = " + vpnUiState);
                    // Skips the check if the view model has no context or the state has moved away
                    // from 3.
                    if (mContext == null || vpnUiState != 3) {
                        return;
                    }
                    boolean isRun = CommUtils.isServiceRunning(mContext, V2RayVpnService.class.getName());
                    LogUtil.d(TAG, "startV2Ray, mCheckVpnServiceAlive", "isRun = " + isRun);
                    // A service that is no longer running is reported as state 6, both to the UI
                    // and to the server through disconnectVpn.
                    if (!isRun)
                        //发送vpn错误
                        disconnectVpn(6, new SimpleObserver());
                }
            });
        }
    }

    private void stopServiceWatchdog() {
        if (checkTimer != null && !checkTimer.isDisposed()) {
            checkTimer.dispose();
            checkTimer = null;
        }
    }

    public void attachFragment(MainConnFragment fragment) {
        super.attachWindow(fragment);
        // A fresh receiver per attach, with vpnStateCallback as its listener.
        vpnStateReceiver = new VpnStateReceiver();
        vpnStateReceiver.setUiStateListener(vpnStateCallback);
        VpnStateReceiver.registerUiReceiver(mContext, vpnStateReceiver);
    }

    /**
     * vpn状态回调
     */
    private IPostEvent1<VPNStateEvent> vpnStateCallback = new IPostEvent1<VPNStateEvent>(){
        @Override
        public void onEvent(VPNStateEvent event) {
            LogUtil.d(TAG, "updateVpnUIState", "event = " + event);
            if (event != null) {
                int state = event.getState();
                //更新vpn连接状态
                postVpnState(state);
                //区分vpn错误和vpn断开
                if (state == 5) {
                    // A state-5 event whose reason equals the time/flow-rundown string refreshes
                    // the user and reconnects in smart mode. Any other state-5 event notifies the
                    // server only when the event asks for it.
                    if (TextUtils.equals(event.getReason(), ResourceUtil.getString(R.string.time_flow_rundown)))
                        refreshUserAndConnect();
                    else if (event.isNotifyServer()) {
                        //通知服务器vpn错误状态
                        disconnectVpn(state, new SimpleObserver());
                    }
                } else if (state == 0 && reconnectPending) {
                    //延迟1秒后重新连接
                    reconnectPending = false;
                    // Reconnects to the stored pool one second after the disconnect reaches state
                    // 0, and only while the view model is alive. Clearing the flag first keeps a
                    // repeated state 0 from reconnecting twice.
                    Observable.just("").delay(1, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CommonObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            if (isAlive())
                                connectService(NodeManager.getInstance().getPoolId(), false);
                        }
                    });
                }
            }
        }
    };

    @Override
    public void detachWindow() {
        super.detachWindow();
        // Disposes the pending watchdog so it cannot fire after detach.
        stopServiceWatchdog();
        EventBusManager.getInstance().unregister(this);
        VpnStateReceiver.unregister(mContext, vpnStateReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNodeEvent(VpnConnEvent event) {
        LogUtil.d(TAG, "onUpdateNodeEvent", "vpnUiState = " + vpnUiState);
        // At state 4, a node change disconnects first and leaves the reconnect to the state-0
        // callback. At any other state it connects to the newly stored pool at once.
        if (vpnUiState == 4) {
            reconnectPending = true;
            disconnectVpn(6, new SimpleObserver());
        } else {
            stopServiceWatchdog();
            connectService(NodeManager.getInstance().getPoolId(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateState(VPNStateEvent event) {
        int state = event.getState();
        LogUtil.d(TAG, "onUpdateState", "state = " + state);
        // Only a state-6 event while the UI is at 4 triggers a server disconnect; every other
        // event is ignored here.
        if (state == 6 && vpnUiState == 4) {
            disconnectVpn(state, new SimpleObserver());
        }
    }

    /**
     * 终止vpn
     */
    private void disconnectVpn(int state, CommonObserver observer) {
        //更新vpn连接状态
        postVpnState(state);
        // The service check runs in doFinally, so it happens whether the server call succeeds or
        // fails. A running service gets a state-6 broadcast through VpnStateReceiver; a stopped
        // one drops the UI straight to state 0.
        MainApi.disconnectDevice().doFinally(new Action() {
            @Override
            public void run() throws Exception {
                boolean isRun = CommUtils.isServiceRunning(mContext, V2RayVpnService.class.getName());
                LogUtil.d(TAG, "disConnVpn", "serviceRunning = " + isRun);
                if (isRun)
                    VpnStateReceiver.sendVpnState(new VPNStateEvent(6));
                else
                    postVpnState(0);
            }
        }).subscribe(observer);
    }

    private void refreshUserAndConnect() {
        // Stops the watchdog so it does not report a dead service while the user is being
        // refreshed.
        stopServiceWatchdog();
        // Waits one second, then reloads the user. On a non-null result it reconnects with an
        // empty pool in smart mode, so connectService picks the node.
        Observable.just("").delay(1, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CommonObserver<String>() {
            @Override
            public void onNext(String s) {
                UserApi.getPersonalInfo().subscribe(new CommonObserver<UserEntity>() {
                    @Override
                    public void onNext(UserEntity entity) {
                        if (entity != null) {
                            UserManager.getInstance().saveUser(entity);
                            connectService("", true);
                        }
                    }
                });
            }
        });
    }

    /**
     * 更新状态
     * @param state 代表状态码
     */
    public void postVpnState(int state) {
        updateVpnUi(new VPNStateEvent(state));
    }

    /**
     * 解析数据更新UI
     */
    public void updateVpnUi(VPNStateEvent event) {
        if (event != null) {
            // vpnUiState is updated even with no view attached, so later checks see the latest
            // state.
            vpnUiState = event.getState();
            if (mView != null)
                ((MainConnFragment)mView).onVpnStateEvent(event);
        }
    }
}
