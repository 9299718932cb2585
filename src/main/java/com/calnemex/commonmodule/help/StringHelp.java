/*
 * Parses trimmed numbers leniently: " 42 " gives 42, while null, empty or non-numeric text gives
 * the default, or 0 for parseLong.
 */
package com.calnemex.commonmodule.help;

public class StringHelp {

    public static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
