/*
 * Event reporting a new total score, a level and whether the user record should be saved. Only
 * totalScore can be changed after construction.
 */
package com.sylenix.vpn.entity.event;

/**
 * 描述      积分改变
 */
public class ScoreEvent {

    private int totalScore;
    private boolean isSaveUser;
    private int level;

    /**
     * Argument order is total, level, flag, which differs from the field order.
     */
    public ScoreEvent(int totalScore, int level, boolean isSaveUser) {
        this.totalScore = totalScore;
        this.level = level;
        this.isSaveUser = isSaveUser;
    }

    public int getLevel() {
        return level;
    }

    public boolean isSaveUser() {
        return isSaveUser;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
