package com.sylenix.vpn.entity.benefit;

import com.calnemex.baselist.entity.BaseListEntity;
import com.sylenix.vpn.R;
import com.sylenix.vpn.VpnCoreSet;

/**
 * 描述      福利中心的任务
 * The cooldown (cd, seconds) counts from when it was received; a mission in cooldown cannot be
 * started.
 */
public class BenefitEntity extends BaseListEntity {

    private VpnCoreSet.MissionType type;
    private String name;
    private String introduce;
    private String url;
    private boolean isShowDouble;
    // 可以重新领取的时间(毫秒)
    private long maxTime;

    public BenefitEntity(VpnCoreSet.MissionType type, String name, String introduce, String url, long cd, boolean isShowDouble) {
        this.type = type;
        this.name = name;
        this.introduce = introduce;
        this.url = url;
        this.isShowDouble = isShowDouble;
        setMaxTime(cd);
    }

    public VpnCoreSet.MissionType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @param cd seconds until the mission can be started again
     */
    public void setMaxTime(long cd) {
        maxTime = System.currentTimeMillis() + cd * 1000;
    }

    /**
     * Seconds left in the cooldown, 0 when the mission can be started.
     */
    public long getCountdownTime() {
        return Math.max(0, (maxTime - System.currentTimeMillis() + 999) / 1000);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_benefit_countdown;
    }
}
