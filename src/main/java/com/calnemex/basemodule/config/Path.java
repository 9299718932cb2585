/*
 * File paths built from the application's directories once, when each nested class is first used,
 * so the application instance must exist by then.
 */
package com.calnemex.basemodule.config;

import com.calnemex.commonmodule.base.BaseApplication;

public class Path {

    public static class Inner {
        public static final String GEOSITE_PATH = BaseApplication.getInstance().getFilesDir() + "/v2ray/geosite.dat";
        public static final String APP_FILTER_DATA = BaseApplication.getInstance().getFilesDir() + "/app_filter.json";
    }

    public static class External {
        public static final String TEMP_DIR = BaseApplication.getInstance().getExternalCacheDir() + "/temp/";
    }
}
