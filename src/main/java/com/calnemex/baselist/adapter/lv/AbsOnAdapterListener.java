/*
 * Callbacks for list adapters: the click and long-click listeners receive the view and position,
 * and onAdapter passes a position with a view module.
 */
package com.calnemex.baselist.adapter.lv;

import android.view.View;

public interface AbsOnAdapterListener {
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    <T> void onAdapter(int id, int position, int layoutId, T viewModule);

    <T> void onAdapter(int position,T viewModule);
}
