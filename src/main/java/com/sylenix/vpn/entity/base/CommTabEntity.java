/*
 * Supplies one tab to a tab bar through the CustomTabEntity interface. The title and both icons
 * are stored as int ids, and only the title is turned into text, through ResourceUtil, when the
 * bar asks for it.
 */
package com.sylenix.vpn.entity.base;

import com.calnemex.basemodule.utils.ResourceUtil;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 描述      底部tab
 */
public class CommTabEntity implements CustomTabEntity {

    private int title;
    private int selectedIcon;
    private int unSelectedIcon;

    public CommTabEntity(int title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        // The id is resolved on each call rather than cached; the constructor never checks it.
        return ResourceUtil.getString(title);
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
