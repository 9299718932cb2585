/*
 * Collects request parameters, sorts them by key, joins them as key=value pairs with '&', appends
 * a key entry and MD5-hashes the string. add returns this for chaining, and each build call
 * re-sorts the shared list in place, so the calls can be repeated.
 */
package com.sylenix.vpn.request;

import android.text.TextUtils;

import com.calnemex.network.Encryption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * API 参数签名
 */
public class SignParamBuilder {

    private List<ParamEntry> params = new ArrayList<>();

    public SignParamBuilder add(String key, Object value) {
        // Empty keys and null values are dropped silently; a repeated key is kept twice and both
        // pairs are emitted.
        if (!TextUtils.isEmpty(key) && value != null) {
            params.add(new ParamEntry(key, value));
        }
        return this;
    }

    public String buildQueryString() {
        if (params.isEmpty()) {
            // With no params the sign source becomes "&key=..." with a leading '&'.
            return "";
        } else {
           //按照key字典排序
            Collections.sort(params, new ParamEntry());
            //连接参数成字符串
            StringBuilder sb = new StringBuilder();
            for (ParamEntry p : params) {
                sb.append("&").append(p.key).append("=").append(p.value);
            }
            // substring(1) drops the leading '&': add("b", 2).add("a", 1) yields "a=1&b=2", with
            // each value written through its toString.
            return sb.toString().substring(1);
        }
    }

    public String buildSignSource() {
        return buildQueryString() + "&key=YOUR_SIGN_KEY";
    }

    //对参数进行MD5加密
    public String md5Sign() {
        return Encryption.encodeMD5ToString(buildSignSource());
    }

    /**
     * Serves as its own comparator; the no-arg instance exists only to pass to the sort.
     */
    private class ParamEntry implements Comparator<ParamEntry> {
        private String key;
        private Object value;

        public ParamEntry() {
        }

        public ParamEntry(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public int compare(ParamEntry lhs, ParamEntry rhs) {
            return compareKeys(lhs, rhs);
        }

        public int compareKeys(ParamEntry lhs, ParamEntry rhs) {
            // String.compareTo orders by UTF-16 code units, so uppercase keys sort before
            // lowercase ones; a null key would throw here, but add never stores one.
            return lhs.key.compareTo(rhs.key);
        }
    }
}
