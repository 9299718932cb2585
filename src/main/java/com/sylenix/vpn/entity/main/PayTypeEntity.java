/*
 * Immutable holder of three strings describing one pay type; nothing is validated or transformed.
 */
package com.sylenix.vpn.entity.main;

/**
 * 描述      支付方式
 */
public class PayTypeEntity {

    private String type;
    private String name;
    private String icon;

    public PayTypeEntity(String type, String name, String icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
