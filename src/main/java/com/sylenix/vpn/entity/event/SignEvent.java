/*
 * Immutable sign-in outcome: whether signing succeeded and a day count, both fixed at
 * construction.
 */
package com.sylenix.vpn.entity.event;

/**
 * 描述      签到结果
 */
public class SignEvent {

    private boolean signed;
    private int signDay;

    public SignEvent(boolean signed, int signDay) {
        this.signed = signed;
        this.signDay = signDay;
    }

    public boolean isSigned() {
        return signed;
    }

    public int getSignDay() {
        return signDay;
    }
}
