/*
 * Event with no fields; receiving an instance is the whole signal.
 */
package com.sylenix.vpn.entity.event;

/**
 * 描述      安装了应用
 */

public class InstallAppEvent {

    public InstallAppEvent() {
    }
}
