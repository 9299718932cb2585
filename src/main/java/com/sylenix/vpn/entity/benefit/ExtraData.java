/*
 * Score summary for the user: total points, sign-in day count, number of invites and points earned
 * from invites.
 */
package com.sylenix.vpn.entity.benefit;

/**
 * 描述      用户的积分信息
 */

public class ExtraData {

    private int totalScore;
    private int checkInDay;
    private int inviteNum;
    private int inviteScore;
    private int gameInfoNextTime;
    // 是否展示每日翻倍按钮
    private boolean isShowDoubleScore;

    /**
     * Sets only four fields, with the invite values first; gameInfoNextTime and isShowDoubleScore
     * stay at 0 and false unless filled some other way.
     */
    public ExtraData(int inviteNum, int inviteScore, int totalScore, int checkInDay) {
        this.inviteNum = inviteNum;
        this.inviteScore = inviteScore;
        this.totalScore = totalScore;
        this.checkInDay = checkInDay;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public int getInviteScore() {
        return inviteScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getCheckInDay() {
        return checkInDay;
    }

    public boolean isShowDoubleScore() {
        return isShowDoubleScore;
    }
}
