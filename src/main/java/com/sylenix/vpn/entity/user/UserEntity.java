/*
 * Holds one user's account data: ids and token, profile, remaining time and data, score, level,
 * promoter settings and a request host. It gives formatted views of the remaining seconds and data
 * and decides VIP status from them. It can be passed between Android components as a Parcelable,
 * and its write order and read order must match field for field.
 */
package com.sylenix.vpn.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnemex.commonmodule.help.StringHelp;
import com.calnemex.commonmodule.utils.app.Assert;
import com.calnemex.commonmodule.utils.app.FileUtil;
import com.sylenix.vpn.manager.UserManager;

public class UserEntity implements Parcelable {
    private String userId;
    private String deviceID;
    private String tokenID;
    private String headUrl;
    private String name;
    private String emailAddress;
    /**
     * 剩余秒数
     */
    private String timeLeft;
    /**
     * 剩余流量
     */
    private String surplusFlow;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    //分数
    private int score;

    /**
     * 用户等级
     */
    private int userLevel;

    /**
     * 推广者id
     */
    private int promoterID;

    private int isShowOpenPromoter;

    /**
     * Only setRequestHost and the Parcel constructor set requestHost; neither public constructor
     * does.
     */
    private String requestHost;



    /**
     * Builds an identity-only user: profile and remaining amounts stay null and every int field
     * stays 0.
     */
    public UserEntity(String userId, String devId,String tokenId) {
        this.userId = userId;
        this.deviceID = devId;
        this.tokenID = tokenId;
    }

    /**
     * Builds a display-only user with profile and remaining amounts, while userId, deviceID and
     * tokenID stay null.
     */
    public UserEntity(String headUrl, String name, String timeLeft, String surplusFlow) {
        this.headUrl = headUrl;
        this.name = name;
        this.timeLeft = timeLeft;
        this.surplusFlow = surplusFlow;
    }


    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setRequestHost(String requestHost) {
        this.requestHost = requestHost;
    }

    public String getRequestHost() {
        return requestHost;
    }

    public void setPromoterID(int promoterID) {
        this.promoterID = promoterID;
    }

    public void setIsShowOpenPromoter(int isShowOpenPromoter) {
        this.isShowOpenPromoter = isShowOpenPromoter;
    }

    public int getPromoterID() {
        return promoterID;
    }

    public int getIsShowOpenPromoter() {
        return isShowOpenPromoter;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    /**
     * 邮箱地址
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * 邮箱地址
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * getId and setId read and write the same userId field as getUserId and setUserId, so either
     * pair gives the same value.
     */
    public String getId() {
        return userId;
    }

    public void setId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimeLeft() {
        return timeLeft;
    }


    /**
     * 格式化时间
     */
    public String getTimeLeftFormat(){
        // Passes the raw seconds string unchanged to UserManager.formatSecondsText, which does the
        // parsing and formatting.
        return UserManager.formatSecondsText(timeLeft);
    }

    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }

    public String getSurplusFlow() {
        return surplusFlow;
    }

    public void setSurplusFlow(String surplusFlow) {
        this.surplusFlow = surplusFlow;
    }

    public String getSurplusFlowFormat(){
        // Parses surplusFlow into a long with StringHelp.parseLong, then hands that number to
        // FileUtil.formatFileSize to build the display text.
        return FileUtil.formatFileSize(StringHelp.parseLong(surplusFlow));
    }

    /**
     * VIP用户
     */
    public boolean isVipUser(){
        // A user counts as VIP when either remaining amount is non-zero by Assert.isZero. For
        // example, timeLeft "0" with surplusFlow "1024" gives true, and the result is false only
        // when both are zero.
        return !Assert.isZero(timeLeft) || !Assert.isZero(surplusFlow);
    }

    @Override
    public String toString() {
        return "UserEntity{" +
                "userId='" + userId + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", tokenID='" + tokenID + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", name='" + name + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", timeLeft='" + timeLeft + '\'' +
                ", surplusFlow='" + surplusFlow + '\'' +
                ", score=" + score +
                ", userLevel=" + userLevel +
                ", promoterID=" + promoterID +
                ", isShowOpenPromoter=" + isShowOpenPromoter +
                ", requestHost='" + requestHost + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eight strings, then the four ints score, userLevel, promoterID and
        // isShowOpenPromoter, then requestHost. The Parcel constructor reads in exactly this
        // order, so any new field must go in at the same position on both sides.
        dest.writeString(this.userId);
        dest.writeString(this.deviceID);
        dest.writeString(this.tokenID);
        dest.writeString(this.headUrl);
        dest.writeString(this.name);
        dest.writeString(this.emailAddress);
        dest.writeString(this.timeLeft);
        dest.writeString(this.surplusFlow);
        dest.writeInt(this.score);
        dest.writeInt(this.userLevel);
        dest.writeInt(this.promoterID);
        dest.writeInt(this.isShowOpenPromoter);
        dest.writeString(this.requestHost);
    }

    public static final Parcelable.Creator<UserEntity> CREATOR = new Parcelable.Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which restores all thirteen fields.
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    /**
     * Reads values back in the order writeToParcel wrote them; a read out of step would, for
     * instance, put the token into deviceID or shift the int fields.
     */
    protected UserEntity(Parcel in) {
        this.userId = in.readString();
        this.deviceID = in.readString();
        this.tokenID = in.readString();
        this.headUrl = in.readString();
        this.name = in.readString();
        this.emailAddress = in.readString();
        this.timeLeft = in.readString();
        this.surplusFlow = in.readString();
        this.score = in.readInt();
        this.userLevel = in.readInt();
        this.promoterID = in.readInt();
        this.isShowOpenPromoter = in.readInt();
        this.requestHost = in.readString();
    }
}
