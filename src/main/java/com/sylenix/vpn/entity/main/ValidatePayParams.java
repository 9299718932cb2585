/*
 * Carries an order id, a code and a code public key for payment validation, and can be passed
 * between Android components as a Parcelable through CREATOR and the Parcel constructor.
 */
package com.sylenix.vpn.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidatePayParams implements Parcelable {
    private String orderId;
    private String code;
    private String codePublicKey;

    public ValidatePayParams(String orderId, String code, String codePublicKey) {
        this.orderId = orderId;
        this.code = code;
        this.codePublicKey = codePublicKey;
    }

    public String getCode() {
        return code;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCodePublicKey() {
        return codePublicKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, code then codePublicKey, must match the read order in the Parcel
        // constructor; changing one side alone would swap the two values.
        dest.writeString(this.code);
        dest.writeString(this.codePublicKey);
    }

    public static final Creator<ValidatePayParams> CREATOR = new Creator<ValidatePayParams>() {
        @Override
        public ValidatePayParams createFromParcel(Parcel source) {
            return new ValidatePayParams(source);
        }

        @Override
        public ValidatePayParams[] newArray(int size) {
            return new ValidatePayParams[size];
        }
    };

    protected ValidatePayParams(Parcel in) {
        this.code = in.readString();
        this.codePublicKey = in.readString();
    }
}
