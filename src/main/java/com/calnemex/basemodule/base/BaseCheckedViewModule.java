/*
 * Adds row checking to the list module: a row tap or a check-change command flips that row in
 * mCheckSet, and isSelectAll tracks whether the checked count reaches the total set through
 * setTotalCount. toggleStatus flips select-all itself, adding every row in mCheckableData to the
 * checked set or clearing it, then redraws the list. Subclasses act on the checked rows in
 * onHandleBatch.
 */
package com.calnemex.basemodule.base;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.calnemex.basemodule.R;
import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.baselist.entity.BiCommandEntity;
import com.calnemex.basemodule.abs.IView;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.functions.Consumer;

/**
 * A list whose rows can be checked: select all / none, and the set of checked rows.
 */
public abstract class BaseCheckedViewModule<V extends IView> extends BaseListViewModule<V> {

    /**
     * Observed by the layout; true once the checked count reaches totalCount.
     */
    public final ObservableBoolean isSelectAll = new ObservableBoolean(false);
    protected Set<IBaseMulInterface> mCheckSet = new HashSet<>();
    protected Set<IBaseMulInterface> mCheckableData = new HashSet<>();
    /**
     * Number of rows that makes select-all true; while it is 0, setChecked never turns select-all
     * on.
     */
    private int totalCount;

    public final Consumer<BiCommandEntity<Boolean, IBaseMulInterface>> onCheckedChangeCommand = new Consumer<BiCommandEntity<Boolean, IBaseMulInterface>>() {
        @Override
        public void accept(BiCommandEntity<Boolean, IBaseMulInterface> entity) throws Exception {
            // Boolean.TRUE.equals treats a null flag as unchecked.
            setChecked(entity.getU(), Boolean.TRUE.equals(entity.getT()));
        }
    };

    public boolean isChecked(IBaseMulInterface item) {
        return mCheckSet != null && mCheckSet.contains(item);
    }

    private void setChecked(IBaseMulInterface item, boolean checked) {
        if (mCheckSet == null) {
            mCheckSet = new HashSet<>();
        }
        if (checked) {
            mCheckSet.add(item);
        } else {
            mCheckSet.remove(item);
        }
        // Example: with totalCount 3, checking a third row turns select-all on, and unchecking any
        // one turns it off again.
        isSelectAll.set(totalCount > 0 && mCheckSet.size() >= totalCount);
    }

    /**
     * Turns select-all over: all checkable rows become checked, or none.
     */
    public void toggleStatus() {
        // The flag is flipped first and then read back to choose between filling and clearing the
        // set.
        isSelectAll.set(!isSelectAll.get());
        if (mCheckSet == null) {
            mCheckSet = new HashSet<>();
        }
        if (isSelectAll.get()) {
            // Rows already checked but missing from mCheckableData stay checked, since this only
            // adds.
            mCheckSet.addAll(mCheckableData);
        } else {
            mCheckSet.clear();
        }
        notifyDataSetChanged();
    }

    protected void setTotalCount(int count) {
        totalCount = count;
        // With a count of 0 any set, even an empty one, makes select-all true, since its size is
        // at least 0.
        isSelectAll.set(mCheckSet != null && mCheckSet.size() >= count);
    }

    protected abstract void onHandleBatch(Set set);

    @Override
    protected void onItemClick(int position, @NonNull IBaseMulInterface item) {
        // A row tap toggles its check and redraws the list so the row shows its new state.
        setChecked(item, !isChecked(item));
        notifyDataSetChanged();
    }

    @Override
    protected void onClickView(int id, @Nullable IBaseMulInterface item) {
        if (id == R.id.select_all) {
            toggleStatus();
        }
        // The click goes on to the superclass after select_all is handled, so other ids such as
        // reload still reach their handlers.
        super.onClickView(id, item);
    }
}
