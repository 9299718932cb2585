package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's selection listener (the library is not served here). */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
