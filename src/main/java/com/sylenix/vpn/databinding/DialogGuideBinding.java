/*
 * Holds the guide dialog's views so code can reach them directly: the pager, two indicator views
 * and the enter text. It has no variables and no include, so a rebind only clears its single dirty
 * flag.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylenix.vpn.R;

/**
 * Binds the guide dialog: the page pager, two page indicators and the enter button.
 */
public class DialogGuideBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View firstIndicator;
    @NonNull
    public final View secondIndicator;
    @NonNull
    public final TextView enterText;
    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // No includes; only the pager and the enter text have ids, so the indicators are found
        // through their binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 1);
        sViewsWithIds.put(R.id.enter, 4);
    }

    public DialogGuideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five views by index: 0 is the root, 1 the pager, 2 and 3 the indicators, 4 the enter
        // text.
        Object[] views = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.viewPager = (ViewPager) views[1];
        this.firstIndicator = (View) views[2];
        // The binding tag used to find each indicator is cleared once it has been found.
        this.firstIndicator.setTag(null);
        this.secondIndicator = (View) views[3];
        this.secondIndicator.setTag(null);
        this.enterText = (TextView) views[4];
        this.rootLayout = (FrameLayout) views[0];
        // The root's layout marker tag is cleared; setRootTag then stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DialogGuideBinding bindDialogGuide(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the marker tag that data binding puts on this layout's root; any other view
        // throws.
        if (!"layout/dialog_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogGuideBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 marks a pass as pending, even though the pass has nothing to set.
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
        // With no include, only this binding's own flag counts.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears the flag.
            mDirtyFlags = 0L;
        }
    }
}
