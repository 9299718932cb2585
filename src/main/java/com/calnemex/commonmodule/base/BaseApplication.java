package com.calnemex.commonmodule.base;

import android.app.Application;
import android.content.Context;

/**
 * Base Application: keeps the running instance and lets the app adjust each activity's base context.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Applied by every activity when it attaches its base context; returns the context to use.
     */
    public Context onActivityAttachBaseContext(Context base) {
        return base;
    }
}
