/*
 * Holds an MD5 code and a download URL, both set once in the constructor with no setters, and
 * toString prints both values.
 */
package com.sylenix.vpn.entity.app;

public class GeositeEntity {

    private String MD5Code;
    private String datDownLoadUrl;

    public GeositeEntity(String md5Code, String url) {
        MD5Code = md5Code;
        datDownLoadUrl = url;
    }

    public String getMD5Code() {
        return MD5Code;
    }

    public String getDatDownLoadUrl() {
        return datDownLoadUrl;
    }

    @Override
    public String toString() {
        return "GeositeEntity{" +
                "MD5Code='" + MD5Code + '\'' +
                ", datDownLoadUrl='" + datDownLoadUrl + '\'' +
                '}';
    }
}
