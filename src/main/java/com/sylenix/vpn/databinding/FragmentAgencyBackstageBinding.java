/*
 * Gives typed access to the agency back office fragment's tip text and its three action views,
 * under a LinearLayout root. bindFragmentAgencyBackstage guards the root tag. The constructor maps
 * five views, clears the tags it relied on and requests a rebind. The binding has no variables, so
 * executeBindings only resets the dirty flag, and callers drive every view through the public
 * fields.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylenix.vpn.R;

/**
 * Binds the agency back office: the not-an-agency tip and the three actions.
 */
public class FragmentAgencyBackstageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView notAgencyTipsText;
    @NonNull
    public final TextView applyButton;
    @NonNull
    public final TextView exchangedCodeText;
    @NonNull
    public final TextView validExchangeCodeText;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Every bit starts set, so the binding is pending from construction until executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three actions are found by id, in slots 2, 3 and 4. Slot 1 holds the tip text, which
        // is located by its binding tag.
        sViewsWithIds.put(R.id.apply_exchange_code, 2);
        sViewsWithIds.put(R.id.exchanged_code, 3);
        sViewsWithIds.put(R.id.valid_exchange_code, 4);
    }

    public FragmentAgencyBackstageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots: the root, the tip text and the three actions.
        Object[] views = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.notAgencyTipsText = (TextView) views[1];
        // The tip text's binding tag is cleared now that mapping is done; the id-mapped actions
        // never had one.
        this.notAgencyTipsText.setTag(null);
        this.applyButton = (TextView) views[2];
        this.exchangedCodeText = (TextView) views[3];
        this.validExchangeCodeText = (TextView) views[4];
        // This root is a LinearLayout, unlike the FrameLayout roots of the dialog bindings, and
        // the cast fails if the layout's root type differs.
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentAgencyBackstageBinding bindFragmentAgencyBackstage(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one without this tag, throws rather than being bound.
        if (!"layout/fragment_agency_backstage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAgencyBackstageBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this binding, so every call returns false and the value is
        // dropped.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
