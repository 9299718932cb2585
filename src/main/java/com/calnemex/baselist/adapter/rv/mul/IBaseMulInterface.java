package com.calnemex.baselist.adapter.rv.mul;

/**
 * Implemented by list entities; TestBinding casts its entity variable to this type.
 */
public interface IBaseMulInterface {
    //对应的布局ID
    int getItemLayoutId();
}
