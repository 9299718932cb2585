/*
 * Logs a string map, through its toString, under the label map.
 */
package com.calnemex.commonmodule.utils.show;

import java.util.Map;

public class L {

    public static void m(Map<String, String> map) {
        LogUtil.d("map", map);
    }
}
