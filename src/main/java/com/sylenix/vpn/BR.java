/*
 * Integer ids for data binding variables, used in setVariable and notifyPropertyChanged; for
 * example, 9 selects viewModule.
 */
package com.sylenix.vpn;

public class BR {
    public static final int _all = 0;
    public static final int checkedId = 1;
    public static final int entity = 2;
    public static final int isAgency = 3;
    public static final int isSingleBtn = 4;
    public static final int leaveName = 5;
    public static final int position = 6;
    public static final int showAgency = 7;
    public static final int url = 8;
    public static final int viewModule = 9;
}
