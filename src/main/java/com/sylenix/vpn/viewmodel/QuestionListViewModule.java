/*
 * Keeps a paged list of questions in which at most one item is expanded at a time. expandedIndex
 * holds that item's position, with -1 meaning none.
 */
package com.sylenix.vpn.viewmodel;

import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.basemodule.base.BaseListViewModule;
import com.sylenix.vpn.R;
import com.sylenix.vpn.api2.AppService;

public class QuestionListViewModule extends BaseListViewModule{
    public final ObservableInt expandedIndex = new ObservableInt(-1);
    @Override
    protected void onItemClick(int id, @NonNull IBaseMulInterface item) {

    }

    @Override
    protected void onClickView(int id, @Nullable IBaseMulInterface item) {
        super.onClickView(id, item);
        if (id == R.id.question) {
            int index = mData.indexOf(item);
            // Clicking the expanded item collapses it, and any other item expands instead; for
            // example, index 2 clicked twice ends at -1. indexOf gives -1 for an item not in
            // mData.
            expandedIndex.set(expandedIndex.get() == index ? -1 : index);
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Loads the page given by mPage; the base list view model's observer handles the result.
        AppService.getQuestions(mPage).subscribe(getObserver(6000));
    }

    @Override
    protected void handlerData(int action, Object result) {
        super.handlerData(action, result);
    }
}
