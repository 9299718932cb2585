/*
 * Server node row shown in the node list: pool ID, display name, icon link, a VIP marker string,
 * level data, score, a node info string and an info level. The no-argument constructor plus
 * setters lets fields be filled one by one. The five-argument constructor sets the pool, name and
 * level data at once. isVip() turns the string marker into a boolean.
 */
package com.sylenix.vpn.entity.main;

import android.text.TextUtils;

import com.calnemex.baselist.entity.BaseListEntity;
import com.sylenix.vpn.R;

/**
 * 描述      服务器节点实体
 */

public class NodeEntity extends BaseListEntity {

    private String poolID;
    private String serverName;
    private String iconUrl;
    /**
     * Kept as a string; isVip() gives the boolean answer.
     */
    private String isVip;
    // 服务器等级
    private int level;
    // 服务器等级名称
    private String levelName;
    private int score;
    // 节点信息
    private String node;
    // 节点的级别
    private int infoLevel;

    public NodeEntity() {
    }

    /**
     * Leaves iconUrl, isVip, node and infoLevel unset, so isVip() returns false until setIsVip is
     * called.
     */
    public NodeEntity(String poolID, String serverName, int level, int score, String levelName) {
        this.poolID = poolID;
        this.serverName = serverName;
        this.level = level;
        this.score = score;
        this.levelName = levelName;
    }

    public int getInfoLevel() {
        return infoLevel;
    }

    public void setInfoLevel(int infoLevel) {
        this.infoLevel = infoLevel;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setPoolID(String poolID) {
        this.poolID = poolID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getPoolID() {
        return poolID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIsVip() {
        return isVip;
    }

    // 是否为VIP服务器
    public boolean isVip() {
        // Null, empty or exactly "0" means not VIP. Any other text counts as VIP, so "1" and "2"
        // both return true, and so does " 0" with a leading space.
        return !TextUtils.isEmpty(isVip) && !TextUtils.equals("0", isVip);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_node;
    }

    @Override
    public String toString() {
        // Prints only pool, name, icon and VIP marker; level, score, node and infoLevel are left
        // out.
        return "NodeEntity{" +
                "poolID='" + poolID + '\'' +
                ", serverName='" + serverName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", isVip='" + isVip + '\'' +
                '}';
    }
}
