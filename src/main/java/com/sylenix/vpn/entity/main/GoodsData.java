/*
 * Groups the goods on offer into three lists (hot, time-based and traffic-based), each set once at
 * construction. The getters return the same list objects, so changes made through them show in
 * this object.
 */
package com.sylenix.vpn.entity.main;

import java.util.List;

/**
 * 描述      梯级购买的数据
 */

public class GoodsData {

    // 热卖
    private List<GoodsEntity> hotList;
    // 时长
    private List<GoodsEntity> timeList;
    // 流量
    private List<GoodsEntity> flowList;

    public GoodsData(List<GoodsEntity> hotList, List<GoodsEntity> timeList, List<GoodsEntity> flowList) {
        this.hotList = hotList;
        this.timeList = timeList;
        this.flowList = flowList;
    }

    public List<GoodsEntity> getHotList() {
        return hotList;
    }


    public List<GoodsEntity> getTimeList() {
        return timeList;
    }

    public List<GoodsEntity> getFlowList() {
        return flowList;
    }
}
