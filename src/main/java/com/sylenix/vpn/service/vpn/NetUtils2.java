/*
 * Static helpers for the VPN service. They turn byte counts and per-second rates into short
 * readable strings, and turn a comma-separated DNS setting into a list of IPv4 addresses.
 * formatSpeed wraps formatBytes, which divides by 1024 step by step and truncates to two decimals
 * through roundTwoDecimals. parseDnsServers keeps only the entries that isValidIpv4 accepts.
 */
package com.sylenix.vpn.service.vpn;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NetUtils2 {
    //格式化速度数据
    public static String formatSpeed(long k){
        StringBuilder sb = new StringBuilder();

        // Example: 2048 bytes in one second gives "2.0 kb/s".
        sb.append(formatBytes(k)).append("/s");

        return sb.toString();
    }

    public static String formatBytes(long k){
        StringBuilder sb = new StringBuilder();
        // Each step divides by 1024 and stops at the first unit under 1024. For example, 1536
        // gives "1.5 kb" and 3221225472 gives "3.0 gb". Negative input stays in this first branch
        // and prints with " b".
        if (k < 1024){
            float b = (float)k;
            sb.append(roundTwoDecimals(b)).append(" b");
            return sb.toString();
        }else {
            float kb = (float)k / 1024;
            if (kb < 1024){
                sb.append(roundTwoDecimals(kb)).append(" kb");
                return sb.toString();
            }else {
                float mb = kb / 1024;
                if (mb < 1024){
                    sb.append(roundTwoDecimals(mb)).append(" mb");
                    return sb.toString();
                }else {
                    float gb = mb / 1024;
                    if (gb < 1024){
                        sb.append(roundTwoDecimals(gb)).append(" gb");
                        return sb.toString();
                    }else {
                        float tb = gb / 1024;
                        if (tb < 1024){
                            sb.append(roundTwoDecimals(tb)).append(" tb");
                            return sb.toString();
                        }else {
                            float pb = tb / 1024;
                            if (pb < 1024){
                                sb.append(roundTwoDecimals(pb)).append(" pb");
                                return sb.toString();
                            }else {
                                // Reached only from 1024 pb upward, which a long can hold because
                                // its maximum is about 8192 pb; the result then has no unit.
                                sb.append("∞");
                                return sb.toString();
                            }
                        }
                    }
                }
            }
        }
    }

    private static float roundTwoDecimals(float k){
        // Truncates toward zero instead of rounding: 1.239 becomes 123 and then 1.23.
        int i = (int)(k*100);
        return (float)i / 100;
    }

    //把文本的dns服务器解析为字符串数组
    public static List<String> parseDnsServers(String dns){
        List<String> servers = new ArrayList<>();
        // Null, empty and the literal text "null" all yield an empty list. Otherwise the entries
        // keep their order, and duplicates are kept.
        if (!TextUtils.isEmpty(dns) && !TextUtils.equals("null",dns)){
            String[] strings = dns.split(",");
            for (int i = 0; i < strings.length; i++){
                if (isValidIpv4(strings[i])) {
                    servers.add(strings[i]);
                }
            }
        }
        return servers;
    }


    /**
     * 验证ip合法性
     */
    private static boolean isValidIpv4(String text) {
        try {
            int start = 0;int dotPos = 0;
            int i = 0;
            dotPos = text.indexOf('.',dotPos);
            // Walks the text one dot-separated part at a time. Each part must parse as an integer
            // from 0 to 255, and exactly four parts must be counted. An empty part, as in
            // "1..2.3", fails to parse and rejects the text.
            while ( start < text.length() ) {
                if ( dotPos == -1 ) {
                    dotPos = text.length();
                }
                try {
                    Integer num = Integer.parseInt(text.substring(start,dotPos));
                    if ( num > 255 || num < 0 ) {
                        return false;
                    }
                }catch (NumberFormatException nfe) {
                    return false;
                }
                i++;
                start = dotPos + 1;
                dotPos = text.indexOf('.',start);
            }
            return ( i == 4 );
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
