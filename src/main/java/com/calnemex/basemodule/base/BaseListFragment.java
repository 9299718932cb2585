/*
 * Connects a BaseListViewModule to the RecyclerView in the shared list layout. init builds the
 * adapter on the module's mData and registers this fragment with the module, whose
 * notifyDataSetChanged then calls back here to redraw and stop the refresh indicator. Pulling down
 * calls the module's refresh, and scrolling down to the last row calls loadMore while the module
 * allows more pages and no request is running.
 */
package com.calnemex.basemodule.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.basemodule.R;
import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.adapter.MulBindingAdapter;
import com.calnemex.basemodule.weidgt.CommRefreshLayout;
import com.calnemex.basemodule.weidgt.CommonRecyclerView;

/**
 * A list page: the view module's rows in a multi-type adapter (a row's layout is its item layout id),
 * pull to refresh and load more at the end of the list.
 */
public abstract class BaseListFragment<B extends ViewDataBinding, VM extends IViewModule> extends BaseFragment<B, VM> {

    protected CommonRecyclerView mRecyclerView;
    protected CommRefreshLayout mRefreshLayout;
    protected MulBindingAdapter mAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Views and listeners are set up only when the module is a BaseListViewModule and the
        // layout has the list id; otherwise the page is left as inflated.
        final BaseListViewModule listVM = mViewModule instanceof BaseListViewModule ? (BaseListViewModule) mViewModule : null;
        mRecyclerView = mRootView.findViewById(R.id.list);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        if (mRecyclerView == null || listVM == null) {
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on the module's mData, the list that refresh, loadMore and setTemp
        // change.
        mAdapter = new MulBindingAdapter(getContext(), listVM.mData) {
            @Override
            protected void onItemClick(View view, int position, IBaseMulInterface item) {
                // Row taps go to the module; in BaseCheckedViewModule a tap toggles that row's
                // check.
                listVM.onItemClick(position, item);
            }
        };
        mAdapter.setViewModule(listVM);
        mRecyclerView.setAdapter(mAdapter);
        // From here on the module's redraws reach this fragment; before this call they do nothing.
        listVM.setListView(this);
        if (mRefreshLayout != null) {
            // isRefreshEnable is read once here, so changing it later does not enable or disable
            // the layout.
            mRefreshLayout.setEnabled(listVM.isRefreshEnable);
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    listVM.refresh();
                }
            });
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 10 rows the last index is 9; scrolling down while row 9 is visible
                // calls loadMore, and the loading flag blocks further calls until the response
                // arrives.
                if (dy > 0 && listVM.isLoadingMoreEnable && !listVM.isLoading()
                        && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    listVM.loadMore();
                }
            }
        });
    }

    /**
     * Shows the view module's rows again and stops the refresh indicator.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mRefreshLayout != null) {
            // Stops the refresh indicator on every redraw, including the empty and error states.
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }
}
