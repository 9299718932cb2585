/*
 * Holds app-wide launch and sharing values in one shared instance, read through getInstance. The
 * object can be filled from JSON, where several fields take the keys given by @SerializedName. It
 * can also travel as a Parcel, which carries only six of its string fields. setInstance swaps the
 * shared instance for another object and ignores null, so getInstance keeps returning a usable
 * object. Getters and setters read and write fields with no checks.
 */
package com.sylenix.vpn.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.calnemex.basemodule.entity.UpdateVersionEntity;

public class AppManager implements Parcelable {

    /**
     * Shared instance, created lazily by getInstance; setInstance may replace it.
     */
    private static AppManager instance;
    // Stored as JSON under "LAUNCHER_INIT" with these keys.
    @SerializedName("token")
    private String contactInformation;
    @SerializedName("uid")
    private String shareUrl;
    private String countryCode;
    @SerializedName("channel")
    private String shareDetail;
    private String deviceId;
    @SerializedName("email")
    private String datUrl;
    @SerializedName("language")
    private String qrCodeUrl;
    @SerializedName("pushToken")
    private String videoId;
    @SerializedName("serverUrl")
    private String pluginId;

    private UpdateVersionEntity updateInfo;

    /**
     * Double-checked locking: the outer null check skips the lock once an instance exists, and the
     * inner one stops two threads that both saw null from creating two objects.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Although non-static, this replaces the static shared instance, so any later getInstance call
     * returns appManager; a null argument leaves the current one in place.
     */
    public void setInstance(AppManager appManager) {
        if (appManager != null) {
            instance = appManager;
        }
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getDatUrl() {
        return datUrl;
    }

    public void setDatUrl(String datUrl) {
        this.datUrl = datUrl;
    }

    public String getShareDetail() {
        return shareDetail;
    }

    public void setShareDetail(String shareDetail) {
        this.shareDetail = shareDetail;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setUpdateInfo(UpdateVersionEntity updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public UpdateVersionEntity getUpdateInfo() {
        return updateInfo;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. Only these
        // six fields are written, so datUrl, videoId, pluginId and updateInfo are null in an
        // instance rebuilt from a Parcel.
        dest.writeString(this.contactInformation);
        dest.writeString(this.shareUrl);
        dest.writeString(this.shareDetail);
        dest.writeString(this.deviceId);
        dest.writeString(this.countryCode);
        dest.writeString(this.qrCodeUrl);
    }

    /**
     * Each readString returns the next value written, so swapping two lines here would silently
     * exchange those two fields.
     */
    protected AppManager(Parcel in) {
        this.contactInformation = in.readString();
        this.shareUrl = in.readString();
        this.shareDetail = in.readString();
        this.deviceId = in.readString();
        this.countryCode = in.readString();
        this.qrCodeUrl = in.readString();
    }

    /**
     * Used by the Android framework to rebuild AppManager objects, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<AppManager> CREATOR = new Parcelable.Creator<AppManager>() {
        @Override
        public AppManager createFromParcel(Parcel source) {
            return new AppManager(source);
        }

        @Override
        public AppManager[] newArray(int size) {
            return new AppManager[size];
        }
    };

    /**
     * Public no-argument constructor used by getInstance and open to reflection-based JSON
     * parsing; all fields start null.
     */
    public AppManager() {

    }
}
