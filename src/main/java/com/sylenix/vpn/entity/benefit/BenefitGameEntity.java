/*
 * List row entity with no data of its own; it only supplies the layout resource for the game-rules
 * row.
 */
package com.sylenix.vpn.entity.benefit;

import com.calnemex.baselist.entity.BaseListEntity;
import com.sylenix.vpn.R;

/**
 * 描述      游戏规则
 */

public class BenefitGameEntity extends BaseListEntity {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_benefit_game;
    }

}
