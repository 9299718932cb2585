package com.sylenix.vpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylenix.vpn.backend.BackendServer;
import com.sylenix.vpn.ui.activity.LauncherActivity;
import com.sylenix.vpn.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Plays the host's part in tests: one backend stand-in per JVM, the settings that point the app at
 * it, waiting while the main looper runs, and clearing the app's singletons between tests.
 */
public final class TestHost {

    private static BackendServer backend;

    private TestHost() {
    }

    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                backend = new BackendServer().start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("vpn.api.url", backend.getBaseUrl());
            System.setProperty("vpn.check.url", backend.getBaseUrl() + "/generate_204");
        }
        return backend;
    }

    /** Runs the main looper until the condition holds, waiting for background work; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(() -> what, condition);
    }

    /** As waitFor, with a description made when it fails (to show what was there instead). */
    public static void waitFor(java.util.function.Supplier<String> what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("timed out waiting for " + what.get());
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast, once the main looper has shown it. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Lets real time pass (the debounce of page turns counts it). */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Advances the main looper's clock, as time passing on the device would. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The home screen startHome opened. */
    public static org.robolectric.android.controller.ActivityController<MainActivity> home;

    /** Starts the app as a person would on a first run: launcher, guide, then the home screen. */
    public static MainActivity startHome() {
        backend();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor("the guide", () -> launcher.getSupportFragmentManager().findFragmentByTag("SimpleGuideDialog") != null);
        Fragment guide = launcher.getSupportFragmentManager().findFragmentByTag("SimpleGuideDialog");
        guide.getView().findViewById(R.id.enter).performClick();
        home = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        MainActivity main = home.get();
        // A person looks at the screen before the next tap (page turns are debounced).
        sleep(600);
        return main;
    }

    /** The next activity the app started that is of the given class; others started before it are passed over. */
    public static Intent nextStarted(Class<?> activity) {
        return nextStarted(intent -> intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName()));
    }

    /** The next activity start the app made that matches; others made before it are passed over. */
    public static Intent nextStarted(java.util.function.Predicate<Intent> wanted) {
        while (true) {
            Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue("no such start", intent != null);
            if (wanted.test(intent)) {
                return intent;
            }
        }
    }

    /** Selects a tab of the home screen, as a tap on it would, and lets its page load. */
    public static void openTab(MainActivity main, int position) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown TextView below root whose text is the given one, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView below root whose text starts with the prefix, or null. */
    public static TextView findTextStartingWith(View root, String prefix) {
        for (TextView view : findViews(root, TextView.class)) {
            if (view.getText().toString().startsWith(prefix)) {
                return view;
            }
        }
        return null;
    }

    /** The views of the given type below root, in layout order. */
    public static <T extends View> java.util.List<T> findViews(View root, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findViews(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static <T extends View> T findView(View root, Class<T> type) {
        return findViews(root, type).get(0);
    }

    /** Another app on the device that takes shared text. */
    public static void installSharer() {
        android.content.pm.ResolveInfo sharer = new android.content.pm.ResolveInfo();
        sharer.activityInfo = new android.content.pm.ActivityInfo();
        sharer.activityInfo.packageName = "com.example.mail";
        sharer.activityInfo.name = "com.example.mail.Share";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
    }

    /** Taps the list row that shows the text, once the list shows it. */
    public static void clickRow(RecyclerView list, String text) {
        waitFor("a row showing " + text, () -> findText(list, text) != null);
        View view = findText(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the singletons that hold the last test's application, and the bus subscribers. */
    public static void reset() {
        for (String name : new String[]{"manager.UserManager", "manager.HttpManager", "manager.AppManager",
                "manager.NodeManager", "manager.LanguageManager", "manager.connection.HeartManager"}) {
            try {
                Field field = Class.forName("com.sylenix.vpn." + name).getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        for (String name : new String[]{"lastClickTime", "lastTurnTime"}) {
            try {
                Field field = com.calnemex.commonmodule.help.CheckHelp.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, 0L);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        EventBus.clearCaches();
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
