/*
 * Immutable holder for one benefits screen load: the sign-in state, the list of benefit items, the
 * user's score summary, and the game-entry flag. All four values are set once in the constructor
 * and only read back through getters.
 */
package com.sylenix.vpn.entity.benefit;

import java.util.List;

/**
 * 描述      签到列表集合
 */
public class BenefitData {

    private SignData signData;
    private List<BenefitEntity> benefitList;
    private ExtraData extraData;
    // 是否显示游戏说明入口
    private boolean hasGameItem;

    /**
     * The flag comes first in the argument list, unlike the field order.
     */
    public BenefitData(boolean hasGameItem, SignData signData, List<BenefitEntity> benefitList, ExtraData extraData) {
        this.signData = signData;
        this.benefitList = benefitList;
        this.extraData = extraData;
        this.hasGameItem = hasGameItem;
    }

    public boolean isHasGameItem() {
        return hasGameItem;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public SignData getSignData() {
        return signData;
    }

    public List<BenefitEntity> getBenefitList() {
        return benefitList;
    }

}
