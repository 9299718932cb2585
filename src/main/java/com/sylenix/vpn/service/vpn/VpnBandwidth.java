/*
 * Holds one sample of the tun interface's cumulative received and transmitted byte counts. The VPN
 * service subtracts consecutive samples to get rates, and a sample can also travel in a Parcel.
 */
package com.sylenix.vpn.service.vpn;

import android.os.Parcel;
import android.os.Parcelable;

public class VpnBandwidth implements Parcelable {
    private long rxBytes;
    private long txBytes;

    public VpnBandwidth(long rxBytes, long txBytes) {
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }

    public long getRxBytes() {
        return rxBytes;
    }

    public long getTxBytes() {
        return txBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written rx first, then tx, and the Parcel constructor must read them back in
        // that same order.
        dest.writeLong(this.rxBytes);
        dest.writeLong(this.txBytes);
    }

    /**
     * Leaves both counts at 0.
     */
    public VpnBandwidth() {
    }

    protected VpnBandwidth(Parcel in) {
        this.rxBytes = in.readLong();
        this.txBytes = in.readLong();
    }

    public static final Parcelable.Creator<VpnBandwidth> CREATOR = new Parcelable.Creator<VpnBandwidth>() {
        @Override
        public VpnBandwidth createFromParcel(Parcel source) {
            return new VpnBandwidth(source);
        }

        @Override
        public VpnBandwidth[] newArray(int size) {
            return new VpnBandwidth[size];
        }
    };
}
