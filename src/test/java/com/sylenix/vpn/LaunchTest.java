package com.sylenix.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sylenix.vpn.ui.activity.LauncherActivity;
import com.sylenix.vpn.ui.activity.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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

    @Test
    public void firstRunLogsInShowsTheGuideAndOpensHome() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity activity = launcher.get();
        TestHost.waitFor("the guide", () -> activity.getSupportFragmentManager().findFragmentByTag("SimpleGuideDialog") != null);
        Fragment guide = activity.getSupportFragmentManager().findFragmentByTag("SimpleGuideDialog");
        View enter = guide.getView().findViewById(R.id.enter);
        assertNotNull(enter);
        enter.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
