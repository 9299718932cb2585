/*
 * Describes one installed app as a list row that inflates item_app_filter, holding its label,
 * package, icon and system flag. Equality and hashing use the package name alone, so entries for
 * the same package match in sets and maps whatever their labels or icons.
 */
package com.sylenix.vpn.entity.app;

import android.graphics.drawable.Drawable;

import com.calnemex.baselist.entity.BaseListEntity;
import com.sylenix.vpn.R;

/**
 * app应用信息实体
 */
public class AppInfoEntity extends BaseListEntity {

    private String appName;
    private String packageName;
    /**
     * If the entity goes through Java serialization, transient skips the Drawable and a restored
     * copy has a null icon.
     */
    private transient Drawable appIcon;
    private boolean isSystemApp;

    public AppInfoEntity(String appName, String packageName, Drawable appIcon, boolean isSystem) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
        this.isSystemApp = isSystem;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_app_filter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppInfoEntity other = (AppInfoEntity) o;
        // Two null package names count as equal, which agrees with hashCode returning 0 for null.
        return packageName != null ? packageName.equals(other.packageName) : other.packageName == null;
    }

    @Override
    public int hashCode() {
        return packageName != null ? packageName.hashCode() : 0;
    }
}
