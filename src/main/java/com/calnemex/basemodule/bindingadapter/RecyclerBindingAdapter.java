package com.calnemex.basemodule.bindingadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnemex.baselist.adapter.rv.BaseBindingAdapter;
import com.calnemex.baselist.adapter.rv.BaseBindingVH;
import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.baselist.entity.CommandEntity;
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
        List<IBaseMulInterface> list = new ArrayList<>(wrapList.getList());
        if (recyclerView.getAdapter() instanceof BaseBindingAdapter) {
            ((BaseBindingAdapter<IBaseMulInterface, ViewDataBinding>) recyclerView.getAdapter()).setDatas(list);
            return;
        }
        recyclerView.setLayoutManager(wrapList.getSpanCount() <= 1
                ? new LinearLayoutManager(recyclerView.getContext(), wrapList.getOrientation(), false)
                : new GridLayoutManager(recyclerView.getContext(), wrapList.getSpanCount()));
        recyclerView.setAdapter(new BaseBindingAdapter<IBaseMulInterface, ViewDataBinding>(recyclerView.getContext(), list) {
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
                        if (onClickEventCommand != null && position >= 0) {
                            try {
                                onClickEventCommand.accept(new CommandEntity(v.getId(), mDatas.get(position)));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
                return holder;
            }
        });
    }
}
