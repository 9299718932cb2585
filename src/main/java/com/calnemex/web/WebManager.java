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

    /**
     * Nothing to set up for the web pages here: the URL is kept as pages start loading.
     */
    public void init() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
