/*
 * Event with no fields; receiving an instance is the whole signal.
 */
package com.sylenix.vpn.entity.event;

/**
 * 描述      登录状态发生了变化
 */

public class UpdateUserInfoEvent {

    public UpdateUserInfoEvent() {
    }
}
