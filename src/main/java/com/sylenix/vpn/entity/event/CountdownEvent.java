/*
 * Event object carrying a single VpnCoreSet.MissionType, which can be read and also replaced
 * through setType.
 */
package com.sylenix.vpn.entity.event;

import com.sylenix.vpn.VpnCoreSet;

/**
 * 描述      那种模式下看广告
 */

public class CountdownEvent {

    private VpnCoreSet.MissionType type;

    public CountdownEvent(VpnCoreSet.MissionType type) {
        this.type = type;
    }

    public VpnCoreSet.MissionType getType() {
        return type;
    }

    public void setType(VpnCoreSet.MissionType type) {
        this.type = type;
    }
}
