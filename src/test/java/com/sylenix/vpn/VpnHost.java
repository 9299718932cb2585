package com.sylenix.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sylenix.vpn.entity.event.VPNStateEvent;
import com.sylenix.vpn.receiver.VpnStateReceiver;
import com.sylenix.vpn.service.vpn.V2RayVpnService;
import com.sylenix.vpn.ui.activity.CommListActivity;
import com.sylenix.vpn.ui.activity.MainActivity;
import com.sylenix.vpn.ui.widget.ConnLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Collections;

/**
 * Plays the host's part for the VPN: the person's consent, the system creating the service the app
 * starts and reporting it running; and connects as a person would from the connect page.
 */
public class VpnHost {

    ServiceController<V2RayVpnService> service;

    /** The app is closed: its core stops (with the process, on a device) before the service goes. */
    public void close() {
        if (service != null) {
            VpnStateReceiver.sendVpnState(new VPNStateEvent(-1));
            TestHost.waitFor("the core to stop", () -> !socksInboundOpen());
            service.destroy();
        }
    }

    static boolean socksInboundOpen() {
        try (java.net.Socket socket = new java.net.Socket("127.0.0.1", 10808)) {
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The host's part: the person grants the VPN consent the app asks for. */
    void grantConsent(MainActivity main) {
        ShadowActivity.IntentForResult[] consent = new ShadowActivity.IntentForResult[1];
        TestHost.waitFor("the VPN consent (request 100)", () -> {
            consent[0] = shadowOf(main).getNextStartedActivityForResult();
            return consent[0] != null && consent[0].requestCode == 100;
        });
        ShadowVpnService.setPrepareResult(null);
        shadowOf(main).receiveResult(consent[0].intent, Activity.RESULT_OK, null);
    }

    /** The host reports the app's own process running (its screens are alive). */
    void reportTheAppProcess() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The host reports only the VPN service's own process running (the app's screens are gone). */
    void reportOnlyTheServiceProcess() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageManager().getServiceInfo(new ComponentName(app, V2RayVpnService.class), 0).processName;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The host's part: create the service the app started, and report it running. */
    void runStartedService() {
        Context app = RuntimeEnvironment.getApplication();
        TestHost.waitFor("the VPN service start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(V2RayVpnService.class.getName(), intent.getComponent().getClassName());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, V2RayVpnService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        if (service != null) {
            // The old service stopped itself; the system creates a new one for the new start.
            service.destroy();
        }
        service = Robolectric.buildService(V2RayVpnService.class, intent).create().startCommand(0, 1);
    }

    /** Runs the host's part for a service start the app made, if there is one. */
    boolean serveStart() {
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null) {
            runStartedService();
        }
        return true;
    }

    void pickServer(MainActivity main, String name) {
        Intent list = TestHost.nextStarted(CommListActivity.class);
        CommListActivity servers = Robolectric.buildActivity(CommListActivity.class, list).setup().get();
        TestHost.clickRow(servers.findViewById(R.id.list), name);
        assertTrue(servers.isFinishing());
    }


    /** From the connect page: tap connect, pick the server, grant the consent, until connected. */
    public void connect(MainActivity main, String server) {
        TextView info = main.findViewById(R.id.conn_info);
        ((ConnLayout) main.findViewById(R.id.conn_layout)).performClick();
        pickServer(main, server);
        grantConsent(main);
        runStartedService();
        TestHost.waitFor("connected", () -> info.getText().toString().equals(main.getString(R.string.connected_name) + server));
    }
}
