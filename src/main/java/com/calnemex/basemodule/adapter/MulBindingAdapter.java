/*
 * Each row's item layout id serves as its view type, so onCreateViewHolder receives a layout
 * resource and inflates a binding straight from it. Click handling is wired once per holder and
 * looks up the row at click time from the holder's current adapter position, so a tap still
 * reaches the right row after rows are inserted or removed.
 */
package com.calnemex.basemodule.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.calnemex.baselist.adapter.rv.BaseBindingAdapter;
import com.calnemex.baselist.adapter.rv.BaseBindingVH;
import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;

import java.util.List;

/**
 * RecyclerView adapter over rows of several kinds: each row is inflated with its own item layout, and
 * a tap on a row reports the row and its position.
 */
public abstract class MulBindingAdapter extends BaseBindingAdapter<IBaseMulInterface, ViewDataBinding> {

    public MulBindingAdapter(Context context, List<? extends IBaseMulInterface> datas) {
        super(context, datas);
    }

    protected abstract void onItemClick(View view, int position, IBaseMulInterface item);

    @Override
    public int getItemViewType(int position) {
        // Example: two rows with the same layout id share one view type and so can reuse each
        // other's recycled holders.
        return mDatas.get(position).getItemLayoutId();
    }

    @Override
    public BaseBindingVH<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseBindingVH<ViewDataBinding> holder = new BaseBindingVH<>(DataBindingUtil.inflate(mInfalter, viewType, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not when the holder was created; getAdapterPosition gives
                // NO_POSITION (-1) while the holder is being removed.
                int position = holder.getAdapterPosition();
                // The range check drops taps on a holder whose row is no longer in the list.
                if (position >= 0 && position < mDatas.size()) {
                    onItemClick(v, position, mDatas.get(position));
                }
            }
        });
        return holder;
    }
}
