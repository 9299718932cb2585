package com.calnemex.basemodule.manager;

public class DeveloperManager {

    private static final DeveloperManager instance = new DeveloperManager();
    private boolean switchServerIP;

    public static DeveloperManager getInstance() {
        return instance;
    }

    public boolean isSwitchServerIP() {
        return switchServerIP;
    }

    public void setSwitchServerIP(boolean switchServerIP) {
        this.switchServerIP = switchServerIP;
    }
}
