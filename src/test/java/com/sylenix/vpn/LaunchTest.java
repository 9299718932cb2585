/*
 * Robolectric tests for app start-up: a first run through the guide, a later run with a saved
 * login, a failed first connection and the version update flow. The app finds its server through
 * the system property "vpn.api.url", which two tests point elsewhere and set back in a finally
 * block; the shared TestHost backend is fetched once before the class runs. launchThroughGuide is
 * the common first step: it taps through the guide and returns the intent the launcher used to
 * start home.
 */
package com.sylenix.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnemex.ui.count_down_btn.JumpBt;
import com.flyco.tablayout.CommonTabLayout;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.ui.activity.LauncherActivity;
import com.sylenix.vpn.ui.activity.MainActivity;

import android.app.DownloadManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylenix.vpn.backend.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void startBackend() {
        TestHost.backend();
    }

    @After
    public void tearDown() {
        TestHost.reset();
    }

    /**
     * The launcher must already be finishing once the guide's enter button is tapped; the returned
     * intent is then used to build the home screen.
     */
    private static Intent launchThroughGuide() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestHost.waitFor("the guide", () -> activity.getSupportFragmentManager().findFragmentByTag("SimpleGuideDialog") != null);
        Fragment guide = activity.getSupportFragmentManager().findFragmentByTag("SimpleGuideDialog");
        guide.getView().findViewById(R.id.enter).performClick();
        assertTrue(activity.isFinishing());
        return TestHost.nextStarted(MainActivity.class);
    }

    @Test
    public void firstRunLogsInShowsTheGuideAndOpensHomeWithItsTabs() {
        Intent home = launchThroughGuide();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(UserManager.getInstance().isLoggedIn());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tab);
        // The tab layout keeps its tabs in its first child, one child per tab, so five children
        // mean five tabs and child positions are tab positions.
        ViewGroup tabRow = (ViewGroup) tabs.getChildAt(0);
        assertEquals(5, tabRow.getChildCount());
        assertEquals(main.getString(R.string.conn), ((TextView) tabRow.getChildAt(0)).getText().toString());
        assertEquals(main.getString(R.string.mine), ((TextView) tabRow.getChildAt(2)).getText().toString());
        assertEquals(main.getString(R.string.overseas_recommend), ((TextView) tabRow.getChildAt(4)).getText().toString());
        // Tapping tab 2 must move both the tab layout and the ViewPager to page 2.
        tabRow.getChildAt(2).performClick();
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void laterRunKeepsTheSavedLoginAndCountsDownToHome() {
        launchThroughGuide();
        String token = UserManager.getInstance().getUser().getTokenID();

        // The app starts again a while later: the singletons are rebuilt from what was saved.
        TestHost.sleep(600);
        // Resetting and calling onCreate again rebuilds the singletons, so the token check below
        // shows the login was reloaded from storage rather than kept in memory.
        TestHost.reset();
        RuntimeEnvironment.getApplication().onCreate();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        JumpBt jump = activity.findViewById(R.id.jumpBt);
        TestHost.waitFor("the skip countdown", () -> jump.getVisibility() == View.VISIBLE);
        assertEquals(token, UserManager.getInstance().getUser().getTokenID());
        // Idling 3.5 seconds lets the skip countdown run out, after which the launcher must have
        // finished and started home.
        TestHost.idleFor(3500);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(String.valueOf(next), MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unreachableServerShowsReloadAndReloadTriesAgain() {
        String url = TestHost.backend().getBaseUrl();
        // A loopback port where the test expects no server, so the launcher's first request fails
        // and the reload view appears without a login.
        System.setProperty("vpn.api.url", "http://127.0.0.1:9");
        try {
            LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            View reload = activity.findViewById(R.id.reload);
            TestHost.waitFor("the reload view", () -> reload.isShown());
            assertFalse(UserManager.getInstance().isLoggedIn());

            // The real backend is restored before the reload tap so the retry succeeds, logs in
            // and shows the guide.
            System.setProperty("vpn.api.url", url);
            reload.performClick();
            TestHost.waitFor("the guide", () -> activity.getSupportFragmentManager().findFragmentByTag("SimpleGuideDialog") != null);
            assertTrue(UserManager.getInstance().isLoggedIn());
        } finally {
            System.setProperty("vpn.api.url", url);
        }
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // A second backend is built from the bundled data with init.productVersion raised to "2"
        // and started on port 0, so it takes any free port.
        JsonObject data = new Gson().fromJson(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8), JsonObject.class);
        data.getAsJsonObject("init").addProperty("productVersion", "2");
        BackendServer newer = new BackendServer(new ByteArrayInputStream(data.toString().getBytes(StandardCharsets.UTF_8))).start(0);
        String url = TestHost.backend().getBaseUrl();
        System.setProperty("vpn.api.url", newer.getBaseUrl());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, launchThroughGuide()).setup().get();
            TestHost.waitFor("the update offer", () -> main.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog") != null);
            DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog");
            offer.getView().findViewById(R.id.enter).performClick();

            // The host's DownloadManager: fetch the file the app asked for, then report it complete.
            DownloadManager manager = (DownloadManager) main.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
            ShadowDownloadManager shadowManager = shadowOf(manager);
            assertEquals(1, shadowManager.getRequestCount());
            // The request id is not known in advance, so ids are tried from 0 upward until the
            // shadow returns the single recorded request.
            long id = 0;
            while (shadowManager.getRequest(id) == null) {
                id++;
            }
            DownloadManager.Request request = shadowManager.getRequest(id);
            Uri source = shadowOf(request).getUri();
            assertEquals(newer.getBaseUrl() + "/static/update.apk", source.toString());
            // The shadow download manager fetches nothing, so the test copies the file from the
            // newer backend into the requested destination itself.
            try (InputStream in = new URL(source.toString()).openStream(); OutputStream out = Files.newOutputStream(Paths.get(shadowOf(request).getDestination().getPath()))) {
                in.transferTo(out);
            }
            // Marking the request successful before broadcasting completion with its id lets the
            // app find a finished download when it handles the broadcast.
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            // Success means an activity start with the APK MIME type; peeking leaves that intent
            // queued.
            TestHost.waitFor("the installer", () -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return next != null && "application/vnd.android.package-archive".equals(next.getType());
            });
        } finally {
            // Restores the shared backend's URL and stops the extra server even when an assertion
            // fails.
            System.setProperty("vpn.api.url", url);
            newer.stop();
        }
    }
}
