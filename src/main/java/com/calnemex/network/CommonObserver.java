/*
 * A base RxJava observer that keeps its subscription so its owner can cancel it later; onNext and
 * onComplete do nothing unless a subclass overrides them.
 */
package com.calnemex.network;

import com.calnemex.commonmodule.utils.show.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The Observer the app subscribes with: errors are logged, never rethrown.
 */
public class CommonObserver<T> implements Observer<T> {

    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // The error only goes to LogUtil, which drops it when logging is off.
        LogUtil.d("CommonObserver", "onError", e);
    }

    @Override
    public void onComplete() {
    }

    public void dispose() {
        // Does nothing before onSubscribe has run, or once the subscription is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
