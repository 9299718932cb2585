/*
 * Event pairing a payment method code with the goods item it applies to; both are set once and
 * read back. toString lists both, printing the entity through its own toString.
 */
package com.sylenix.vpn.entity.event;

import com.sylenix.vpn.entity.main.GoodsEntity;

/**
 * 描述      用户查看订单状态
 */
public class PayFlowEvent {

    private int payWay;
    private GoodsEntity entity;

    public PayFlowEvent(int payWay, GoodsEntity entity) {
        this.payWay = payWay;
        this.entity = entity;
    }

    public int getPayWay() {
        return payWay;
    }

    public GoodsEntity getEntity() {
        return entity;
    }

    @Override
    public String toString() {
        return "PayFlowEvent{" +
                "payWay=" + payWay +
                ", entity=" + entity +
                '}';
    }
}
