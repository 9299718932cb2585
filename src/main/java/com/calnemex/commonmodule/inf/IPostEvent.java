/*
 * Callback interface for an event carrying no data, invoked through onEvent.
 */
package com.calnemex.commonmodule.inf;

public interface IPostEvent {
    void onEvent();
}
