/*
 * Sends both outcomes to one onFinal hook: the item on success, or null after the parent's error
 * handling.
 */
package com.calnemex.network;

public class SimpleObserver<T> extends CommonObserver<T> {


    @Override
    public void onNext(T t) {
        onFinal(t);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        onFinal(null);
    }

    public void onFinal(T t) {

    }

}
