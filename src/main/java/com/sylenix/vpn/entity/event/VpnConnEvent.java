/*
 * Event with no fields; receiving an instance is the whole signal.
 */
package com.sylenix.vpn.entity.event;

/**
 * 描述      VPN连接成功
 */

public class VpnConnEvent {

    public VpnConnEvent() {
    }
}
