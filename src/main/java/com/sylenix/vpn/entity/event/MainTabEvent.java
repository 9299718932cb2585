/*
 * Event carrying one tab index, read through getPosition.
 */
package com.sylenix.vpn.entity.event;

/**
 * 描述      切换tab的事件
 */

public class MainTabEvent {

    /**
     * Package-private and not final, so classes in this package can still change it.
     */
    int position;

    public MainTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
