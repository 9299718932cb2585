/*
 * Holds device and system details plus a sign and a timestamp as private string fields.
 */
package com.sylenix.vpn.entity.params;

public class ConnParams {
    private String system;//系统
    private String systemVersion;//系统版本号
    private String brand;//手机厂商
    private String modal;//手机型号
    private String sign;
    private String timeStamp;
    private String deviceId;//设备号
}
