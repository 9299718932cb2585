package com.calnemex.basemodule.inf;

import io.reactivex.a.b;

/**
 * 通用的订阅回调接口
 */
public interface CommBiConsumer<C, U> extends b<C, U> {
}
