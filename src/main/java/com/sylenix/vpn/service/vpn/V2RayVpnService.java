/*
 * Runs the VPN. It fills a bundled JSON template with the outbound settings from the start intent,
 * hands the result to the v2ray core, and serves the core's callbacks for consent checks, socket
 * protection and tun setup. onCreate shows the foreground notification and registers a state
 * receiver; each onStartCommand rebuilds the config and restarts the core. A HeartManager
 * connection test then either publishes state 4 or broadcasts state 5, which vpnStateListener
 * turns into stopV2Ray. While the tun is up, a 3-second timer turns tun0 counters into
 * notification rates.
 */
package com.sylenix.vpn.service.vpn;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnemex.basemodule.config.Path;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.commonmodule.config.GlobalConfig;
import com.calnemex.commonmodule.inf.IPostEvent1;
import com.calnemex.commonmodule.utils.app.FileUtil;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.commonmodule.utils.system.AndroidUtils;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.receiver.VpnStateReceiver;
import com.sylenix.vpn.entity.app.AppInfoEntity;
import com.sylenix.vpn.entity.event.VPNStateEvent;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.manager.connection.HeartManager;
import com.sylenix.vpn.manager.connection.LogBuffer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import libv2ray.Libv2ray;
import libv2ray.V2RayCallbacks;
import libv2ray.V2RayPoint;
import libv2ray.V2RayVPNServiceSupportsSet;

/**
 * 这里是vpn的服务类，在vpn启动后调用并一直在后台运行
 */
public class V2RayVpnService extends VpnService{

    private String configContent;// vpn 连接配置信息

    /**
     * One core instance per service object; every start, stop and running check goes through it.
     */
    private V2RayPoint v2rayPoint = Libv2ray.newV2RayPoint();

    /**
     * A single object serves as both the event callback and the VPN support set for the core.
     */
    private CoreCallbacks callbacks = new CoreCallbacks();

    /**
     * Descriptor of the current tun interface, handed to the core by getVPNFd. It stays 0 until
     * setupTun has run.
     */
    private int tunFd;

    /**
     * The 3-second bandwidth poll. Each setupTun replaces it, and stopMonitoring disposes of it.
     */
    private Disposable bandwidthTimer;

    private ForegroundNotification notification;

    /**
     * The previous /proc/net/dev sample. Each tick reports the difference from it, so the first
     * tick only stores a baseline.
     */
    private VpnBandwidth lastBandwidth;

    /**
     * Comma-separated DNS list from the start intent, read later when setupTun builds the
     * interface.
     */
    private String dnsServer;

