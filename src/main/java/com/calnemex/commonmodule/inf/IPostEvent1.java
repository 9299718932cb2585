/*
 * Callback interface for an event that delivers one value of type T.
 */
package com.calnemex.commonmodule.inf;

public interface IPostEvent1<T> {
    void onEvent(T t);
}
