/*
 * Event carrying a VPN connection state code, an optional disconnect reason and the
 * server-notified flag. It implements Parcelable so it can be written into a Parcel. The three
 * constructors fill progressively more fields, leaving isNotifyServer false and reason null when
 * they are omitted.
 */
package com.sylenix.vpn.entity.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述      VPN连接状态发生了变化
 */

public class VPNStateEvent implements Parcelable {

    public static final Parcelable.Creator<VPNStateEvent> CREATOR = new Parcelable.Creator<VPNStateEvent>() {
        @Override
        public VPNStateEvent createFromParcel(Parcel source) {
            return new VPNStateEvent(source);
        }

        @Override
        public VPNStateEvent[] newArray(int size) {
            return new VPNStateEvent[size];
        }
    };
    /**
     * Integer state code; it is the only field with a setter.
     */
    private int state;

    // 断开的原因
    private String reason;

    // 是否需要通知过服务器
    private boolean isNotifyServer;

    public VPNStateEvent(int state) {
        this.state = state;
    }

    public VPNStateEvent(int state, boolean isNotifyServer) {
        this.state = state;
        this.isNotifyServer = isNotifyServer;
    }

    public VPNStateEvent(int state, boolean isNotifyServer, String reason) {
        this.state = state;
        this.isNotifyServer = isNotifyServer;
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public boolean isNotifyServer() {
        return isNotifyServer;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeByte(this.isNotifyServer ? (byte) 1 : (byte) 0);
        // reason may be null; writeString stores the null and readString returns it as null.
        dest.writeString(this.reason);
    }

    /**
     * Reads int, byte, string in the same order writeToParcel writes them; changing one side
     * without the other shifts every later field.
     */
    protected VPNStateEvent(Parcel in) {
        this.state = in.readInt();
        this.isNotifyServer = in.readByte() != 0;
        this.reason = in.readString();
    }

    /**
     * A null reason prints as reason='null'.
     */
    @Override
    public String toString() {
        return "VPNStateEvent{" +
                "state=" + state +
                ", isNotifyServer=" + isNotifyServer +
                ", reason='" + reason + '\'' +
                '}';
    }
}
