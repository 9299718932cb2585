/*
 * Connects a HomeViewModel and a WrapList to a header holding an EditText, a search ImageView and
 * a RecyclerView. The two setters and the observed searchKeyword field each set their own dirty
 * bit and request a rebind. executeBindings then reads only the view-model members whose masks
 * overlap the snapshot and pushes them to the views through binding adapters. The search text
 * flows both ways: the field's value goes into the EditText, and a watcher installed on full
 * rebind copies edits back into the field. One click command from the view model feeds both the
 * list adapter and the search button.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calnemex.basedatabinding.bindingadapter.EditViewBindingAdapter;
import com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter;
import com.calnemex.baselist.entity.CommandEntity;
import com.calnemex.basemodule.bindingadapter.RecyclerBindingAdapter;
import com.calnemex.basemodule.entity.wrap.WrapList;
import com.sylenix.vpn.viewmodel.HomeViewModel;

/**
 * Binds the recommend header: a search box two-way bound to viewModel.searchKeyword, a search
 * button, and a RecyclerView fed from wrapList.
 */
public class RecommendHeadBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView searchButton;
    // variables
    @Nullable
    private WrapList wrapList;
    @Nullable
    private HomeViewModel viewModel;
    /**
     * All bits start set so hasPendingBindings reports true before the first pass; invalidateAll
     * narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public RecommendHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable field is tracked; slot 0 holds viewModel.searchKeyword.
        super(bindingComponent, root, 1);
        // Four slots by index: root at 0, search input at 1, search button at 2, list at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchInput = (EditText) bindings[1];
        this.searchInput.setTag(null);
        this.searchButton = (ImageView) bindings[2];
        this.searchButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 searchKeyword value, 0x2 wrapList, 0x4 viewModel, 0x8 full rebind.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2 and 9 route to the list and the view model; any other id returns false.
        if (2 == variableId) {
            setWrapList((WrapList) variable);
        } else if (9 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWrapList(@Nullable WrapList WrapList) {
        this.wrapList = WrapList;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * This setter replaces the object whose searchKeyword is observed, so its bit 0x4 drives
     * re-registration in executeBindings.
     */
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the searchKeyword ObservableField registered in executeBindings, is
        // observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchKeyword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchKeyword(ObservableField<String> ViewModelSearchKeyword, int fieldId) {
        // fieldId 0 reports a change of the whole observable. Only then is the keyword bit set and
        // true returned, which makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WrapList wrapList = this.wrapList;
        io.reactivex.functions.Consumer viewModelOnClickEventCommand = null;
        ObservableField<String> viewModelSearchKeyword = null;
        HomeViewModel viewModel = this.viewModel;
        String viewModelSearchKeywordGet = null;
        io.reactivex.functions.Consumer<CommandEntity> viewModelCommandConsumer = null;

        // 0xf is any of the four bits. The sub-masks are 0xe (list, view model, full) for the
        // click command, 0xd (keyword, view model, full) for the search text, and 0xc (view model,
        // full) for the enter-key consumer.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.onClickEventCommand
                    viewModelOnClickEventCommand = viewModel.getOnClickEventCommand();
                }
            }
            // A keyword change alone (0x1) enters this branch but neither the 0xe nor the 0xc
            // branch, so typing only refreshes the EditText text.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.searchKeyword
                    viewModelSearchKeyword = viewModel.searchKeyword;
                }
                // Registering on each viewModel change moves the listener to the current
                // searchKeyword field.
                updateRegistration(0, viewModelSearchKeyword);

                // A null viewModel or a null field leaves the text null. Passing null to
                // updateRegistration drops any earlier listener on slot 0.
                if (viewModelSearchKeyword != null) {
                    // read viewModel.searchKeyword.get()
                    viewModelSearchKeywordGet = viewModelSearchKeyword.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.commandConsumer
                    viewModelCommandConsumer = viewModel.commandConsumer;
                }
            }
        }

        // A new wrapList also resends the click command here; that command is null when no view
        // model is set.
        if ((dirtyFlags & 0xeL) != 0) {

            RecyclerBindingAdapter.setData(this.recyclerView, wrapList, viewModelOnClickEventCommand);
        }
        // If the field holds "abc" and the EditText already shows "abc",
        // TextViewBindingAdapter.setText changes nothing, which stops the echo from the inverse
        // listener from looping.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchKeywordGet);
        }
        // Runs only when the view model or a full rebind is dirty. The enter key goes to
        // commandConsumer, and the button goes to the same onClickEventCommand the list uses.
        if ((dirtyFlags & 0xcL) != 0) {

            EditViewBindingAdapter.onEnterKeyDown(this.searchInput, viewModelCommandConsumer);
            ViewBindingAdapter.onClick(this.searchButton, viewModelOnClickEventCommand);
        }
        // The watcher carries only the inverse listener and depends on no variable, so it is
        // installed just on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, searchInputandroidTextAttrChanged);
        }
    }
    /**
     * This is the view-to-model half of the two-way binding: each edit copies the EditText text
     * into viewModel.searchKeyword.
     */
    private InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        // viewModel is read at edit time from the binding, so a view model set after the watcher
        // was installed is still the one updated.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchKeyword.get()
            String searchInputTextString = TextViewBindingAdapter.getTextString(searchInput);
            // viewModel
            HomeViewModel viewModel = RecommendHeadBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchKeyword
            ObservableField<String> viewModelSearchKeyword = null;
            // viewModel.searchKeyword != null
            boolean viewModelSearchKeywordJavaLangObjectNull = false;



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // If there is no viewModel or no searchKeyword field, the typed text is not stored.
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.searchKeyword
                    viewModelSearchKeyword = viewModel.searchKeyword;

                    viewModelSearchKeywordJavaLangObjectNull = (viewModelSearchKeyword) != (null);
                    if (viewModelSearchKeywordJavaLangObjectNull) {




                        // Setting the field triggers onChangeViewModelSearchKeyword, which schedules a
                        // rebind that writes the same text back into searchInput.
                        viewModelSearchKeyword.set(searchInputTextString);
                    }
                }
        }
    };
    @NonNull
    public static RecommendHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the head layout's tag; otherwise a RuntimeException reports the tag
        // that was found.
        if (!"layout/item_recommend_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendHeadBinding(bindingComponent, view);
    }
}
