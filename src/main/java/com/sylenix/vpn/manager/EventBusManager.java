/*
 * Routes subscriber registration and event posting to the process-wide default EventBus, through
 * one lazily created shared wrapper. Objects registered here receive any event posted through the
 * post overloads, on the thread mode their own subscriber methods declare.
 */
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
 * Thin wrapper over the default EventBus. Each post overload accepts exactly one event type, which
 * limits what callers can post through it.
 */
public class EventBusManager {
    private static EventBusManager instance;

    /**
     * Double-checked locking, so concurrent first calls create only one wrapper; the shared state
     * itself lives in the default bus.
     */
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
     * isRegistered first.
     */
    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    /**
     * Pairs with register; the default bus keeps a reference to each registered subscriber until
     * this is called.
     */
    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * The event object is delivered as is to every registered method subscribed to VpnConnEvent or
     * to a supertype of it.
     */
    public void post(VpnConnEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post(VPNStateEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post(UpdateUserInfoEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post(ScoreEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post(RedPacketEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post(ADEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post(CountdownEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post(MainTabEvent object) {
        EventBus.getDefault().post(object);
    }

    public void post(SignEvent object) {
        EventBus.getDefault().post(object);
    }
}
