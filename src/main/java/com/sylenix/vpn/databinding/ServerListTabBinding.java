/*
 * Shows a NodeBarEntity's title and score in a tab item; the score is formatted through a string
 * resource and shown with a fixed icon on its left. setNodeBar sets bit 0x1 and requests a rebind.
 * executeBindings rewrites both texts when bit 0x1 or the full-rebind bit 0x2 is set, and sets the
 * icon only on a full rebind because the icon does not depend on nodeBar.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnemex.basedatabinding.bindingadapter.TextBindingAdapter;
import com.sylenix.vpn.R;
import com.sylenix.vpn.entity.main.NodeBarEntity;

public class ServerListTabBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView scoreView;
    // variables
    @Nullable
    private NodeBarEntity nodeBar;
    /**
     * All bits start set; the constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public ServerListTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root 0, title 1, score 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.scoreView = (TextView) bindings[2];
        this.scoreView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setNodeBar((NodeBarEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNodeBar(@Nullable NodeBarEntity NodeBar) {
        this.nodeBar = NodeBar;
        synchronized (this) {
            // The bit is set under the monitor executeBindings uses, so a new nodeBar arriving
            // mid-pass is bound on the following pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NodeBarEntity nodeBar = this.nodeBar;

        int nodeBarScore = 0;
        String nodeBarTitle = null;
        String scoreViewResourcesStringEverydayDefaultNodeBarScore = null;

        // A null nodeBar gives a null title and a score of 0, so the score text is
        // R.string.everyday_default formatted with 0. A score of 35 would be formatted with 35.
        if ((dirtyFlags & 0x3L) != 0) {


            if (nodeBar != null) {
                // read nodeBar.title
                nodeBarTitle = nodeBar.getTitle();
                // read nodeBar.score
                nodeBarScore = nodeBar.getScore();
            }


            // read context.getResources().getString(R.string.everyday_default, nodeBar.score)
            scoreViewResourcesStringEverydayDefaultNodeBarScore = scoreView.getResources().getString(R.string.everyday_default, nodeBarScore);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, nodeBarTitle);
            TextViewBindingAdapter.setText(this.scoreView, scoreViewResourcesStringEverydayDefaultNodeBarScore);
        }
        // Runs after construction and after any later invalidateAll; setting a new nodeBar alone
        // (0x1) skips it. The icon size comes from the v_20 dimension of the score view's
        // resources.
        if ((dirtyFlags & 0x2L) != 0) {

            TextBindingAdapter.setDrawableLeft(this.scoreView, R.mipmap.ic_mars_coin, this.scoreView.getResources().getDimension(R.dimen.v_20));
        }
    }

    @NonNull
    public static ServerListTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind throws a RuntimeException naming the found tag unless the root carries this layout
        // tag.
        if (!"layout/item_server_list_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ServerListTabBinding(bindingComponent, view);
    }
}