    @Override
    public void onCreate() {
        super.onCreate();
        v2rayPoint.setPackageName(getPackageName());
        notification = new ForegroundNotification(this);
        stateReceiver = new VpnStateReceiver();
        stateReceiver.setStateListener(vpnStateListener);
        VpnStateReceiver.registerStateReceiver(this,stateReceiver);
        if (notification != null) {
            // Foreground state is entered at creation, before any start command arrives.
            notification.showForeground();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings no intent, so no configuration to connect with.
        if (intent == null) {
            stopV2Ray(true, null);
            return START_NOT_STICKY;
        }
        String outbound = intent.getStringExtra("STRING");
        // Holds -1 when the extra is absent; it is passed on to HeartManager after the core
        // restarts.
        int nodeLevel = intent.getIntExtra("INT",-1);
        dnsServer = intent.getStringExtra("dnsServer");
        try {
            LogUtil.d("V2RayVpnService","outbound = "+outbound);
            UserEntity userEntity = (UserEntity) intent.getParcelableExtra("PARCELABLE_ENTITY");
            if (userEntity != null) {
                UserManager.getInstance().saveUser(userEntity);
            }
            AssetManager assetManager = getApplication().getAssets();
            // The template holds the quoted placeholder "outbound_content", which is replaced
            // below by the outbound JSON from the intent.
            InputStream defaultConfig = assetManager.open("VpnConfigDefault.json");
            byte[] buffer = new byte[2048];
            int len;
            StringBuilder sb = new StringBuilder();
            while ((len = defaultConfig.read(buffer)) > 0) {
                sb.append(new String(buffer,0,len));
            }
            defaultConfig.close();
            String config = sb.toString();
            //关闭mux
            outbound = outbound.replace("\"mux\":{\"enabled\":true","\"mux\":{\"enabled\":false");
            // The replacement covers the quotes too, so outbound must be a complete JSON value.
            config = config.replace("\"outbound_content\"",outbound);
            configContent = config;
        } catch (Exception e) {
            e.printStackTrace();
        }

        log("V2RayVpnService","【configContent】 = "+configContent);
        restartV2Ray();
        HeartManager.getInstance().setNodeLevel(nodeLevel);
        // START_STICKY asks the system to recreate the service if it is killed; the null-intent
        // branch above handles that case.
        return START_STICKY;
    }

    @Override
    public void onRevoke() {
        // Called when the VPN permission is taken away, for example by another VPN app. The
        // shutdown goes through the same state-5 path as a failed test.
        super.onRevoke();
        stopVpn();
    }

    private void stopVpn(){
        // State 5 is the event that vpnStateListener answers with stopV2Ray(true, event), so
        // stopping is routed through the state receiver instead of being done directly.
        VpnStateReceiver.sendVpnState(new VPNStateEvent(5,true));
    }
    
    /**
     * Stops the core loop if it runs, forwards vpnStateEvent (null for case -1), ends the timer
     * and foreground state, and pauses the heartbeat. With isVpnService it also unregisters the
     * receiver (onDestroy then has none left to unregister) and stops the service; every caller
     * here passes true.
     */
    private void stopV2Ray(boolean isVpnService,VPNStateEvent vpnStateEvent){
        boolean isRunning = v2rayPoint.getIsRunning();
        LogUtil.d("V2RayVpnService","stopV2Ray","isRunning = "+isRunning);
        if (isRunning){
            v2rayPoint.stopLoop();
        }
        VpnStateReceiver.sendVpnUiState(vpnStateEvent);
        stopMonitoring();
        HeartManager.getInstance().pauseHeart();
        if (isVpnService){
            VpnStateReceiver.unregister(this,stateReceiver);
            stateReceiver = null;
            stopSelf();
        }
    }

    private IPostEvent1<VPNStateEvent> vpnStateListener = new IPostEvent1<VPNStateEvent>() {
        @Override
        public void onEvent(VPNStateEvent event) {
            if (event != null) {
                int status = event.getState();
                log("V2RayVpnService","onUpdateNodeEvent, vpnStateEvent","event = " + event);
                // -1 stops with no UI event, 5 forwards the incoming event, and 6 publishes state
                // 0 instead. All three stop the service; any other state is ignored.
                switch (status){
                    case -1:
                        stopV2Ray(true,null);
                        break;
                    case 5:
                        stopV2Ray(true,event);
                        break;
                    case 6:
                        stopV2Ray(true,new VPNStateEvent(0,false));
                }
            }
        }
    };

    private VpnStateReceiver stateReceiver;


    private void restartV2Ray(){
        try {
            log("V2RayVpnService","restartV2Ray");
            // Passing true skips startV2Ray's early return, so the core starts again even while it
            // is running. Any exception is only logged.
            startV2Ray(true);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void checkVpnReady(){
        // prepare returns an intent while the user has not granted VPN consent to this app.
        // Without consent, the VPN is shut down through state 5.
        Intent vpnIntent = prepare(this);
        log("V2RayVpnService","vpnCheckIsReady","prepare = "+vpnIntent);
        if (vpnIntent != null){
            stopVpn();
            return;
        }
        // The core is told it may proceed, and then its running state decides between starting the
        // connection test and shutting down.
        v2rayPoint.vpnSupportReady();
        boolean isRunning = v2rayPoint.getIsRunning();
        log("V2RayVpnService","vpnCheckIsReady","isRunning = "+isRunning);
        if (isRunning) {
            HeartManager.getInstance().setListener(connectionTestListener);
            HeartManager.getInstance().startVpnConnTest();
        }else {
            stopVpn();
        }
    }

    private void startV2Ray(boolean isRestart){
        if (v2rayPoint.getIsRunning()  && !isRestart) {
            return;
        }
        // Both overrides are cleared on every start, but only geosite is set again. That happens
        // only when the file exists and is readable; otherwise no override is set.
        Libv2ray.clearAssetsOverride("geoip");
        Libv2ray.clearAssetsOverride("geosite");
        File file = new File(Path.Inner.GEOSITE_PATH);
        boolean isExists = file.exists();
        boolean canRead = file.canRead();
        boolean isReadable = isExists && canRead;
        LogUtil.d("V2RayVpnService","startV2ray","geosite.dat is exists = "+ isReadable,"path = "+Path.Inner.GEOSITE_PATH);
        if (isReadable) {
            Libv2ray.setAssetsOverride("geosite", Path.Inner.GEOSITE_PATH);
        }
        // Callbacks and config are set before runLoop so that they are in place when the core
        // starts.
        v2rayPoint.setCallbacks(callbacks);
        v2rayPoint.setVpnSupportSet(callbacks);
        v2rayPoint.setConfigureFile("V2Ray_internal/ConfigureFileContent");
        v2rayPoint.setConfigureFileContent(configContent);
        v2rayPoint.runLoop();
        boolean isRunning = v2rayPoint.getIsRunning();
        log("V2RayVpnService","startV2ray over",isRunning);
        if (isRunning) {
            // 开启网络连接测试,测试完成返回返回状态
            HeartManager.getInstance().setListener(connectionTestListener);
            HeartManager.getInstance().startVpnConnTest();
        }
    }

    IPostEvent1<Boolean> connectionTestListener = new IPostEvent1<Boolean>() {
        @Override
        public void onEvent(Boolean data) {
            log("vpn连接测试结果："+data);
            // A passing test publishes state 4 to the UI; a failing one shuts the VPN down through
            // state 5.
            if (data)
                updateVpnUiState(new VPNStateEvent(4,false));
            else
                stopVpn();
            // Cleared after one result, so a later test reports only to a listener set for it.
            HeartManager.getInstance().setListener(null);
        }
    };

    private void stopMonitoring(){
        // Passing true also removes the notification.
        stopForeground(true);
        if (bandwidthTimer != null && !bandwidthTimer.isDisposed()) {
            bandwidthTimer.dispose();
        }
        bandwidthTimer = null;
    }

    private void setupTun(String parameter) {
        log("V2RayVpnService","setup","parameters = "+parameter);
        Builder builder = new Builder();
        String[] segments = parameter.split(" ");
        if (segments != null && segments.length > 0) {
            for (String item : segments) {
                String[] parameters = item.split(",");
                String head = parameters[0];
                if (TextUtils.equals("m",head)) {
                    builder.setMtu(Integer.parseInt(parameters[1]));
                } else if (TextUtils.equals("a",head)) {
                    builder.addAddress(parameters[1],Integer.parseInt(parameters[2]));
                } else if (TextUtils.equals("r",head)) {
                    builder.addRoute(parameters[1],Integer.parseInt(parameters[2]));
                } else if (TextUtils.equals("s",head)) {
                    builder.addSearchDomain(parameters[1]);
                }
            }
        }
        String sessionName = ResourceUtil.getString(R.string.app_name);
        builder.setSession(sessionName);
        // A null or empty dnsServer adds no DNS servers, and parseDnsServers drops invalid
        // entries.
        List<String> servers = NetUtils2.parseDnsServers(TextUtils.isEmpty(dnsServer) ? "" : dnsServer);
        log("V2RayVpnService","dnsServers = "+servers);
        for (int i = 0; i < servers.size(); i++){
            builder.addDnsServer(servers.get(i));
        }

        String filterData = FileUtil.readText(Path.Inner.APP_FILTER_DATA);
        //过滤数据不为空直接过滤，否则先过滤本app
        if (!TextUtils.isEmpty(filterData)){
            // With no subscribeOn scheduler this chain runs synchronously, so every allowed app is
            // added to builder before establish below.
            Observable.just(filterData)
                    //筛选vpn版本支持的数据 api >= 21
                    .filter(new Predicate<String>() {
                        @Override
                        public boolean test(String flag) throws Exception {
                            // Per-app rules need API 21; on older versions the filter drops the
                            // data and no app is added.
                            return Build.VERSION.SDK_INT >= 21;
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<AppInfoEntity>>() {
                        @Override
                        public ObservableSource<AppInfoEntity> apply(String str) throws Exception {
                            Gson gson = new Gson();
                            Set<AppInfoEntity> appInfoEntityList = gson.fromJson(str,new TypeToken<Set<AppInfoEntity>>(){}.getType());
                            log("V2RayVpnService","app代理包：s = " + str);
                            return Observable.fromIterable(appInfoEntityList);
                        }
                    })
                    .subscribe(new CommonObserver<AppInfoEntity>() {
                        @Override
                        public void onNext(AppInfoEntity data) {
                            try {
                                if (Build.VERSION.SDK_INT >= 21) {
                                    String appPackageName = AndroidUtils.getPackageName(BaseApp.getInstance());
                                    // The app itself is never put on the allowed list, so its own
                                    // traffic stays outside the tunnel; only the listed apps use
                                    // the VPN.
                                    if(!TextUtils.equals(appPackageName,data.getPackageName())) {
                                        builder.addAllowedApplication(data.getPackageName());
                                    }
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }else {
            // With no filter data, every app except this one is routed through the VPN.
            if(Build.VERSION.SDK_INT >= 21) {
                try {
                    String appPackageName = AndroidUtils.getPackageName(BaseApp.getInstance());
                    LogUtil.d("V2RayVpnService","addDisallowedApplication","packageName = "+appPackageName);
                    builder.addDisallowedApplication(appPackageName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // The previous tun interface is closed before a new one is established, so repeated
            // setup calls do not leave the old descriptor open.
            if (tunInterface != null) {
                tunInterface.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // establish returns null when the app lacks VPN consent; the getFd call then throws, and
        // setup returns -1.
        tunInterface = builder.establish();
        tunFd = tunInterface.getFd();
        //更新网络带宽
        if (bandwidthTimer != null) {
            bandwidthTimer.dispose();
        }
        // Rates are the counter difference divided by the 3-second period. For example, tx rising
        // by 3072 bytes gives 1024 bytes per second, shown as "1.0 kb/s".
        bandwidthTimer = Observable.interval(3,TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateBandwidth(aLong);
                    }
                    public void updateBandwidth(Long time) throws Exception {
                        VpnBandwidth bandwidth = readBandwidth();
                        if (bandwidth != null) {
                            if (lastBandwidth == null) {
                                lastBandwidth = bandwidth;
                            } else {
                                String upload = NetUtils2.formatSpeed((bandwidth.getTxBytes() - lastBandwidth.getTxBytes()) / 3);
                                String download = NetUtils2.formatSpeed((bandwidth.getRxBytes() - lastBandwidth.getRxBytes()) / 3);
                                if (notification != null) {
                                    // Upload is shown first with an up arrow, then download with a
                                    // down arrow.
                                    notification.updateContentText(upload + " " + "\u2191  " + download + " " + "\u2193");
                                }
                                lastBandwidth = bandwidth;
                            }
                        }
                    }
                });
    }

    private ParcelFileDescriptor tunInterface;
    Thread tunReaderThread = new Thread(new Runnable() {
        @Override
        public void run() {
           readTunPackets();
        }
    });

    /**
     * 读取tun接口的数据并打印日志
     */
    public void readTunPackets() {
        FileOutputStream fWrite = new FileOutputStream(tunInterface.getFileDescriptor());
        FileInputStream fRead = new FileInputStream(tunInterface.getFileDescriptor());
        // Reads at most 1600 bytes at a time and logs them as text, waiting 50 ms after an empty
        // read. The loop has no exit, so it runs for the life of its thread.
        byte[] buffer = new byte[1600];
        int receivedNetData = 0;
        while(true) {
            try {
                receivedNetData = fRead.read(buffer);
                if (receivedNetData > 0) {
                    LogUtil.d("V2RayVpnService","receivedNetData : " + new String(buffer,0,receivedNetData));
                }
                if (receivedNetData <= 0) {
                    Thread.sleep(50);
                }
            } catch(IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private VpnBandwidth readBandwidth(){
        BufferedReader reader = null;
        VpnBandwidth bandwidth = null;
        try {
            FileReader fileReader = new FileReader("/proc/net/dev");
            reader = new BufferedReader(fileReader);
            String line;
            // Reading stops at the end of the file or at the first empty line, and only the tun0
            // row is used.
            while (!TextUtils.isEmpty(line = reader.readLine())) {
                line = line.trim();
                if (line.startsWith("tun0:")) {
                    line = line.substring("tun0:".length());
                    // Columns are separated by runs of spaces, so empty tokens are skipped. In the
                    // /proc/net/dev layout, column 0 after the interface name is received bytes
                    // and column 8 is transmitted bytes.
                    String[] segments = line.split(" ");
                    List<Long> list = new ArrayList<Long>();
                    if (segments != null) {
                        for (int i = 0; i < segments.length; i++) {
                            if (!TextUtils.isEmpty(segments[i])) {
                                list.add(Long.parseLong(segments[i]));
                            }
                        }
                    }
                    // Fewer than 11 numbers means the row lacks the expected layout, and no sample
                    // is returned.
                    bandwidth = list.size() > 10
                            ? new VpnBandwidth(list.get(0),list.get(8))
                            : null;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bandwidth = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bandwidth;
    }

    @Override
    public void onDestroy() {
        LogUtil.d("V2RayVpnService","onDestroy");
        // The heartbeat and the bandwidth poll end first, and stopMonitoring also leaves the
        // foreground state.
        HeartManager.getInstance().onDestroy();
        stopMonitoring();
        // The core, the state receiver and the tun interface go with the service, however it
        // was stopped.
        if (v2rayPoint.getIsRunning()) {
            v2rayPoint.stopLoop();
        }
        VpnStateReceiver.unregister(this, stateReceiver);
        try {
            if (tunInterface != null) {
                tunInterface.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        notification = null;
        super.onDestroy();
    }

    private void updateVpnUiState(VPNStateEvent event){
        log("V2RayVpnService","updateVpnUIState","event = "+event);
        VpnStateReceiver.sendVpnUiState(event);
    }

//v2ray android回调实现类
    private class CoreCallbacks implements V2RayCallbacks,V2RayVPNServiceSupportsSet {
        @Override
        public long onEmitStatus(long code, String status) {
            log("V2RayVpnService","onEmitStatus","code = "+code,"status = "+status);
            return 0;
        }

        @Override
        public long getVPNFd() {
            log("V2RayVpnService","getVPNFd","fd = "+tunFd);
            // Returns 0 until setupTun has established an interface.
            return tunFd;
        }

        @Override
        public long prepare(){
            // Consent and running state are checked through checkVpnReady, which may shut the VPN
            // down; the core is told 1 either way.
            checkVpnReady();
            log("V2RayVpnService","prepare");
            return 1;
        }

        @Override
        public long protect(long fd) {
            // protect keeps the core's own socket outside the tunnel so its traffic does not loop
            // back. Success maps to 0 and failure to 1.
            return V2RayVpnService.this.protect((int)fd) ? 0 : 1;
        }

        @Override
        public long setup(String parameters) {
            try {
                // 0 means the tun is up; any exception from parsing or establishing becomes -1.
                setupTun(parameters);
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        public long shutdown() {
            // Nothing is torn down here; cleanup happens in stopV2Ray and onDestroy.
            log("V2RayVpnService","shutdown");
            return 0;
        }
    }

    public void log(Object... strings){
        // Every message goes to LogUtil, and LogBuffer keeps it only when GlobalConfig.showLog is
        // set.
        LogUtil.d(strings);
        if (GlobalConfig.showLog) {
            LogBuffer.getInstance().appendLog(strings);
        }
    }
}
