/*
 * Immutable order data: an order ID, a title and the price. All three are set once in the
 * constructor and only read afterward.
 */
package com.sylenix.vpn.entity.main;

/**
 * 描述      服务器返回的订单信息
 */
public class PayOrderEntity {

    private String orderId;
    private String title;
    // 单位分
    private int price;

    public PayOrderEntity(String orderId, String title, int price) {
        this.orderId = orderId;
        this.title = title;
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }
}
