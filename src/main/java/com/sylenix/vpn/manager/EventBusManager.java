package com.sylenix.vpn.manager;

import com.sylenix.vpn.entity.event.ADEvent;
import com.sylenix.vpn.entity.event.CountdownEvent;
import com.sylenix.vpn.entity.event.MainTabEvent;
import com.sylenix.vpn.entity.event.RedPacketEvent;
import com.sylenix.vpn.entity.event.ScoreEvent;
import com.sylenix.vpn.entity.event.SignEvent;
import com.sylenix.vpn.entity.event.UpdateUserInfoEvent;
import com.sylenix.vpn.entity.event.VPNStateEvent;
import com.sylenix.vpn.entity.event.VpnConnEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default EventBus. Each postN method accepts exactly one event type, which
 * limits what callers can post through it.
 */
public class EventBusManager {
    private static EventBusManager instance;

    public static EventBusManager getInstance() {
        if (instance == null) {
            synchronized (EventBusManager.class) {
                if (instance == null) {
                    instance = new EventBusManager();
                }
            }
        }
        return instance;
    }

    /**
     * EventBus throws if the same subscriber is registered twice, so callers can check
     * isRegistered2 first.
     */
    public void register2(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public boolean isRegistered2(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void unregister2(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post2(VpnConnEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post3(VPNStateEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post4(UpdateUserInfoEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post6(ScoreEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post7(RedPacketEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post10(ADEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post9(CountdownEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post8(MainTabEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post5(SignEvent object) {
        EventBus.getDefault().post(object);
    }
}
