/*
 * Holds one ListView row's view and caches its child views by id, so a recycled row does not
 * search its tree again for the same id. The holder is stored as the row's tag, which is how get
 * recognizes a row it built earlier; the setters fetch the child through the cache and return the
 * holder so calls can be chained.
 */
package com.calnemex.baselist.adapter.lv;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AbsSimpleViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private AbsSimpleViewHolder(View convertView) {
        this.convertView = convertView;
        // The tag links the row back to this holder, which get reads when the ListView hands the
        // row back.
        convertView.setTag(this);
    }

    public static AbsSimpleViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // The instanceof check also rejects a convertView without a tag or tagged with something
        // else, which then gets a newly inflated row instead.
        if (convertView != null && convertView.getTag() instanceof AbsSimpleViewHolder) {
            return (AbsSimpleViewHolder) convertView.getTag();
        }
        // attachToRoot is false so the row takes the parent's layout params without being added;
        // the ListView adds it itself.
        return new AbsSimpleViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The first call for an id searches the row and stores the result in views; later calls read
     * from there.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public AbsSimpleViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public AbsSimpleViewHolder setText(int viewId, int resId) {
        ((TextView) getView(viewId)).setText(resId);
        return this;
    }

    public AbsSimpleViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }
}
