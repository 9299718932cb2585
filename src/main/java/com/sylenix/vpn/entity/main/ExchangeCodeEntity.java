/*
 * List row for one redemption code: the code text, its type, its value and when it was added.
 * Unlike the other entities here, addTime is a long; all fields are fixed after construction.
 */
package com.sylenix.vpn.entity.main;

import com.calnemex.baselist.entity.BaseListEntity;
import com.sylenix.vpn.R;

/**
 * 描述      兑换码的列表数据
 */

public class ExchangeCodeEntity extends BaseListEntity {
    // 兑换码
    private String codeValue;
    // 类型
    private int type;
    // 兑换码的值
    private int detail;
    // 添加时间
    private long addTime;

    public ExchangeCodeEntity(String codeValue, int type, int detail, long addTime) {
        this.codeValue = codeValue;
        this.type = type;
        this.detail = detail;
        this.addTime = addTime;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public int getType() {
        return type;
    }

    public int getDetail() {
        return detail;
    }

    public long getAddTime() {
        return addTime;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_exchange_code;
    }
}
