/*
 * Event with no fields; receiving an instance is the whole signal.
 */
package com.sylenix.vpn.entity.event;

/**
 * 描述      更新节点数据
 */

public class UpdateNodeEvent {
    public UpdateNodeEvent() {
    }
}
