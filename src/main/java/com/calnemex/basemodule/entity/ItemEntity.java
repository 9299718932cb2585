/*
 * A row holding a name and an image URL; as an IBaseMulInterface it names layout_item as its row
 * layout.
 */
package com.calnemex.basemodule.entity;

import com.calnemex.basemodule.R;
import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;

public class ItemEntity implements IBaseMulInterface {

    private final String name;
    private final String imgUrl;

    public ItemEntity(String name, String imgUrl) {
        this.name = name;
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.layout_item;
    }
}
