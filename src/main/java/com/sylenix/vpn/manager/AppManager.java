package com.sylenix.vpn.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnemex.basemodule.entity.UpdateVersionEntity;

/**
 * Process-wide holder of session and app settings. It is Parcelable so the state can be carried in
 * a Parcel.
 */
public class AppManager implements Parcelable {

    private static AppManager instance;
    private String token;
    private String uid;
    private String countryCode;
    private String channel;
    private String deviceId;
    private String email;
    private String language;
    private String pushToken;
    private String serverUrl;

    private UpdateVersionEntity updateInfo;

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
     * Replaces the shared instance, for example with one rebuilt from a Parcel. A null argument is
     * ignored and the current instance is kept.
     */
    public void setInstance(AppManager appManager) {
        if (appManager != null) {
            instance = appManager;
        }
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUpdateInfo(UpdateVersionEntity updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLanguage() {
        return language;
    }

    public UpdateVersionEntity getUpdateInfo() {
        return updateInfo;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. Only these
        // six fields are written, so email, pushToken, serverUrl and updateInfo are null in an
        // instance rebuilt from a Parcel.
        dest.writeString(this.token);
        dest.writeString(this.uid);
        dest.writeString(this.channel);
        dest.writeString(this.deviceId);
        dest.writeString(this.countryCode);
        dest.writeString(this.language);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them.
     */
    protected AppManager(Parcel in) {
        this.token = in.readString();
        this.uid = in.readString();
        this.channel = in.readString();
        this.deviceId = in.readString();
        this.countryCode = in.readString();
        this.language = in.readString();
    }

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

    public AppManager() {

    }
}
