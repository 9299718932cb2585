/*
 * Pages plain views over the adapter's own copy of the data: update replaces that copy and
 * refreshes the pager, subclasses build and add each page's view in instantiateItem, and
 * destroyItem takes it out of the container again. isViewFromObject compares the page view with
 * the returned object, so instantiateItem has to return the view itself.
 */
package com.calnemex.basemodule.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of plain views; subclasses make each page in instantiateItem.
 */
public abstract class SimpleViewAdapter<T> extends PagerAdapter {

    private final List<T> data = new ArrayList<>();

    public void update(List<T> list) {
        // The data is copied into the adapter's own list, so later changes to the caller's list
        // reach the pager only through another update call; a null list just empties it.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getData(int position) {
        // Positions outside the data give null instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
