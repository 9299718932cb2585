/*
 * Keeps a list's rows and paging state for BaseListFragment. refresh restarts at page 1 and
 * loadMore moves to the next page; both mark the module loading and call requestData. The response
 * comes back to onResponseSuccess, which on a refresh clears the old rows, removes the
 * placeholder, takes in the new rows and decides whether more pages remain, or to onResponseError,
 * which steps the page back or shows the error state. mTempEntity is one placeholder row whose
 * type marks the loading, empty or error state.
 */
package com.calnemex.basemodule.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.calnemex.basemodule.R;
import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.basemodule.abs.IView;
import com.calnemex.basemodule.entity.CommListData;
import com.calnemex.basemodule.entity.TempEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's rows and paging: a refresh starts at page 1 with the loading row, a page's rows are added,
 * no rows shows the empty state (3539) and a failed first page the error state (3540).
 */
public abstract class BaseListViewModule<V extends IView> extends BaseViewModule<V> {

    /**
     * Page length used to decide whether more pages remain after a response.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * BaseListFragment's adapter is built on this list, so changes here show on the next redraw.
     */
    protected final List<IBaseMulInterface> mData = new ArrayList<>();
    protected int mPage = 1;
    protected boolean isRefresh;
    protected boolean isLoadingMoreEnable = true;
    protected boolean isRefreshEnable = true;
    /**
     * One placeholder row reused for every state; setTemp changes its type and keeps at most one
     * copy of it in mData.
     */
    protected TempEntity mTempEntity = new TempEntity(TempEntity.LOADING);
    private BaseListFragment listView;
    /**
     * True from a request until its response; the scroll listener reads it to avoid calling
     * loadMore again meanwhile.
     */
    private boolean loading;

    void setListView(BaseListFragment listView) {
        this.listView = listView;
    }

    boolean isLoading() {
        return loading;
    }

    @Override
    public void initCompleted() {
        // The first page loads as soon as the page finishes setup.
        refresh();
    }

    public void refresh() {
        isRefresh = true;
        mPage = 1;
        // The loading placeholder is added next to the old rows, which stay until a successful
        // response clears them.
        setTemp(TempEntity.LOADING);
        loading = true;
        requestData();
    }

    public void loadMore() {
        // The page number moves ahead before the request; onResponseError steps it back if the
        // request fails.
        mPage++;
        loading = true;
        requestData();
    }

    @Override
    public <T> void onResponseSuccess(int actionId, T t) {
        if (isRefresh) {
            // Old rows are cleared only when data arrives, so a failed refresh keeps them on
            // screen.
            mData.clear();
        }
        mData.remove(mTempEntity);
        // The count before and after the superclass call measures this page's rows. Example: 20
        // rows before and 7 added; 7 is below 10, so load-more turns off.
        int before = mData.size();
        super.onResponseSuccess(actionId, t);
        if (t instanceof List || t instanceof CommListData) {
            // a short page is the last one
            isLoadingMoreEnable = mData.size() - before >= PAGE_SIZE;
        }
        isRefresh = false;
        loading = false;
        // An empty list switches to the empty placeholder, which setTemp also redraws.
        if (mData.isEmpty()) {
            setTemp(TempEntity.NULL);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    protected <T> void handlerData(int actionId, T t) {
        if (t instanceof CommListData) {
            List list = ((CommListData) t).getListArr();
            if (list != null) {
                mData.addAll(list);
            }
        } else if (t instanceof List) {
            mData.addAll((List) t);
        }
    }

    @Override
    public void onResponseError(int actionId) {
        super.onResponseError(actionId);
        loading = false;
        // Only a failed first page can show the error state; a failed later page just steps the
        // page back so the next loadMore asks for it again.
        if (mPage == 1) {
            isRefresh = false;
            // The error placeholder shows only when there are no real rows: the list is empty or
            // holds just the placeholder. When old rows remain after a failed refresh, they are
            // simply redrawn.
            if (mData.isEmpty() || mData.size() == 1 && mData.contains(mTempEntity)) {
                setTemp(TempEntity.ERROR);
                return;
            }
        } else {
            mPage--;
        }
        notifyDataSetChanged();
    }

    protected void notifyDataSetChanged() {
        if (listView != null) {
            listView.notifyDataSetChanged();
        }
    }

    protected void setTemp(int type) {
        mTempEntity.setType(type);
        // HIDDEN takes the placeholder out; any other type adds it once, at the end of the list.
        if (type == TempEntity.HIDDEN) {
            mData.remove(mTempEntity);
        } else if (!mData.contains(mTempEntity)) {
            mData.add(mTempEntity);
        }
        notifyDataSetChanged();
    }

    protected abstract void onItemClick(int position, @NonNull IBaseMulInterface item);

    @Override
    protected void onClickView(int id, @Nullable IBaseMulInterface item) {
        if (id == R.id.reload) {
            // A click on the reload view starts over from page 1.
            refresh();
        }
        super.onClickView(id, item);
    }
}
