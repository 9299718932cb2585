/*
 * Hands out observers taken from the view module and remembers each one, so that cancelRequest can
 * dispose of every request made through this proxy at once.
 */
package com.calnemex.basemodule.proxy;

import com.calnemex.basemodule.base.BaseViewModule;
import com.calnemex.basemodule.inf.IApiProxy;
import com.calnemex.network.CommonObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests made on behalf of a view module: results go to its onResponseSuccess / onResponseError.
 */
public abstract class BaseApiProxy<V extends BaseViewModule> implements IApiProxy {

    protected V mViewModule;
    /**
     * Holds every observer handed out by getObserver until cancelRequest runs; asking for the same
     * request code twice adds two entries.
     */
    private final List<CommonObserver> observers = new ArrayList<>();

    public BaseApiProxy(V viewModule) {
        mViewModule = viewModule;
    }

    @Override
    public void cancelRequest() {
        for (CommonObserver observer : observers) {
            observer.dispose();
        }
        // Clearing after disposing lets the proxy be reused without disposing the same observers
        // again.
        observers.clear();
    }

    @Override
    public CommonObserver getObserver(int reqWhat) {
        CommonObserver observer = mViewModule.getObserver(reqWhat);
        observers.add(observer);
        return observer;
    }
}
