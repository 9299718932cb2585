package com.calnemex.commonmodule.config;

/**
 * Global switches. The API host is chosen by isOnlineHttp; the system property "vpn.api.url" points the
 * app at another server (for example one on this machine), and "vpn.check.url" does the same for the
 * connection check.
 */
public class GlobalConfig {

    public static boolean showLog = true;

    public static boolean isOnlineHttp = true;

    public static String getBaseUrl() {
        String url = System.getProperty("vpn.api.url");
        if (url != null && !url.isEmpty()) {
            return url;
        }
        return isOnlineHttp ? "https://api.vpn-service.example" : "http://192.168.0.114:8080/";
    }

    public static String getCheckUrl(String defaultUrl) {
        String url = System.getProperty("vpn.check.url");
        return url != null && !url.isEmpty() ? url : defaultUrl;
    }
}
