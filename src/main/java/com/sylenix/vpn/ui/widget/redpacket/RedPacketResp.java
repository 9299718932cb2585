/*
 * Serializable holder for a red packet's event and whether its score should slide in with an
 * animation, handed to the dialog through its argument bundle; the flag is false unless set.
 */
package com.sylenix.vpn.ui.widget.redpacket;

import com.sylenix.vpn.entity.event.RedPacketEvent;

import java.io.Serializable;

/**
 * 描述      红包弹窗的数据
 */
public class RedPacketResp implements Serializable {

    private RedPacketEvent event;
    private boolean withAnimation;

    public RedPacketEvent getEvent() {
        return event;
    }

    public void setEvent(RedPacketEvent event) {
        this.event = event;
    }

    public boolean isWithAnimation() {
        return withAnimation;
    }

    public void setWithAnimation(boolean withAnimation) {
        this.withAnimation = withAnimation;
    }
}
