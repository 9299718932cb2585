package com.calnemex.baselist.entity;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;

/**
 * A list row; each subclass names the layout it is shown with.
 */
public abstract class BaseListEntity implements IBaseMulInterface {
}
