/*
 * A Serializable holder of one icon value, so it can be put into a Bundle.
 */
package com.calnemex.basemodule.entity;

import java.io.Serializable;

public class NotificationEntity implements Serializable {

    private final int icon;

    public NotificationEntity(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }
}
