/*
 * Immutable reward outcome: an amount, a total, two flags, a code and a mission type, all set once
 * with no setters. As a Serializable, it serializes the code and the mission type along with
 * itself, so MissionType must be serializable too.
 */
package com.sylenix.vpn.entity.event;

import com.sylenix.vpn.VpnCoreSet;

import java.io.Serializable;

/**
 * 描述      红包: 得到的积分, 是否可以看广告翻倍
 */
public class RedPacketEvent implements Serializable {

    private int score;
    private int totalScore;
    private boolean isShowAd;
    private boolean canDoubleScore;
    private String code;
    private VpnCoreSet.MissionType type;

    /**
     * The arguments are stored in order without checks; code and type may be null.
     */
    public RedPacketEvent(int score, int totalScore, boolean isShowAd, boolean canDoubleScore, String code, VpnCoreSet.MissionType type) {
        this.score = score;
        this.totalScore = totalScore;
        this.isShowAd = isShowAd;
        this.canDoubleScore = canDoubleScore;
        this.code = code;
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public boolean isCanDoubleScore() {
        return canDoubleScore;
    }

    public String getCode() {
        return code;
    }

    public VpnCoreSet.MissionType getType() {
        return type;
    }
}
