package com.calnemex.basemodule.manager;

/**
 * Stand-in for the push SDK, which is not available here: nothing is registered.
 */
public class PushManager {

    public static void init() {
    }
}
