package com.calnemex.baselist.entity;

/**
 * A row that is only its layout, with an optional value to show.
 */
public class SimpleEntity extends BaseListEntity {

    private final int layoutId;
    private final Object data;

    public SimpleEntity(int layoutId) {
        this(layoutId, null);
    }

    public SimpleEntity(int layoutId, Object data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getItemLayoutId() {
        return layoutId;
    }
}
