/*
 * One row of the points history: a label in two languages, the change amount and the time it
 * happened.
 */
package com.sylenix.vpn.entity.benefit;

import com.calnemex.baselist.entity.BaseListEntity;

/**
 * 描述      积分明细
 */

public class ScoreEntity extends BaseListEntity {

    private String typeCn;
    private String typeEn;
    private int changeNum;
    private int addTime;

    public ScoreEntity(String typeCn, String typeEn, int changeNum, int addTime) {
        this.typeCn = typeCn;
        this.typeEn = typeEn;
        this.changeNum = changeNum;
        this.addTime = addTime;
    }

    public String getTypeCn() {
        return typeCn;
    }

    public String getTypeEn() {
        return typeEn;
    }

    public int getChangeNum() {
        return changeNum;
    }

    public int getAddTime() {
        return addTime;
    }


    /**
     * Returns 0 rather than a layout resource id, unlike most of the list entities here.
     */
    @Override
    public int getItemLayoutId() {
        return 0;
    }
}
