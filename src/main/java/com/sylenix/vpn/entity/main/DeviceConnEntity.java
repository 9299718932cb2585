/*
 * Immutable result of a device connection call: a response code, an error message, a raw JSON
 * string and a score. The JSON is kept as text, and parsing it is left to the caller.
 */
package com.sylenix.vpn.entity.main;

/**
 * 描述      设备的连接信息
 */
public class DeviceConnEntity {

    // 响应码
    private int code;

    // 错误信息
    private String msg;

    private String json;

    // 返回的积分信息
    private int score;

    public DeviceConnEntity(int code, String msg, String json, int score) {
        this.code = code;
        this.msg = msg;
        this.json = json;
        this.score = score;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getJson() {
        return json;
    }

    public int getScore() {
        return score;
    }
}
