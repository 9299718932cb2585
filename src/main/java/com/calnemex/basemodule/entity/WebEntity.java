/*
 * A Parcelable holding a URL and a right-button flag that starts as true.
 */
package com.calnemex.basemodule.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WebEntity implements Parcelable {

    private final String url;
    private boolean showRightBtn = true;

    public WebEntity(String url) {
        this.url = url;
    }

    protected WebEntity(Parcel in) {
        url = in.readString();
        // Must read in the order writeToParcel writes: the string first, then the flag byte.
        showRightBtn = in.readByte() != 0;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowRightBtn() {
        return showRightBtn;
    }

    public void setShowRightBtn(boolean showRightBtn) {
        this.showRightBtn = showRightBtn;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // The flag is written as 1 or 0; reading treats any nonzero byte as true.
        dest.writeByte((byte) (showRightBtn ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebEntity> CREATOR = new Creator<WebEntity>() {
        @Override
        public WebEntity createFromParcel(Parcel in) {
            // Rebuilds the entity through the Parcel constructor.
            return new WebEntity(in);
        }

        @Override
        public WebEntity[] newArray(int size) {
            return new WebEntity[size];
        }
    };
}
