package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's tab data (the library is not served here). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
