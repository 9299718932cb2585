package com.calnemex.basemodule.abs;

import android.content.Context;

/**
 * A page (activity or fragment) that a view module drives.
 */
public interface IView {

    Context getContext();

    /**
     * An event from the view module; 0 closes the page.
     */
    void onViewModuleEvent(int what);
}
