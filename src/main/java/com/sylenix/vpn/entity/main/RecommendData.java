/*
 * One page of recommendation results: the total page count plus app entries and content entries,
 * each set once at construction. Either list may be null or empty; this class does not check.
 */
package com.sylenix.vpn.entity.main;

import java.util.List;

/**
 * 描述      推荐列表的数据
 */

public class RecommendData {

    // 最大页数
    private int maxPage;
    // 推荐的app列表
    private List<AppEntity> recommendAppList;
    // 推荐的内容列表
    private List<RecommendEntity> recommendContentList;

    public RecommendData(int maxPage, List<AppEntity> recommendAppList, List<RecommendEntity> recommendContentList) {
        this.maxPage = maxPage;
        this.recommendAppList = recommendAppList;
        this.recommendContentList = recommendContentList;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public List<AppEntity> getRecommendAppList() {
        return recommendAppList;
    }

    public List<RecommendEntity> getRecommendContentList() {
        return recommendContentList;
    }
}
