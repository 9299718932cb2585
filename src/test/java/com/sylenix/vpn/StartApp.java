package com.sylenix.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylenix.vpn.host.ShadowVpnServiceBuilder;
import com.sylenix.vpn.ui.activity.LauncherActivity;
import com.sylenix.vpn.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command: starts the backend stand-in and the app in its host (Robolectric), from
 * the Application through LauncherActivity to the home screen and its tabs, then connects the VPN,
 * printing what each screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("backend stand-in: " + TestHost.backend().getBaseUrl());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        print("Launcher", launcher.getWindow().getDecorView());
        TestHost.waitFor("the guide", () -> launcher.getSupportFragmentManager().findFragmentByTag("SimpleGuideDialog") != null);
        Fragment guide = launcher.getSupportFragmentManager().findFragmentByTag("SimpleGuideDialog");
        print("Guide", guide.getView());
        guide.getView().findViewById(R.id.enter).performClick();
        Intent home = shadowOf(launcher).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            // The page loads from the stand-in while the main looper runs.
            TestHost.idleFor(100);
            TestHost.sleep(300);
            TestHost.idleFor(100);
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + i);
            print("Home, tab " + ((TextView) tabs.getChildAt(i)).getText(), page.getView());
        }

        // Connect from the first tab: pick a server, give the VPN consent; the host runs the service.
        TestHost.sleep(600);
        tabs.getChildAt(0).performClick();
        VpnHost host = new VpnHost();
        host.connect(main, "Free 1");
        print("Home, tab Connect, connected", main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0").getView());
        host.close();
    }

    private static void print(String screen, View root) {
        StringBuilder out = new StringBuilder("== " + screen + ":");
        collect(root, out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown() && !(view.getParent() == null)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n   ").append(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
