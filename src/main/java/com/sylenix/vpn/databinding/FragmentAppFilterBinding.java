/*
 * Binds the app filter fragment layout to a BaseCheckedViewModule. The select-all TextView shows
 * select_none or select_all according to the view model's isSelectAll flag and passes clicks to
 * its onClickEventCommand, while an included recycler layout is bound as a child binding. Changes
 * are tracked as bits in mDirtyFlags: setters and observable callbacks set bits and request a
 * rebind, and executeBindings reads and clears the flags, then refreshes only the parts whose bits
 * are set.
 */
package com.sylenix.vpn.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter;
import com.calnemex.basemodule.base.BaseCheckedViewModule;
import com.sylenix.vpn.R;

public class FragmentAppFilterBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView selectAllText;
    @Nullable
    private final com.calnemex.basemodule.databinding.LayoutRecyclerviewBinding mboundView2;
    // variables
    @Nullable
    private BaseCheckedViewModule mViewModel;

    static {
        // Declares one include, layout_recyclerview, inside the root at index 0 and stored in
        // binding slot 2. The 3 is the total slot count.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_recyclerview"},
            new int[] {2},
            new int[] {com.sylenix.vpn.R.layout.layout_recyclerview});
        sViewsWithIds = null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isSelectAll observable registered in executeBindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelectAll((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelectAll(android.databinding.ObservableBoolean ViewModelIsSelectAll, int fieldId) {
        // Only fieldId 0, meaning the whole object changed, sets bit 0x1. Any other id returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public FragmentAppFilterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observable field slot, matching the one updateRegistration(0,
        // ...) call.
        super(bindingComponent, root, 1);
        // Fills three slots: 0 is the root LinearLayout, 1 the select-all TextView and 2 the
        // included recycler binding. Tags are cleared once the views are found.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.selectAllText = (android.widget.TextView) bindings[1];
        this.selectAllText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.calnemex.basemodule.databinding.LayoutRecyclerviewBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing it in; 0x4 alone matches both the 0x7 and 0x6
                // masks, so every binding is refreshed. The included binding is invalidated as
                // well.
                mDirtyFlags = 0x4L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any local bit is set or the included layout has pending bindings
            // of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the only one accepted; any other id returns false.
        if (9 == variableId) {
            setViewModel((BaseCheckedViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x2 and notifies property 9 before requesting a rebind. A
     * null view model gives the select_all text and a null click command.
     */
    public void setViewModel(@Nullable BaseCheckedViewModule ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes that arrive during binding
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIsSelectAllGetSelectAllTextResourcesStringSelectNoneSelectAllTextResourcesStringSelectAll = null;
        android.databinding.ObservableBoolean viewModelIsSelectAll = null;
        io.reactivex.functions.Consumer viewModelOnClickEventCommand = null;
        BaseCheckedViewModule viewModel = mViewModel;
        boolean viewModelIsSelectAllGet = false;

        // Mask 0x7 covers the flag, the view model and full invalidation, all of which the text
        // depends on. Re-registering field 0 keeps listening to the current isSelectAll object,
        // and passing null removes the listener.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSelectAll
                    viewModelIsSelectAll = viewModel.isSelectAll;
                }
                updateRegistration(0, viewModelIsSelectAll);


                if (viewModelIsSelectAll != null) {
                    // read viewModel.isSelectAll.get()
                    viewModelIsSelectAllGet = viewModelIsSelectAll.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsSelectAllGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.isSelectAll.get() ? select_none : select_all
                viewModelIsSelectAllGetSelectAllTextResourcesStringSelectNoneSelectAllTextResourcesStringSelectAll = viewModelIsSelectAllGet ? this.selectAllText.getResources().getString(R.string.select_none) : this.selectAllText.getResources().getString(R.string.select_all);
        }
        // Mask 0x6 leaves out 0x1, so a change to isSelectAll alone does not re-read or rebind the
        // click command.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onClickEventCommand
                    viewModelOnClickEventCommand = viewModel.getOnClickEventCommand();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.selectAllText, viewModelIsSelectAllGetSelectAllTextResourcesStringSelectNoneSelectAllTextResourcesStringSelectAll);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.onClick(this.selectAllText, viewModelOnClickEventCommand);
        }
        // The included recycler layout runs its own pending bindings on every pass, whatever the
        // local flags hold.
        executeBindingsOn(mboundView2);
    }

    @NonNull
    public static FragmentAppFilterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the fragment_app_filter layout tag, so only a root
        // inflated from that layout can be bound.
        if (!"layout/fragment_app_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAppFilterBinding(bindingComponent, view);
    }

    // dirty flags: 0x1L viewModel.isSelectAll, 0x2L viewModel, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
