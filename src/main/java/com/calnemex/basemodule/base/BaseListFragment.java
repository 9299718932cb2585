package com.calnemex.basemodule.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnemex.baselist.adapter.rv.BaseBindingAdapter;
import com.calnemex.baselist.adapter.rv.BaseBindingVH;
import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.basemodule.R;
import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.weidgt.CommRefreshLayout;
import com.calnemex.basemodule.weidgt.CommonRecyclerView;

/**
 * A list page: the view module's rows in a multi-type adapter (a row's layout is its item layout id),
 * pull to refresh and load more at the end of the list.
 */
public abstract class BaseListFragment<B extends ViewDataBinding, VM extends IViewModule> extends BaseFragment<B, VM> {

    protected CommonRecyclerView mRecyclerView;
    protected CommRefreshLayout mRefreshLayout;
    protected BaseBindingAdapter<IBaseMulInterface, ViewDataBinding> mAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        final BaseListViewModule listVM = mViewModule instanceof BaseListViewModule ? (BaseListViewModule) mViewModule : null;
        mRecyclerView = mRootView.findViewById(R.id.list);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        if (mRecyclerView == null || listVM == null) {
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseBindingAdapter<IBaseMulInterface, ViewDataBinding>(getContext(), listVM.mData) {
            @Override
            public int getItemViewType(int position) {
                return mDatas.get(position).getItemLayoutId();
            }

            @Override
            public BaseBindingVH<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
                final BaseBindingVH<ViewDataBinding> holder = new BaseBindingVH<>(DataBindingUtil.inflate(mInfalter, viewType, parent, false));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position >= 0 && position < mDatas.size()) {
                            listVM.onItemClick(position, mDatas.get(position));
                        }
                    }
                });
                return holder;
            }
        };
        mAdapter.setViewModule(listVM);
        mRecyclerView.setAdapter(mAdapter);
        listVM.setListView(this);
        if (mRefreshLayout != null) {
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
