/*
 * RecyclerView adapter that inflates one data-binding layout per row. On each bind it pushes the
 * row's item into the entity variable, its index into position and an optional shared object into
 * viewModule, then runs the pending bindings at once. The list passed in is kept and changed in
 * place by setDatas, add, remove and addDatas. Each of these is followed by the matching change
 * notification so the view stays in step with the list.
 */
package com.calnemex.baselist.adapter.rv;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calnemex.baselist.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Base Adapter  （RecycleView不带有lazy懒加载控制）
 *
 * @param <D>
 */
public class BaseBindingAdapter<D, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseBindingVH<B>> {

    protected LayoutInflater mInfalter;
    /**
     * Held by reference rather than copied, so a caller that shares this list sees every change
     * made here.
     */
    protected List<D> mDatas;
    /**
     * Only the three-argument constructor sets this; with the two-argument constructor it stays
     * zero unless a subclass assigns it.
     */
    protected int mLayoutId;
    protected Context mContext;

    protected Object viewModule;

    public BaseBindingAdapter(Context context, List datas, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
        mInfalter = LayoutInflater.from(mContext);
    }

    public BaseBindingAdapter(Context context, List datas) {
        mContext = context;
        mDatas = datas;
        mInfalter = LayoutInflater.from(mContext);
    }

    @Override
    public BaseBindingVH<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, and the viewType argument is not used.
        BaseBindingVH<B> vh = new BaseBindingVH<>(DataBindingUtil.inflate(mInfalter, mLayoutId, parent, false));
        // Hook for subclasses to wire up each new holder before it is returned.
        onCreateViewHolder(vh);
        return vh;
    }

    public void onCreateViewHolder(BaseBindingVH<B> holder) {
    }

    @Override
    public void onBindViewHolder(BaseBindingVH<B> holder, int position) {
        D d = mDatas.get(position);
        B binding = holder.getBinding();
        binding.setVariable(BR.entity, d);
        // When no view module is set, this is skipped and the recycled binding keeps whatever
        // value it already had.
        if (viewModule != null) binding.setVariable(BR.viewModule, viewModule);
        binding.setVariable(BR.position, position);
        // Applies the bindings now rather than on the next frame, so the row shows its new data
        // before it is measured.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public Object getViewModule() {
        return viewModule;
    }

    /**
     * Returns this so the call can be chained after construction; the value takes effect at the
     * next bind.
     */
    public BaseBindingAdapter setViewModule(Object viewModule) {
        this.viewModule = viewModule;
        return this;
    }

    /**
     * 更换数据(清空加入)
     *
     * @param datas
     */
    public void setDatas(List<D> datas) {
        if (mDatas != null) {
            if (datas != null) {
                // Copying first preserves the contents when datas is the same list as mDatas,
                // which clear would otherwise empty.
                List<D> nList = new ArrayList<>();
                nList.addAll(datas);
                mDatas.clear();
                mDatas.addAll(nList);
            } else {
                mDatas.clear();
            }
        } else {
            // With no list yet, the given one is adopted by reference, and a null stays null.
            mDatas = datas;
        }

        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Out-of-range positions, including negative ones, are ignored and send no notification.
        if (mDatas != null && mDatas.size() > position && position > -1) {
            mDatas.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void add(D data) {
        if (data != null && mDatas != null) {
            mDatas.add(data);
            notifyItemInserted(mDatas.size() - 1);
        }
    }

    public void add(int position, D data) {
        if (data != null && mDatas != null) {
            // The position must be an existing index; otherwise the item is appended. For example,
            // with size 3 and position 5 it lands at index 3.
            if (mDatas.size() > position && position > -1) {
                mDatas.add(position, data);
                notifyItemInserted(position);
            } else {
                add(data);
            }
        }
    }

    /**
     * 追加数据
     *
     * @param datas
     */
    public void addDatas(List<D> datas) {
        if (datas != null) {
            // A copy is appended, so later changes to datas do not reach the adapter.
            List<D> nList = new ArrayList<>();
            nList.addAll(datas);

            if (mDatas != null) {
                mDatas.addAll(nList);
            } else {
                mDatas = nList;
            }

            notifyDataSetChanged();
        }
    }

    public List<D> getDatas() {
        return mDatas;
    }
}
