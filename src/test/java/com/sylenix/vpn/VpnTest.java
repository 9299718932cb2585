/*
 * End-to-end Robolectric tests of the VPN flow from the home screen, with VpnHost doing the
 * system's part: consent, creating the started V2RayVpnService, and reporting processes and
 * services running. ShadowVpnServiceBuilder records the tunnel it established and the packages
 * allowed into it, and the tests check these against what the app did. The heartbeat tests replace
 * RxJava's computation scheduler with a TestScheduler, so a two-minute heartbeat happens only when
 * the test advances the clock. Each test ends with host.close and then TestHost.reset.
 */
package com.sylenix.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calnemex.basemodule.config.Path;
import com.calnemex.commonmodule.utils.app.FileUtil;
import com.sylenix.vpn.entity.event.VPNStateEvent;
import com.sylenix.vpn.manager.NodeManager;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.receiver.VpnStateReceiver;
import com.sylenix.vpn.service.vpn.V2RayVpnService;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylenix.vpn.host.ShadowVpnServiceBuilder;
import com.sylenix.vpn.ui.activity.CommListActivity;
import com.sylenix.vpn.ui.activity.MainActivity;
import com.sylenix.vpn.ui.widget.ConnLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class VpnTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts with no service
     * controller.
     */
    private final VpnHost host = new VpnHost();

    @After
    public void tearDown() {
        // host.close does nothing when service is null. Otherwise it sends state -1, waits until
        // the SOCKS port 10808 refuses connections, and only then destroys the service.
        host.close();
        TestHost.reset();
    }

    @Test
    public void connectThroughTheServerListThenDisconnect() throws Exception {
        MainActivity main = TestHost.startHome();
        ConnLayout conn = main.findViewById(R.id.conn_layout);
        TextView info = main.findViewById(R.id.conn_info);
        // connect taps the connect layout, picks the server in the list, grants consent on request
        // 100, creates the started service, and waits until conn_info reads connected_name
        // followed by the server name.
        host.connect(main, "Free 1");
        assertNotNull(shadowOf(host.service.get()).getLastForegroundNotification());
        // tunFd is private, so reflection reads it. Its value must equal the descriptor of the
        // tunnel the shadow builder established.
        Field tunFd = V2RayVpnService.class.getDeclaredField("tunFd");
        tunFd.setAccessible(true);
        assertEquals("the core gets the tunnel's descriptor", ShadowVpnServiceBuilder.established.getFd(), tunFd.getInt(host.service.get()));

        // A second tap while connected disconnects. The service must then have stopped itself
        // rather than having been destroyed by the host.
        conn.performClick();
        TestHost.waitFor("idle", () -> info.getText().toString().equals(main.getString(R.string.un_conn)));
        assertTrue(shadowOf(host.service.get()).isStoppedBySelf());
    }

    @Test
    public void theSystemDestroyingTheServiceStopsTheCoreAndClosesTheTunnel() {
        MainActivity main = TestHost.startHome();
        host.connect(main, "Free 1");
        host.service.destroy();
        // The system has destroyed it: nothing is left for the host to close.
        host.service = null;
        // The core counts as stopped once nothing accepts connections on the local SOCKS port.
        TestHost.waitFor("the core to stop", () -> !VpnHost.socksInboundOpen());
        assertFalse("the tunnel closed", ShadowVpnServiceBuilder.established.getFileDescriptor().valid());
    }

    @Test
    public void aNodeAboveTheLevelWithoutEnoughCoinsIsRefused() {
        MainActivity main = TestHost.startHome();
        main.findViewById(R.id.check_server).performClick();
        // Robolectric only records started activities, so the test builds the server list from the
        // recorded intent itself.
        Intent list = TestHost.nextStarted(CommListActivity.class);
        CommListActivity servers = Robolectric.buildActivity(CommListActivity.class, list).setup().get();
        RecyclerView rows = servers.findViewById(R.id.list);
        // The rows load asynchronously, so the test waits for the VIP row before searching for the
        // smart-selected row.
        TestHost.waitFor("both levels", () -> TestHost.findText(rows, "VIP 1") != null);
        assertNotNull(TestHost.findText(rows, main.getString(R.string.smart_selected)));
        TestHost.clickRow(rows, "VIP 1");
        // Without enough coins, the expected toast is coin_not_enough_default formatted with the
        // coin name. The list must stay open and no pool id may be set.
        assertEquals(String.format(main.getString(R.string.coin_not_enough_default), main.getString(R.string.coin)),
                TestHost.toast());
        assertFalse(servers.isFinishing());
        assertNull(NodeManager.getInstance().getPoolId());
    }

    @Test
    public void aNodeChangeWhileConnectedReconnectsToTheNewNode() {
        MainActivity main = TestHost.startHome();
        TextView info = main.findViewById(R.id.conn_info);
        host.connect(main, "Free 1");

        V2RayVpnService first = host.service.get();

        // 600 ms is more than the half-second click window shown in UtilTest, so this click is not
        // swallowed as a double tap.
        TestHost.sleep(600);
        main.findViewById(R.id.check_server).performClick();
        host.pickServer(main, "Free 2");
        // While the old connection breaks (state 6) the page already names the new node: wait for a new service.
        TestHost.waitFor(() -> "connected to the new node, shown: " + info.getText(), () -> host.serveStart() && host.service.get() != first
                && info.getText().toString().equals(main.getString(R.string.connected_name) + "Free 2"));
        assertTrue("the old connection stopped", shadowOf(first).isStoppedBySelf());
    }

    @Test
    public void theAppFilterSavedFromMineIsAppliedAtTheNextConnect() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Installing two packages through the shadow package manager gives the app filter list
        // known rows to check and uncheck.
        for (String name : new String[]{"com.example.mail", "com.example.game"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.name = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        MainActivity main = TestHost.startHome();
        // Tab index 2 is the page that holds the app_filter entry.
        TestHost.openTab(main, 2);
        main.findViewById(R.id.app_filter).performClick();
        Intent open = TestHost.nextStarted(CommListActivity.class);
        CommListActivity filter = Robolectric.buildActivity(CommListActivity.class, open).setup().get();
        RecyclerView rows = filter.findViewById(R.id.list);
        TestHost.waitFor("the apps", () -> TestHost.findText(rows, "com.example.mail") != null);
        CheckBox mail = checkBoxOf(TestHost.findText(rows, "com.example.mail"));
        CheckBox game = checkBoxOf(TestHost.findText(rows, "com.example.game"));
        assertTrue("all apps are checked by default", mail.isChecked() && game.isChecked());

        game.performClick();
        // Pressing right saves the checked apps to APP_FILTER_DATA. Only the mail package stays in
        // the saved text, because game was just unchecked.
        filter.findViewById(R.id.right).performClick();
        String saved = FileUtil.readText(Path.Inner.APP_FILTER_DATA);
        assertTrue(saved, saved.contains("com.example.mail") && !saved.contains("com.example.game"));

        TestHost.sleep(600);
        // Clearing allowed means that only the packages added by this connect are checked.
        ShadowVpnServiceBuilder.allowed.clear();
        host.connect(main, "Free 1");
        assertTrue(ShadowVpnServiceBuilder.allowed.contains("com.example.mail"));
        assertFalse(ShadowVpnServiceBuilder.allowed.contains("com.example.game"));
        // Besides the filtered-out game, the app's own package is also kept out of the tunnel.
        assertFalse(ShadowVpnServiceBuilder.allowed.contains(app.getPackageName()));
    }

    private static CheckBox checkBoxOf(TextView name) {
        // The name's parent is taken as the row. The first CheckBox among its children is
        // returned, and a row without one fails the test with the app's name.
        ViewGroup row = (ViewGroup) name.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CheckBox) {
                return (CheckBox) row.getChildAt(i);
            }
        }
        throw new AssertionError("no check box beside " + name.getText());
    }

    /** Connects on Free 1 with the clocks of RxJava's timers in the test's hand. */
    private MainActivity connectWithTimersOn(TestScheduler timers) {
        // This must be set before startHome, so that timers created during start and connect
        // already use the test clock. Each caller resets RxJavaPlugins in finally.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        MainActivity main = TestHost.startHome();
        TextView info = main.findViewById(R.id.conn_info);
        host.connect(main, "Free 1");
        return main;
    }

    /** The VPN states the connect page is sent from now on, in order. */
    private static List<Integer> recordUiStates(MainActivity main) {
        List<Integer> states = new ArrayList<>();
        // The anonymous receiver appends each event's state to the returned list as it arrives.
        // Callers read the list while it keeps growing.
        VpnStateReceiver.registerUiReceiver(main, new VpnStateReceiver() {
            {
                setUiStateListener(event -> states.add(event.getState()));
            }
        });
        return states;
    }

    /** Lets the timers run until the connection has run down (state 5) and a new one is up (4). */
    private void awaitRundownAndNewConnection(TestScheduler timers, List<Integer> states) {
        // Each poll moves the clock one second and hosts any new service start. For example,
        // states [5, 4] pass, while [5, 4, 5] do not yet.
        TestHost.waitFor(() -> "the rundown and a new connection, states: " + states, () -> {
            timers.advanceTimeBy(1, TimeUnit.SECONDS);
            return host.serveStart() && states.contains(5) && states.get(states.size() - 1) == 4;
        });
    }

    @Test
    public void heartbeat222WithTheAppAliveRefreshesTheUserAndReconnectsThroughTheSmartNode() {
        TestScheduler timers = new TestScheduler();
        try {
            MainActivity main = connectWithTimersOn(timers);
            host.reportTheAppProcess();
            // requestRebuild is asked for this device ID, so the next heartbeat answer is 222, as
            // the test name says.
            TestHost.backend().requestRebuild(UserManager.getInstance().getUser().getDeviceID());
            List<Integer> states = recordUiStates(main);

            // Two minutes on the test clock fire the heartbeat.
            timers.advanceTimeBy(2, TimeUnit.MINUTES);
            awaitRundownAndNewConnection(timers, states);
            // After the rebuild, the reconnect must have selected the smart node's key.
            assertEquals("smart_node_id0", NodeManager.getInstance().getNodeKey());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void afterSixFailedChecksReconnectOneFailedCheckIsRetried() throws Exception {
        TestScheduler timers = new TestScheduler();
        // The host's network: the connection check fails as often as asked, then passes.
        AtomicInteger failures = new AtomicInteger();
        // Port 0 takes any free port. Each request decrements the counter and gets 500 while the
        // old value was positive, else 204. After set(1), the first request gets 500 and leaves 0,
        // and the next gets 204 and leaves -1.
        HttpServer network = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        network.createContext("/", exchange -> {
            exchange.sendResponseHeaders(failures.getAndDecrement() > 0 ? 500 : 204, -1);
            exchange.close();
        });
        network.start();
        // This URL is restored in finally, so later tests check through the backend again.
        String checkUrl = TestHost.backend().getBaseUrl() + "/generate_204";
        try {
            MainActivity main = connectWithTimersOn(timers);
            // The property points the connection check at the local server after the first
            // connect.
            System.setProperty("vpn.check.url", "http://127.0.0.1:" + network.getAddress().getPort() + "/generate_204");
            host.reportTheAppProcess();
            List<Integer> states = recordUiStates(main);

            // Six failing checks must lead to a rundown, state 5, and then a new connection, state
            // 4.
            failures.set(6);
            timers.advanceTimeBy(2, TimeUnit.MINUTES);
            awaitRundownAndNewConnection(timers, states);

            // The new connection checks twice (from the core's start and its prepare call).
            TestHost.waitFor("the new connection's checks", () -> failures.get() <= -2);
            states.clear();
            failures.set(1);
            timers.advanceTimeBy(2, TimeUnit.MINUTES);
            // After set(1), a value below 0 means a second request followed the failing one. That
            // is, the check was retried without any rundown.
            TestHost.waitFor("the check tried again", () -> failures.get() < 0);
            assertFalse("no rundown: " + states, states.contains(5));
        } finally {
            RxJavaPlugins.reset();
            network.stop(0);
            System.setProperty("vpn.check.url", checkUrl);
        }
    }

    @Test
    public void heartbeat222WithoutTheAppReconnectsThroughVpnConnector() throws Exception {
        TestScheduler timers = new TestScheduler();
        try {
            connectWithTimersOn(timers);
            // Pausing, stopping and destroying the home activity, then reporting only the
            // service's process, makes the app count as gone.
            TestHost.home.pause().stop().destroy();
            host.reportOnlyTheServiceProcess();
            V2RayVpnService old = host.service.get();
            TestHost.backend().requestRebuild(UserManager.getInstance().getUser().getDeviceID());
            timers.advanceTimeBy(2, TimeUnit.MINUTES);
            // The test waits until the app has asked for a new service start, then checks the old
            // service before hosting the new one.
            TestHost.waitFor("the service to start again", () -> {
                timers.advanceTimeBy(1, TimeUnit.SECONDS);
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
            });
            assertTrue("the 222 answer stops the service", shadowOf(old).isStoppedBySelf());
            assertEquals("smart_node_id0", NodeManager.getInstance().getNodeKey());
            host.runStartedService();
            // The reconnect is complete once the SOCKS port accepts connections again.
            TestHost.waitFor("the core to run again", VpnHost::socksInboundOpen);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
