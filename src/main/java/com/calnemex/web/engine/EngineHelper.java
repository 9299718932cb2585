package com.calnemex.web.engine;

import android.content.Context;

/**
 * Stand-in for the X5 engine's start-up: the engine's native core is not loaded here, so its pages
 * run on the X5 WebView's system fallback.
 */
public class EngineHelper {

    public static void init(Context context) {
    }
}
