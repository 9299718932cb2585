package com.sylenix.vpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sylenix.vpn.backend.BackendServer;

import org.greenrobot.eventbus.EventBus;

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
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
