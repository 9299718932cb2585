/*
 * Page logic whose life runs attachWindow, then initCompleted, which calls the requestData hook,
 * then detachWindow. Each observer made by getObserver is kept in one list and passes its result
 * through onResponseSuccess into handlerData, or its error into onResponseError. detachWindow
 * disposes every observer in that list and drops the page, after which postEvent does nothing and
 * isAlive is false.
 */
package com.calnemex.basemodule.base;

import android.content.Context;
import android.support.annotation.Nullable;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.baselist.entity.CommandEntity;
import com.calnemex.basemodule.abs.IView;
import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.commonmodule.base.BaseApplication;
import com.calnemex.network.CommonObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Base view module: attached to its page, hears clicks through onClickEventCommand, and hands request
 * results to onResponseSuccess / onResponseError by action id.
 */
public abstract class BaseViewModule<V extends IView> implements IViewModule {

    protected final String TAG = getClass().getSimpleName();
    protected V mView;
    /**
     * Starts as the application context so code that runs before attachWindow has one;
     * attachWindow replaces it with the page's context.
     */
    protected Context mContext = BaseApplication.getInstance();
    private final List<CommonObserver> observers = new ArrayList<>();

    public final Consumer<CommandEntity> onClickEventCommand = new Consumer<CommandEntity>() {
        @Override
        public void accept(CommandEntity command) throws Exception {
            Object item = command.getT();
            // A payload that does not implement IBaseMulInterface, including null, reaches
            // onClickView as null.
            onClickView(command.getId(), item instanceof IBaseMulInterface ? (IBaseMulInterface) item : null);
        }
    };

    public Consumer<CommandEntity> getOnClickEventCommand() {
        return onClickEventCommand;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attachWindow(IView view) {
        // The cast is unchecked, so a page of the wrong type fails only where mView is used as V.
        mView = (V) view;
        mContext = view.getContext();
    }

    @Override
    public void detachWindow() {
        mView = null;
        // Disposing each observer keeps late results away from the hooks of a page that is gone;
        // clearing the list lets them be freed.
        for (CommonObserver observer : observers) {
            observer.dispose();
        }
        observers.clear();
    }

    @Override
    public void initCompleted() {
        requestData();
    }

    @Override
    public void onResume() {
    }

    protected void requestData() {
    }

    protected void onClickView(int id, @Nullable IBaseMulInterface item) {
    }

    public CommonObserver getObserver(final int actionId) {
        CommonObserver observer = new CommonObserver<Object>() {
            @Override
            public void onNext(Object t) {
                onResponseSuccess(actionId, t);
            }

            @Override
            public void onError(Throwable e) {
                // CommonObserver's own error handling runs before the per-action hook.
                super.onError(e);
                onResponseError(actionId);
            }
        };
        // Each call adds one more observer, held until detachWindow.
        observers.add(observer);
        return observer;
    }

    public <T> void onResponseSuccess(int actionId, T t) {
        handlerData(actionId, t);
    }

    public void onResponseError(int actionId) {
    }

    protected <T> void handlerData(int actionId, T t) {
    }

    protected void postEvent(int what) {
        if (mView != null) {
            mView.onViewModuleEvent(what);
        }
    }

    public boolean isAlive() {
        return mView != null;
    }
}
