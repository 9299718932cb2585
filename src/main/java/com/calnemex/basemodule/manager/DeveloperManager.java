package com.calnemex.basemodule.manager;

/**
 * Developer switches. Whether the server IP was switched; this build has no control that switches it.
 */
public class DeveloperManager {

    private static final DeveloperManager instance = new DeveloperManager();
    private boolean switchServerIP;

    public static DeveloperManager getInstance() {
        return instance;
    }

    public boolean isSwitchServerIP() {
        return switchServerIP;
    }
}
