/*
 * Lifecycle a page drives: attachWindow, initCompleted after setup, onResume, then detachWindow on
 * teardown.
 */
package com.calnemex.basemodule.abs;

public interface IViewModule {

    void attachWindow(IView view);

    void initCompleted();

    void onResume();

    void detachWindow();
}
