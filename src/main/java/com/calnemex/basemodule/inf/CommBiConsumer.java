package com.calnemex.basemodule.inf;

import io.reactivex.functions.BiConsumer;

/**
 * 通用的订阅回调接口
 */
public interface CommBiConsumer<C, U> extends BiConsumer<C, U> {
}
