/*
 * Binds an expandable question row. The question and answer text come from a QuestionEntity, the
 * click handler from QuestionListViewModule, and the open or closed state from comparing the row's
 * selectedPosition with the view model's observable expandedIndex. The caller sets question,
 * viewModel and selectedPosition. The binding also watches expandedIndex in slot 0, so one change
 * to that index re-evaluates each row registered with the same view model. Bits 0x1, 0x2, 0x4, 0x8
 * and 0x10 mark expandedIndex, question, viewModel, selectedPosition and a full refresh.
 * executeBindings tests masks of these bits to redo only the affected views.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylenix.vpn.entity.app.QuestionEntity;
import com.sylenix.vpn.viewmodel.QuestionListViewModule;

/**
 * Expandable question row; the answer is shown only when the row's selectedPosition equals
 * viewModel.expandedIndex.
 */
public class QuestionItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView answerView;
    @NonNull
    public final TextView questionView;
    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private QuestionEntity question;
    @Nullable
    private QuestionListViewModule viewModel;
    @Nullable
    private int selectedPosition;

    private long mDirtyFlags = -1L;

    public QuestionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot: local field 0 is viewModel.expandedIndex.
        super(bindingComponent, root, 1);
        // Three views are mapped: the root in slot 0, the question text in slot 1 and the answer
        // text in slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.answerView = (TextView)bindings[2];
        this.answerView.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.questionView = (TextView)bindings[1];
        this.questionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and lies inside every mask that executeBindings
                // checks: 0x1f, 0x12, 0x16 and 0x1d.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of question, 9 of viewModel, 6 of selectedPosition
        if (2 == variableId) {
            setQuestion((QuestionEntity) variable);
        }
        else if (9 == variableId) {
            setViewModel((QuestionListViewModule) variable);
        }
        else if (6 == variableId) {
            // The value is cast to int, so setVariable with id 6 expects a boxed Integer.
            setSelectedPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuestion(@Nullable QuestionEntity Question) {
        this.question = Question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(@Nullable QuestionListViewModule ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Marks 0x8, which among the narrower masks only 0x1d includes. The next pass therefore redoes
     * visibility and the arrow, but not the texts or the click handler.
     */
    public void setSelectedPosition(int SelectedPosition) {
        this.selectedPosition = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because slot 0 is only registered with viewModel.expandedIndex.
                return onExpandedIndexChange((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onExpandedIndexChange(android.databinding.ObservableInt ViewModelExpandedIndex, int fieldId) {
        switch (fieldId) {
            // 0: any property of the observed field changed
            case 0: {
                synchronized(this) {
                        // Only the expandedIndex bit is set, so as with selectedPosition, only the
                        // 0x1d work is redone.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock keeps a change made during binding for the
            // following pass.
            mDirtyFlags = 0;
        }
        java.lang.String questionAnswer = null;
        com.sylenix.vpn.entity.app.QuestionEntity question = this.question;
        int viewModelExpandedIndexGet = 0;
        com.sylenix.vpn.viewmodel.QuestionListViewModule viewModel = this.viewModel;
        int selectedPosition = this.selectedPosition;
        java.lang.String questionQuestion = null;
        io.reactivex.functions.Consumer onClickEventCommand = null;
        ObservableInt viewModelExpandedIndex = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x12 means question or full refresh, and the texts are read only then.
                if ((dirtyFlags & 0x12L) != 0) {
                        if (question != null) {
                            // read question.answer
                            questionAnswer = question.getAnswer();
                            // read question.question
                            questionQuestion = question.getQuestion();
                        }
                }
                // 0x16 adds viewModel because the click handler comes from the view model but is
                // bound together with the question it passes.
                if ((dirtyFlags & 0x16L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onClickEventCommand
                            onClickEventCommand = viewModel.getOnClickEventCommand();
                        }
                }
                // 0x1d covers expandedIndex, viewModel, selectedPosition and full refresh, which
                // are all the inputs of the open state. A new viewModel must also re-register slot
                // 0 with its own expandedIndex.
                if ((dirtyFlags & 0x1dL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.expandedIndex
                            viewModelExpandedIndex = viewModel.expandedIndex;
                        }
                        // Re-registering moves the listener to the current field, or drops it when
                        // the view model or the field is null.
                        updateRegistration(0, viewModelExpandedIndex);


                        // With a null viewModel or field, the index stays 0, so only the row at
                        // position 0 expands. For example, with expandedIndex 2, row 2 shows its answer
                        // and an up arrow, while row 3 hides its answer and shows a down arrow.
                        if (viewModelExpandedIndex != null) {
                            // read viewModel.expandedIndex.get()
                            viewModelExpandedIndexGet = viewModelExpandedIndex.get();
                        }
                }
        }

        boolean viewModelExpandedIndexSelectedPosition = false;
        int viewModelExpandedIndexSelectedPositionRMipmapIcArrowUpRMipmapIcArrowDown = 0;
        // These values are computed only on a 0x1d pass. On a pass with just 0x2 set, they keep
        // their defaults but are not applied, since the view updates below test the same mask.
        if ((dirtyFlags & 0x1dL) != 0) {


                // read (viewModel.expandedIndex.get()) == (selectedPosition)
                viewModelExpandedIndexSelectedPosition = (viewModelExpandedIndexGet) == (selectedPosition);
                if((dirtyFlags & 0x1dL) != 0) {
                    if(viewModelExpandedIndexSelectedPosition) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                // read (viewModelExpandedIndexSelectedPosition) ? (R.mipmap.ic_arrow_up) : (R.mipmap.ic_arrow_down)
                viewModelExpandedIndexSelectedPositionRMipmapIcArrowUpRMipmapIcArrowDown = viewModelExpandedIndexSelectedPosition ? com.sylenix.vpn.R.mipmap.ic_arrow_up : com.sylenix.vpn.R.mipmap.ic_arrow_down;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // GONE rather than INVISIBLE, so a closed row takes no space for its answer.
            this.answerView.setVisibility(viewModelExpandedIndexSelectedPosition ? android.view.View.VISIBLE : android.view.View.GONE);
            // The chosen mipmap id goes through a library conversion to a drawable, which is set
            // on the right side of the question text.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.questionView, com.calnemex.basedatabinding.conversion.ImageViewConversion.convertColorToDrawable(viewModelExpandedIndexSelectedPositionRMipmapIcArrowUpRMipmapIcArrowDown));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The answer text is written even while hidden, so expanding a row needs only the
            // visibility change.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.answerView, questionAnswer);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.questionView, questionQuestion);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The library onClick adapter receives both the view model's command and the question,
            // so a rebind is needed when either one changes.
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.questionView, onClickEventCommand, question);
        }
    }

    @NonNull
    public static QuestionItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries the question item layout's tag.
        if (!"layout/item_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.expandedIndex
        flag 1 (0x2L): question
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): selectedPosition
        flag 4 (0x10L): null
    flag mapping end*/
}
