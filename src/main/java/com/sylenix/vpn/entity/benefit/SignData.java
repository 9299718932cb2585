/*
 * Sign-in calendar state: the current streak day, the per-day entries and whether today is signed.
 * It is Parcelable so it can be written into a Parcel, Bundle or Intent; writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.sylenix.vpn.entity.benefit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述      签到列表集合
 */
public class SignData implements Parcelable {

    /**
     * Required by the Parcelable contract; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<SignData> CREATOR = new Creator<SignData>() {
        @Override
        public SignData createFromParcel(Parcel source) {
            return new SignData(source);
        }

        @Override
        public SignData[] newArray(int size) {
            return new SignData[size];
        }
    };
    private int signDay;
    private List<SignDayEntity> list;
    private boolean isSigned;

    /**
     * isSigned starts false here; it is set only through setSigned.
     */
    public SignData(int signDay, List<SignDayEntity> list) {
        this.signDay = signDay;
        this.list = list;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public int getSignDay() {
        return signDay;
    }

    public List<SignDayEntity> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes signDay, the list and whether today is signed. A null list is written as -1 and reads
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.signDay);
        dest.writeTypedList(this.list);
        dest.writeByte(this.isSigned ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: int, typed list, byte. A change on one side
     * must be mirrored on the other, or later fields read the wrong bytes. The list is rebuilt
     * with SignDayEntity.CREATOR, so that class must stay Parcelable.
     */
    protected SignData(Parcel in) {
        this.signDay = in.readInt();
        this.list = in.createTypedArrayList(SignDayEntity.CREATOR);
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.isSigned = in.readByte() != 0;
    }
}
