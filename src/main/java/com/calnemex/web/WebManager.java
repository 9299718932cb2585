package com.calnemex.web;

/**
 * Keeps the URL of the page last shown.
 */
public class WebManager {

    private static final WebManager instance = new WebManager();
    private String url;

    public static WebManager getInstance() {
        return instance;
    }

    public void init() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
