/*
 * Immutable pair of an int ad kind and the RedPacketEvent it relates to; the kind is stored
 * without any range check.
 */
package com.sylenix.vpn.entity.event;

/**
 * 描述      看广告: 1 翻倍积分, 2 签到后的广告
 */
public class ADEvent {

    private int adType;
    private RedPacketEvent event;

    public ADEvent(int adType, RedPacketEvent event) {
        this.adType = adType;
        this.event = event;
    }

    public int getAdType() {
        return adType;
    }

    public RedPacketEvent getEvent() {
        return event;
    }
}
