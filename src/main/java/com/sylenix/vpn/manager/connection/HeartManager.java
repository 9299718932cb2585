/*
 * Watches a VPN connection with connectivity probes and API heartbeats, and starts a reconnect or
 * a teardown on repeated failure. startVpnConnTest begins a probe phase that ends on the first
 * success or after six attempts, and reports the result to the listener. On success, a two-minute
 * timer starts; each tick sends an API heartbeat and a fallback probe. Six failures in a row of
 * either check, or an API code 222, lead to destroyAndRetryConn. Counters, the timer and the
 * stopped flag are shared by all callbacks.
 */
package com.sylenix.vpn.manager.connection;

import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.commonmodule.config.GlobalConfig;
import com.calnemex.commonmodule.inf.IPostEvent1;
import com.calnemex.commonmodule.utils.app.CommUtils;
import com.calnemex.commonmodule.utils.app.DateUtil;
import com.calnemex.commonmodule.utils.app.TimeUtil;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.commonmodule.utils.system.AndroidUtils;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.entity.event.VPNStateEvent;
import com.sylenix.vpn.api2.AppService;
import com.sylenix.vpn.receiver.VpnStateReceiver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HeartManager {

    private int vpnSuccessCount;
    private boolean stopped;

    /**
     * Set when the timer starts, so each tick can log how long the connection has been up.
     */
    private long connectStartTime;
    private Disposable heartTimer;
    /**
     * Latest tick index from the timer, starting at 0; it is used only in log lines.
     */
    private long heartCount;

    private IPostEvent1<Boolean> listener;
    private int vpnFailCount;
    private int fallbackFailCount;
    private int apiErrorCount;

    private static HeartManager instance;

    public static HeartManager getInstance() {
        if (instance == null) {
            synchronized (HeartManager.class) {
                if (instance == null) {
                    instance = new HeartManager();
                }
            }
        }
        return instance;
    }


    private void startHeart() {
        // Any running timer is disposed first, so at most one timer is active. Observable.interval
        // emits first after one full period, so the first heartbeat comes two minutes after
        // connecting.
        stopHeart(false);
        logDebug("HeartManager", "【startHeart】");
        connectStartTime = System.currentTimeMillis();
        heartTimer =
                Observable.interval(2 * 60L, TimeUnit.SECONDS)
                        .map(aLong -> {
                            heartCount = aLong;
                            LogBuffer.getInstance().flushToFile();
                            logDebug("HeartManager", "===========================================================================");
                            logDebug("HeartManager", "heart beat ITEM_COUNT : 【" + heartCount + "】", "conn time = " + TimeUtil.formatTime((System.currentTimeMillis() - connectStartTime) / 1000, TimeUtil.FORMAT2));
                            sendApiHeart();
                            sendVpnHeart(false);
                            return true;
                        }).subscribe(result -> {
                });
    }


    public void setListener(IPostEvent1<Boolean> listener) {
        this.listener = listener;
    }

    /**
     * Forwarded to VpnConnector, which uses it to choose a node when destroyAndRetryConn triggers
     * a reconnect.
     */
    public void setNodeLevel(int nodeLevel) {
        VpnConnector.setNodeLevel(nodeLevel);
    }

    /**
     * 开始通道连接检测
     */
    public void startVpnConnTest() {
        LogUtil.d("HeartManager", "startVpnConnTest");
        // Clears stopped, so callbacks are handled again after an earlier onDestroy; each new
        // connection starts its failure streaks from zero.
        stopped = false;
        vpnSuccessCount = 0;
        vpnFailCount = 0;
        fallbackFailCount = 0;
        apiErrorCount = 0;
        sendVpnHeart(true);
    }

    /**
     * 发送 VPN 连接心跳检测
     */
    private void sendVpnHeart(boolean firstDetect) {
        // firstDetect selects the initial probe phase, which goes through retryVpnHeart. Otherwise
        // the probe is the periodic fallback check, which goes through retryFallbackHeart. The
        // count passed with it is that phase's current attempt or failure count.
        AppService.checkConnectivity(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (!stopped) {
                    logDebug("HeartManager", getLogPrefix(), "vpnHeart, onError, 【" + heartCount + "】", "msg = " + (e == null ? "" : e.getMessage()));
                    if (e != null) e.printStackTrace();
                    if (firstDetect) {
                        retryVpnHeart(firstDetect);
                    } else {
                        retryFallbackHeart();
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                logDebug("HeartManager", getLogPrefix(), "vpnHeart, onResponse, 【" + heartCount + "】", "code = " + code);
                // The response is closed before the stopped check because only the status code is
                // used.
                response.close();
                if (!stopped) {
                    // Only 2xx counts as success. For example, 204/100 = 2 is a success, while 302
                    // gives 3 and goes through onFailure with an empty IOException, sharing the
                    // retry path.
                    boolean isSuccess = (code / 100) == 2;
                    if (!isSuccess) {
                        onFailure(call, new IOException());
                    } else {
                        if (firstDetect) {
                            vpnSuccessCount += 1;
                            retryVpnHeart(firstDetect);
                        } else {
                            // A fallback success resets the streak, so only six consecutive
                            // failures trigger a reconnect.
                            fallbackFailCount = 0;
                        }
                    }
                }
            }
        }, firstDetect ? vpnFailCount : fallbackFailCount);
    }

    private String getLogPrefix() {
        boolean showLog = GlobalConfig.showLog;
        String prefix = "";
        if (showLog) {
            String dateStr = DateUtil.formatDate(System.currentTimeMillis());
            String threadName = Thread.currentThread().getName();
            prefix = "[" + dateStr + "]" + "(" + threadName + ")";
        }
        return prefix;
    }

    /**
     * 重试或终止VPN心跳
     */
    private void retryVpnHeart(boolean firstDetect) {
        // The count rises on the success call too, but that call ends the phase at once. Failures
        // at counts 1 to 5 probe again immediately, and the sixth ends the phase as failed.
        vpnFailCount += 1;
        if (vpnSuccessCount < 1 && vpnFailCount < 6) {
            sendVpnHeart(firstDetect);
        } else {
            if (vpnSuccessCount >= 1) {
                startHeart();
                LogBuffer.getInstance().flushToFile();
                if (listener != null) {
                    listener.onEvent(true);
                }
            } else {
                // stopHeart sends the state-6 event only when a timer was running; otherwise
                // nothing is broadcast here.
                stopHeart(true);
                if (listener != null) {
                    listener.onEvent(false);
                }
            }
        }
    }

    /**
     * 重试兜底检测
     */
    private void retryFallbackHeart() {
        // Failed fallback probes are retried at once rather than on the next tick. The streak
        // keeps its value until a success or startVpnConnTest resets it.
        fallbackFailCount += 1;
        if (fallbackFailCount >= 6) {
            destroyAndRetryConn();
            LogBuffer.getInstance().flushToFile();
        } else {
            sendVpnHeart(false);
        }
    }

    /**
     * 发送 API 心跳
     */
    private void sendApiHeart() {
        // 200 clears the error streak, and 222 reconnects at once. Any other code is routed into
        // onError, so it counts toward the six-failure limit and is retried immediately.
        AppService.heartBeat().subscribe(new CommonObserver<Integer>() {
            @Override
            public void onNext(Integer code) {
                logDebug("HeartManager", getLogPrefix(), "apiHeart, onResponse, 【" + heartCount + "】", "value = " + code);
                if (!stopped) {
                    if (code == 200) {
                        apiErrorCount = 0;
                    } else if (code == 222) {
                        destroyAndRetryConn();
                    } else {
                        onError(new IOException());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                logDebug("HeartManager", getLogPrefix(), "apiHeart, onError, 【" + heartCount + "】", "msg = " + (e == null ? "" : e.getMessage() + "\n" + e.getCause()));
                if (!stopped) {
                    apiErrorCount += 1;
                    if (apiErrorCount >= 6) {
                        destroyAndRetryConn();
                        LogBuffer.getInstance().flushToFile();
                    } else {
                        sendApiHeart();
                    }
                }
            }
        });
    }

    /**
     * 结束心跳
     */
    private synchronized void stopHeart(boolean visible) {
        // Synchronized and a no-op when no live timer exists, so repeated calls from callbacks and
        // public methods are harmless.
        if (heartTimer == null || heartTimer.isDisposed()) {
            return;
        }
        logDebug("HeartManager", getLogPrefix(), "【stopHeart】");
        heartTimer.dispose();
        heartTimer = null;
        if (visible) {
            VpnStateReceiver.sendVpnState(new VPNStateEvent(6, false));
        }
    }

    /**
     * 销毁并重连
     */
    private void destroyAndRetryConn() {
        stopHeart(false);
        // Checks whether the process named after the app package is running. If it is, it only
        // broadcasts state 5 with the rundown message. Only when that process is gone does it
        // broadcast -1 and reconnect through VpnConnector.loadUserThenConnect.
        boolean isAlive = CommUtils.isProcessRunning(BaseApp.getInstance(), AndroidUtils.getPackageName(BaseApp.getInstance()));
        logDebug("HeartManager", getLogPrefix(), "destroyAndRetryConnVpn, main process isAlive = " + isAlive);
        if (isAlive) {
            VpnStateReceiver.sendVpnState(new VPNStateEvent(5, false, ResourceUtil.getString(R.string.time_flow_rundown)));
        } else {
            VpnStateReceiver.sendVpnState(new VPNStateEvent(-1));
            VpnConnector.loadUserThenConnect();
        }
    }

    public void onDestroy() {
        // The timer is stopped before stopped is set and the listener cleared. After this, replies
        // still in flight are ignored.
        logDebug("HeartManager", "【onDestroy】");
        stopHeart(false);
        stopped = true;
        listener = null;
    }

    /**
     * 结束心跳
     */
    public void pauseHeart() {
        // Unlike onDestroy, leaves stopped false, so probe and heartbeat replies already in flight
        // are still handled.
        stopHeart(false);
    }

    private void logDebug(Object... message) {
        // Always writes to the debug log, and also goes to LogBuffer when showLog is on, so
        // flushToFile can save it.
        LogUtil.d(message);
        boolean showLog = GlobalConfig.showLog;
        if (showLog) {
            LogBuffer.getInstance().appendLog(message);
        }
    }
}
