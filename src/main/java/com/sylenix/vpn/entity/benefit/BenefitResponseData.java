/*
 * Result of a sign-in or task call: the points awarded, a code, the doubling flag, the refreshed
 * score summary, whether to show an ad, and a time limit. Every field is fixed at construction
 * except canDoubleScore, which alone can be changed afterward through its setter.
 */
package com.sylenix.vpn.entity.benefit;

/**
 * 描述      签到跟任务返回的数据
 */

public class BenefitResponseData {

    private int score;
    private String code;
    // 是否可以翻倍获取积分
    private boolean canDoubleScore;
    private ExtraData extraData;
    private boolean isShowAd;
    private long maxTime;

    public BenefitResponseData(int score, String code, boolean canDoubleScore, ExtraData extraData, boolean isShowAd, long maxTime) {
        this.score = score;
        this.code = code;
        this.canDoubleScore = canDoubleScore;
        this.extraData = extraData;
        this.isShowAd = isShowAd;
        this.maxTime = maxTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public boolean isCanDoubleScore() {
        return canDoubleScore;
    }

    public void setCanDoubleScore(boolean canDoubleScore) {
        this.canDoubleScore = canDoubleScore;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public int getScore() {
        return score;
    }

    public String getCode() {
        return code;
    }

    public ExtraData getExtraData() {
        return extraData;
    }
}
