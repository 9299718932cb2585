/*
 * Filled through setters; getVersionTitle and getVersionMsg return title and description. tips
 * starts at 1, so it is not a forced update unless tips is set to 0.
 */
package com.calnemex.basemodule.entity;

import java.io.Serializable;

/**
 * A version the server offers; tips 0 means the update is forced.
 */
public class UpdateVersionEntity implements Serializable {

    private String title;
    private String description;
    private String url;
    private String version;
    private int tips = 1;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTips(int tips) {
        this.tips = tips;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public int getTips() {
        return tips;
    }

    public boolean isHasNewVersion() {
        // True only for a URL that is neither null nor empty, so a null or empty URL counts as no
        // new version.
        return url != null && !url.isEmpty();
    }

    public String getVersionTitle() {
        return title;
    }

    public String getVersionMsg() {
        return description;
    }
}
