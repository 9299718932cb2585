/*
 * One day of a sign-in calendar that can sit in a list and also be passed in a Parcel. Day and
 * point are fixed at construction, and signed is the only mutable field. The Parcel constructor
 * and writeToParcel must handle the fields in the same order, or values shift on the way back.
 */
package com.sylenix.vpn.entity.benefit;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnemex.baselist.entity.BaseListEntity;
import com.sylenix.vpn.R;

/**
 * 描述      签到的一天
 */
public class SignDayEntity extends BaseListEntity implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel, and newArray serves typed array
     * unparcelling.
     */
    public static final Creator<SignDayEntity> CREATOR = new Creator<SignDayEntity>() {
        @Override
        public SignDayEntity createFromParcel(Parcel source) {
            return new SignDayEntity(source);
        }

        @Override
        public SignDayEntity[] newArray(int size) {
            return new SignDayEntity[size];
        }
    };
    private int day;
    private int point;
    private boolean signed;

    public SignDayEntity(int day, int point, boolean signed) {
        this.day = day;
        this.point = point;
        this.signed = signed;
    }

    /**
     * The reads mirror writeToParcel: day, then point, then a byte for signed. Reordering either
     * side alone corrupts every value.
     */
    protected SignDayEntity(Parcel in) {
        this.day = in.readInt();
        this.point = in.readInt();
        // Any non-zero byte counts as signed, which matches the 1 or 0 written below.
        this.signed = in.readByte() != 0;
    }

    public int getDay() {
        return day;
    }

    public int getPoint() {
        return point;
    }

    public boolean isSigned() {
        return signed;
    }

    /**
     * Setting this does not persist or notify; the caller must refresh whatever shows it.
     */
    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_sign_day;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.day);
        dest.writeInt(this.point);
        // The boolean is written as one byte because Parcel is given no boolean here.
        dest.writeByte(this.signed ? (byte) 1 : (byte) 0);
    }
}
