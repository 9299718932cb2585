/*
 * Recharge history row: a plan name, a time in seconds, a price in hundredths and a type that
 * picks the icon.
 */
package com.sylenix.vpn.entity.main;

import android.graphics.drawable.Drawable;

import com.calnemex.baselist.entity.BaseListEntity;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.commonmodule.utils.app.DateUtil;
import com.sylenix.vpn.R;

/**
 * 描述      充值记录
 */

public class ChargeRecordEntity extends BaseListEntity {

    // 这里可能是套餐名称
    private String configVipPriceName;
    private int addTime;
    private int price;
    private int type;

    public ChargeRecordEntity(String configVipPriceName, int addTime, int price, int type) {
        this.configVipPriceName = configVipPriceName;
        this.addTime = addTime;
        this.price = price;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getConfigVipPriceName() {
        return configVipPriceName;
    }

    public int getAddTime() {
        return addTime;
    }

    /**
     * addTime holds seconds; multiplying by 1000L widens to long before the product, so
     * 1,600,000,000 s becomes 1,600,000,000,000 ms without int overflow.
     */
    public String getShowTime() {
        return DateUtil.parseDate(addTime * 1000L);
    }

    public int getPrice() {
        return price;
    }

    public String getShowPrice() {
        // Float division by 100 with a leading minus: price 1999 gives "-19.99", and 100 gives
        // "-1.0".
        return "-" + price / 100f;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_charge_record;
    }

    public Drawable getDrawable() {
        // Type 2 gets ic_gprs; any other value, including unknown ones, gets ic_time.
        return ResourceUtil.getDrawable(type == 2 ? R.mipmap.ic_gprs : R.mipmap.ic_time);
    }
}
