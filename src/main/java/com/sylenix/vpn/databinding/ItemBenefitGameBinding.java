/*
 * Binds a score display from one view model: three auto-scroll views for the hundreds, tens and
 * ones digits, a price text with the total score, and a shared select listener. Four view-model
 * values are observed through registration slots 0 to 3: the total score and three digit fields. A
 * change in any of them sets its own dirty bit (1, 2, 4, 8), and a rebind follows. Bit 16 marks a
 * new view model and bit 32 a full refresh. Each binding step runs when its own bit or either of
 * those is set.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.calnemex.ui.tv.SingleCenterTextView;
import com.sylenix.vpn.R;
import com.sylenix.vpn.bindingadapter.AutoScrollBindingAdapter;
import com.sylenix.vpn.ui.widget.AutoScrollView;
import com.sylenix.vpn.viewmodel.BenefitCenterViewModule;

public class ItemBenefitGameBinding extends ViewDataBinding {
    @NonNull
    public final AutoScrollView firstScroll;
    @NonNull
    public final AutoScrollView secondScroll;
    @NonNull
    public final AutoScrollView thirdScroll;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View headDivider;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final SingleCenterTextView priceText;
    private long dirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The head and bottom dividers carry ids, not binding tags, so these entries place them at
     * indices 5 and 6 of the mapped array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private BenefitCenterViewModule viewModel;

    static {
        sViewsWithIds.put(R.id.head, 5);
        sViewsWithIds.put(R.id.bottom, 6);
    }

    public ItemBenefitGameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves four observable slots, matching the four cases handled in
        // onFieldChange.
        super(bindingComponent, root, 4);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.firstScroll = (AutoScrollView) bindings[2];
        this.firstScroll.setTag(null);
        this.secondScroll = (AutoScrollView) bindings[3];
        this.secondScroll.setTag(null);
        this.thirdScroll = (AutoScrollView) bindings[4];
        this.thirdScroll.setTag(null);
        // The dividers were found by id, so their tags are left as they are.
        this.bottomDivider = (View) bindings[6];
        this.headDivider = (View) bindings[5];
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.priceText = (SingleCenterTextView) bindings[1];
        this.priceText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is the highest of the six in use and appears in every mask below. A full
            // refresh therefore runs every read and every view update, including the coin
            // drawable, which needs bit 32 alone.
            this.dirtyFlags = 32L;

        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            this.setViewModel((BenefitCenterViewModule) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BenefitCenterViewModule viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in every mask except the drawable's. A new view model therefore rereads
            // all four values, moves the registrations to its fields and replaces the listener.
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateRegistration in executeBindings: slot 0 is the
        // total score, and slots 1 to 3 are the ones, hundreds and tens fields.
        switch (localFieldId) {
            case 0:
                return this.onCountChanged((ObservableInt) object, fieldId);
            case 1:
                return this.onFirstTextChanged((ObservableField) object, fieldId);
            case 2:
                return this.onSecondTextChanged((ObservableField) object, fieldId);
            case 3:
                return this.onThirdTextChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onCountChanged(ObservableInt observableInt, int fieldId) {
        // Only field id 0, a change to the whole value, sets the bit. Any other id returns false
        // and asks for no rebind.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;

                return true;
            }
        }
    }

    private boolean onFirstTextChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;

                return true;
            }
        }
    }

    private boolean onSecondTextChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4L;

                return true;
            }
        }
    }

    private boolean onThirdTextChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8L;

                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int count = 0;
        String priceTextValueOf = null;
        AutoScrollView.onSelectListener viewModelSelectListener = null;
        ObservableInt totalScore = null;
        String viewModelScoreOnesGet = null;
        BenefitCenterViewModule viewModel = this.viewModel;
        String viewModelScoreHundredsGet = null;
        String viewModelScoreTensGet = null;

        // 63 is the union of all six bits, so this block is entered whenever anything is pending.
        if ((63L & dirtyFlags) != 0L) {
            String countValueOf;
            // 49 is 32 | 16 | 1. Example: a total score of 120 gives count 120 and price text "
            // 120". A missing view model or score leaves count 0 and the text " 0".
            if ((49L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    totalScore = viewModel.totalScore;
                }

                // Registering here ties slot 0 to the current score object. Passing null drops the
                // earlier observer, so a replaced view model's score stops triggering rebinds.
                this.updateRegistration(0, totalScore);
                if (totalScore != null) {
                    count = totalScore.get();
                }

                countValueOf = String.valueOf(count);
                priceTextValueOf = " " + countValueOf;
            }

            // 50 is 32 | 16 | 2, for the ones field in slot 1. Masks 52 and 56 below do the same
            // for hundreds (slot 2) and tens (slot 3).
            if ((50L & dirtyFlags) != 0L) {
                ObservableField<String> scoreField = null;
                if (viewModel != null) {
                    scoreField = viewModel.scoreOnes;
                }

                this.updateRegistration(1, scoreField);
                if (scoreField != null) {
                    viewModelScoreOnesGet = scoreField.get();
                }
            }

            if ((52L & dirtyFlags) != 0L) {
                ObservableField<String> scoreField = null;
                if (viewModel != null) {
                    scoreField = viewModel.scoreHundreds;
                }

                this.updateRegistration(2, scoreField);
                if (scoreField != null) {
                    viewModelScoreHundredsGet = scoreField.get();
                }
            }

            if ((56L & dirtyFlags) != 0L) {
                ObservableField<String> scoreField = null;
                if (viewModel != null) {
                    scoreField = viewModel.scoreTens;
                }

                this.updateRegistration(3, scoreField);
                if (scoreField != null) {
                    viewModelScoreTensGet = scoreField.get();
                }
            }

            // The listener is not observed, so it is read only on a full refresh or a new view
            // model (mask 48 = 32 | 16).
            if ((48L & dirtyFlags) != 0L && viewModel != null) {
                viewModelSelectListener = viewModel.selectListener;
            }
        }

        if ((48L & dirtyFlags) != 0L) {
            // All three scroll views share the one listener, which is null when no view model is
            // set.
            AutoScrollBindingAdapter.setSelectListener(this.firstScroll, viewModelSelectListener);
            AutoScrollBindingAdapter.setSelectListener(this.secondScroll, viewModelSelectListener);
            AutoScrollBindingAdapter.setSelectListener(this.thirdScroll, viewModelSelectListener);
        }

        if ((52L & dirtyFlags) != 0L) {
            // Digits run from high to low, left to right: hundreds in the first scroll, tens in
            // the second, ones in the third. For example, a tens change alone (bit 8) updates only
            // the second scroll.
            AutoScrollBindingAdapter.setText(this.firstScroll, viewModelScoreHundredsGet);
        }

        if ((56L & dirtyFlags) != 0L) {
            AutoScrollBindingAdapter.setText(this.secondScroll, viewModelScoreTensGet);
        }

        if ((50L & dirtyFlags) != 0L) {
            AutoScrollBindingAdapter.setText(this.thirdScroll, viewModelScoreOnesGet);
        }

        if ((49L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceTextValueOf);
        }

        if ((32L & dirtyFlags) != 0L) {
            // Only a full refresh sets this drawable, since it does not depend on the view model.
            this.priceText.setDrawableLeft(R.mipmap.ic_mars_coin);
        }

    }

    @NonNull
    public static ItemBenefitGameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, including none, throws.
        if (!"layout/item_benefit_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemBenefitGameBinding(bindingComponent, view);
        }
    }
}
