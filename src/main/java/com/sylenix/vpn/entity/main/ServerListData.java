/*
 * One group of server nodes: the group's level, score and level name, plus its node list. It
 * extends the list entity base but returns 0 as its layout id, and all values are set only in the
 * constructor.
 */
package com.sylenix.vpn.entity.main;

import com.calnemex.baselist.entity.BaseListEntity;

import java.util.List;

/**
 * 描述      服务器节点列表数据
 */

public class ServerListData extends BaseListEntity {

    private int level;
    private int score;
    private String levelName;
    private List<NodeEntity> list;

    public ServerListData(int level, int score, String levelName, List<NodeEntity> list) {
        this.level = level;
        this.score = score;
        this.levelName = levelName;
        this.list = list;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getScore() {
        return score;
    }

    public List<NodeEntity> getList() {
        return list;
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }
}
