/*
 * Binds the fragment_main_conn layout to two variables. A view model supplies onClickEventCommand
 * for the connect button and icon, and a tip string sets the tip's text and visibility. Each
 * setter stores its value, sets its own dirty bit, notifies property listeners and requests a
 * rebind; invalidateAll sets a third bit for a full refresh. executeBindings takes and clears the
 * bits under the lock and then updates only the views whose inputs changed. The other views are
 * found by id and exposed without bindings.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylenix.vpn.R;
import com.sylenix.vpn.ui.widget.ConnLayout;
import com.sylenix.vpn.viewmodel.MainConnViewModule;

public class MainConnBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView connectButton;
    @NonNull
    public final LinearLayout body;
    @NonNull
    public final TextView connectIcon;
    @NonNull
    public final TextView connFailTips;
    @NonNull
    public final TextView connInfo;
    @NonNull
    public final ConnLayout connLayout;
    @NonNull
    public final View line;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TextView state;
    @NonNull
    public final TextView tip;
    @NonNull
    public final TextView tips;
    @NonNull
    public final FrameLayout top;
    @Nullable
    private MainConnViewModule viewModel;
    @Nullable
    private String tipText;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 11 come from ids; slots 1 to 3, the icon, tip and button, are the
        // expression-bound views, and slot 0 is the root.
        sViewsWithIds.put(R.id.body, 4);
        sViewsWithIds.put(R.id.conn_layout, 5);
        sViewsWithIds.put(R.id.state, 6);
        sViewsWithIds.put(R.id.tips, 7);
        sViewsWithIds.put(R.id.conn_fail_tips, 8);
        sViewsWithIds.put(R.id.conn_info, 9);
        sViewsWithIds.put(R.id.top, 10);
        sViewsWithIds.put(R.id.line, 11);
    }

    public MainConnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is the total slot count, root included.
        Object[] objs = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.connectButton = (TextView) objs[3];
        this.connectButton.setTag(null);
        this.body = (LinearLayout) objs[4];
        this.connectIcon = (TextView) objs[1];
        this.connectIcon.setTag(null);
        this.connFailTips = (TextView) objs[8];
        this.connInfo = (TextView) objs[9];
        this.connLayout = (ConnLayout) objs[5];
        this.tip = (TextView) objs[2];
        this.tip.setTag(null);
        this.line = (View) objs[11];
        this.root = (RelativeLayout) objs[0];
        this.root.setTag(null);
        this.state = (TextView) objs[6];
        this.tips = (TextView) objs[7];
        this.top = (FrameLayout) objs[10];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 1 view model, 2 tip text, 4 full refresh. Bit 4 alone matches both masks 5 and
            // 6 in executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 9 is the view model and id 5 the tip text; a value of the wrong type throws
        // ClassCastException, and any other id returns false.
        if (9 == variableId) {
            this.setViewModel((MainConnViewModule)variable);
        }
        else if (5 == variableId) {
            this.setTipText((String)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MainConnViewModule viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setTipText(@Nullable String tipText) {
        this.tipText = tipText;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock lets a setter that runs during this pass flag its change for
            // the next pass.
            this.mDirtyFlags = 0;
        }
        io.reactivex.functions.Consumer viewModelOnClickEventCommand = null;
        MainConnViewModule viewModel = this.viewModel;
        String tipText = this.tipText;
        int textUtilsIsEmptyTipTextViewINVISIBLEViewVISIBLE = 0;
        boolean textUtilsIsEmptyTipText = false;
        // Mask 5 is bits 1 and 4. After setViewModel alone the flags are 1: 1&5 is set and 1&6 is
        // clear, so only the click handlers are rebound.
        if ((dirtyFlags & 5l) != 0) {
            // A null view model leaves the command null, and that null is then passed to both
            // click adapters.
            if(viewModel != null) {
                viewModelOnClickEventCommand = viewModel.onClickEventCommand;
            }
        }
        // Mask 6 is bits 2 and 4, so only a new tip text or a full refresh recomputes the tip.
        if ((dirtyFlags & 6l) != 0) {
            textUtilsIsEmptyTipText = TextUtils.isEmpty(tipText);
            if((dirtyFlags & 6l) != 0) {
                if(textUtilsIsEmptyTipText) {
                    dirtyFlags |= 16L;
                }
                else {
                    dirtyFlags |= 8L;
                }
            }
            // Empty text gives INVISIBLE, which keeps the tip's space; any other text gives
            // VISIBLE. For example, "" hides the tip and "Retry" shows it.
            textUtilsIsEmptyTipTextViewINVISIBLEViewVISIBLE = textUtilsIsEmptyTipText ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 5l) != 0) {
            // Button and icon receive the same command object.
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.connectButton, viewModelOnClickEventCommand);
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.connectIcon, viewModelOnClickEventCommand);
        }
        if ((dirtyFlags & 6l) != 0) {
            this.tip.setVisibility(textUtilsIsEmptyTipTextViewINVISIBLEViewVISIBLE);
            // Visibility is set before the text; both come from the single tipText read at the
            // start of this pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tip, tipText);
        }

    }

    @NonNull
    public static MainConnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries the fragment_main_conn_0 layout tag.
        if (!"layout/fragment_main_conn_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new MainConnBinding(bindingComponent, view);
    }
}
