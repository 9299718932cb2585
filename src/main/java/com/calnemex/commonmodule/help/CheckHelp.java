package com.calnemex.commonmodule.help;

/**
 * Debouncing: a click or a page turn is let through only when enough time has passed since the last one.
 */
public class CheckHelp {

    private static final long CLICK_INTERVAL = 500;
    private static final long TURN_INTERVAL = 500;
    private static long lastClickTime;
    private static long lastTurnTime;

    public static synchronized boolean checkClickTime() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static synchronized boolean checkTurnTime() {
        long now = System.currentTimeMillis();
        if (now - lastTurnTime < TURN_INTERVAL) {
            return false;
        }
        lastTurnTime = now;
        return true;
    }
}
