/*
 * Fills a RecyclerView from a WrapList and turns each row click into a CommandEntity of the
 * clicked view's id and the row, passed to the given consumer. The first call on a view picks the
 * layout manager and creates the adapter; later calls only hand the adapter new rows.
 */
package com.calnemex.basemodule.bindingadapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.baselist.entity.CommandEntity;
import com.calnemex.basemodule.adapter.MulBindingAdapter;
import com.calnemex.basemodule.entity.wrap.WrapList;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class RecyclerBindingAdapter {

    /**
     * Shows a WrapList's rows in the RecyclerView; a row click sends the row with the view's id.
     */
    @SuppressWarnings("unchecked")
    public static void setData(RecyclerView recyclerView, WrapList wrapList, final Consumer onClickEventCommand) {
        if (wrapList == null) {
            return;
        }
        // The rows are copied into a new list, so the adapter does not hold the WrapList's own
        // list.
        List<IBaseMulInterface> list = new ArrayList<>(wrapList.getList());
        // On a later call the layout manager and the click consumer from the first call stay; a
        // changed span count or consumer is not applied.
        if (recyclerView.getAdapter() instanceof MulBindingAdapter) {
            ((MulBindingAdapter) recyclerView.getAdapter()).setDatas(list);
            return;
        }
        // A span count of 1 or less, including 0, gives a linear list in the WrapList's
        // orientation; a span count of 3 gives a three-column grid.
        recyclerView.setLayoutManager(wrapList.getSpanCount() <= 1
                ? new LinearLayoutManager(recyclerView.getContext(), wrapList.getOrientation(), false)
                : new GridLayoutManager(recyclerView.getContext(), wrapList.getSpanCount()));
        recyclerView.setAdapter(new MulBindingAdapter(recyclerView.getContext(), list) {
            @Override
            protected void onItemClick(View view, int position, IBaseMulInterface item) {
                if (onClickEventCommand != null) {
                    try {
                        // An exception from the consumer is dropped here, so a failing handler
                        // does not end the click.
                        onClickEventCommand.accept(new CommandEntity(view.getId(), item));
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }
}
