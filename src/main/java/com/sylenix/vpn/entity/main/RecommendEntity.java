/*
 * List row for one recommended article: title, cover image link, target link, read count and
 * source name. The no-argument constructor leaves every field null or 0, and the full constructor
 * sets all five. There are no setters, so values cannot change through this class's methods.
 */
package com.sylenix.vpn.entity.main;

import com.calnemex.baselist.entity.BaseListEntity;
import com.sylenix.vpn.R;

/**
 * 描述      每条推荐的实体
 */
public class RecommendEntity extends BaseListEntity {

    private String title;
    private String coverUrl;
    private String forwardUrl;
    private int totalRead;
    private String source;

    public RecommendEntity() {
    }

    public RecommendEntity(String title, String coverUrl, String forwardUrl, int totalRead, String source) {
        this.title = title;
        this.coverUrl = coverUrl;
        this.forwardUrl = forwardUrl;
        this.totalRead = totalRead;
        this.source = source;
    }

    public int getTotalRead() {
        return totalRead;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_recommend;
    }
}
