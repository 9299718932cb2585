/*
 * A RecyclerView subclass that adds no behaviour; both standard constructors only call the
 * superclass, so it can be inflated from XML.
 */
package com.calnemex.basemodule.weidgt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CommonRecyclerView extends RecyclerView {

    public CommonRecyclerView(Context context) {
        super(context);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
