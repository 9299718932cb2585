/*
 * Fills a ListView from a list with one row layout: getView gets a holder from
 * AbsSimpleViewHolder.get, which reuses a recycled row or inflates a new one, then passes the
 * position, holder and item to the subclass's convert to fill the row in. The adapter holds the
 * caller's list reference itself, so changes the caller makes to that list show after
 * notifyDataSetChanged.
 */
package com.calnemex.baselist.adapter.lv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over one row layout; the list is kept as given.
 */
public abstract class AbsSimpleAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final List<T> mDatas;
    protected final int mLayoutId;

    public AbsSimpleAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows at all.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so an id follows the position rather than the
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView that carries a holder is reused; otherwise a fresh row is
        // inflated for this position.
        AbsSimpleViewHolder holder = AbsSimpleViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(position, holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(int position, AbsSimpleViewHolder holder, T item);
}
