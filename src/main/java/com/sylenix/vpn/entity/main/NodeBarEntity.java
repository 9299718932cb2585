/*
 * Immutable list row holding a title and an int score. getItemLayoutId makes every instance
 * inflate item_server_list_tab.
 */
package com.sylenix.vpn.entity.main;

import com.calnemex.baselist.entity.BaseListEntity;
import com.sylenix.vpn.R;

/**
 * 描述      服务器列表的等级栏
 */
public class NodeBarEntity extends BaseListEntity {

    private String title;
    private int score;

    public NodeBarEntity(String title, int score) {
        this.title = title;
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_server_list_tab;
    }
}
