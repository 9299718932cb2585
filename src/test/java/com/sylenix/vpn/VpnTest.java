package com.sylenix.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylenix.vpn.host.ShadowVpnServiceBuilder;
import com.sylenix.vpn.service.vpn.V2RayVpnService;
import com.sylenix.vpn.ui.activity.CommListActivity;
import com.sylenix.vpn.ui.activity.MainActivity;
import com.sylenix.vpn.ui.widget.ConnLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class VpnTest {

    private ServiceController<V2RayVpnService> service;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        TestHost.reset();
    }

    /** The host's part: the person grants the VPN consent the app asks for. */
    private void grantConsent(MainActivity main) {
        TestHost.waitFor("the VPN consent", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent consent = shadowOf(main).getNextStartedActivityForResult().intent;
        ShadowVpnService.setPrepareResult(null);
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null);
    }

    /** The host's part: create the service the app started, and report it running. */
    private void runStartedService() {
        Context app = RuntimeEnvironment.getApplication();
        TestHost.waitFor("the VPN service start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(V2RayVpnService.class.getName(), intent.getComponent().getClassName());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, V2RayVpnService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        service = Robolectric.buildService(V2RayVpnService.class, intent).create().startCommand(0, 1);
    }

    private void pickServer(MainActivity main, String name) {
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(CommListActivity.class.getName(), list.getComponent().getClassName());
        CommListActivity servers = Robolectric.buildActivity(CommListActivity.class, list).setup().get();
        TestHost.clickRow(servers.findViewById(R.id.list), name);
        assertTrue(servers.isFinishing());
    }

    @Test
    public void connectThroughTheServerListThenDisconnect() {
        MainActivity main = TestHost.startHome();
        ConnLayout conn = main.findViewById(R.id.conn_layout);
        TextView info = main.findViewById(R.id.conn_info);

        conn.performClick();
        pickServer(main, "Free 1");
        grantConsent(main);
        runStartedService();
        TestHost.waitFor("connected", () -> info.getText().toString().equals(main.getString(R.string.connected_name) + "Free 1"));
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        conn.performClick();
        TestHost.waitFor("idle", () -> info.getText().toString().equals(main.getString(R.string.un_conn)));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
