/*
 * List row for a recommended app: a link, an icon link and optionally a package name and title.
 * The two-argument constructor leaves packageName and title null, so anything reading them must
 * handle null. No field changes after construction.
 */
package com.sylenix.vpn.entity.main;

import com.calnemex.baselist.entity.BaseListEntity;
import com.sylenix.vpn.R;

/**
 * 描述      推荐应用的内容
 */

public class AppEntity extends BaseListEntity {

    private String packageName;
    private String title;
    private String appUrl;
    private String iconUrl;

    public AppEntity(String appUrl, String iconUrl) {
        this.appUrl = appUrl;
        this.iconUrl = iconUrl;
    }

    public AppEntity(String appUrl, String iconUrl, String packageName, String title) {
        this.appUrl = appUrl;
        this.iconUrl = iconUrl;
        this.packageName = packageName;
        this.title = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_app;
    }
}
