/*
 * Binds the invite-friend screen. It exposes the reward, code, friend, coin and enter text views,
 * keeps two private text views that receive formatted resource strings, and nests the toolbar
 * binding. The constructor maps nine slots from the inflated tree; invalidateAll then sets the
 * single dirty bit and schedules a rebind. executeBindings is the only place that writes text:
 * while bit 1 is set it fills both private views, then forwards the pass to the toolbar. No setter
 * sets that bit, so the texts are rewritten only after invalidateAll.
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

import com.calnemex.basemodule.databinding.LayoutToolbarBinding;
import com.sylenix.vpn.R;

public class InviteFriendActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView enter;
    @NonNull
    public final TextView invitedFriend;
    @Nullable
    private final LayoutToolbarBinding toolbar;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView inviteCodeDetail;
    @NonNull
    private final TextView receivedCoinText;
    @NonNull
    public final TextView myInviteCode;
    @NonNull
    public final TextView receivedMarsCoin;
    @NonNull
    public final TextView rewardNum;

    static {
        // Nine slots: the root at 0, the two private text views with binding expressions at 1 and
        // 2, the toolbar include at 3, and five views found by id at 4 through 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rewardNum, 4);
        sViewsWithIds.put(R.id.my_invite_code, 5);
        sViewsWithIds.put(R.id.invited_friend, 6);
        sViewsWithIds.put(R.id.received_mars_coin, 7);
        sViewsWithIds.put(R.id.enter, 8);
    }

    public InviteFriendActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        Object[] views = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.enter = (TextView) views[8];
        this.invitedFriend = (TextView) views[6];
        this.toolbar = (LayoutToolbarBinding) views[3];
        // Attaching the toolbar as a contained binding makes its pending state part of this
        // binding's state.
        setContainedBinding(this.toolbar);
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        // Slots 1 and 2 are located by binding tags, so those plain tags are cleared after
        // mapping, just as the root's is.
        this.inviteCodeDetail = (TextView) views[1];
        this.inviteCodeDetail.setTag(null);
        this.receivedCoinText = (TextView) views[2];
        this.receivedCoinText.setTag(null);
        this.myInviteCode = (TextView) views[5];
        this.receivedMarsCoin = (TextView) views[7];
        this.rewardNum = (TextView) views[4];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static InviteFriendActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact marker is accepted. A missing or different tag
        // throws, and the message includes the tag it found.
        if ("layout/activity_invite_friend_0".equals(view.getTag())) {
            return new InviteFriendActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 guarantees that the next executeBindings rewrites both formatted
            // texts. Invalidating the toolbar as well refreshes the whole screen.
            this.mDirtyFlags = 1L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The screen still counts as pending while either this binding's flags or the toolbar's
        // are non-zero.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for every id and stores nothing, since no variables exist here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a concurrent invalidateAll is not
            // lost between the read and the reset.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Worked case: straight after construction the flags are 1, so 1 & 1 is non-zero and both
        // texts are set. A later pass with the flags at 0 skips them and only forwards to the
        // toolbar.
        if ((1L & dirtyFlags) != 0L) {
            // The detail text is the invite_code_detail_default format string with the app_name
            // string passed as its argument. Both come from the view's own resources, so they
            // follow the current configuration.
            TextViewBindingAdapter.setText(this.inviteCodeDetail, this.inviteCodeDetail.getResources().getString(R.string.invite_code_detail_default, new Object[]{this.inviteCodeDetail.getResources().getString(R.string.app_name)}));
            // Same pattern: the received_coin_default format string is filled with the coin
            // string.
            TextViewBindingAdapter.setText(this.receivedCoinText, this.receivedCoinText.getResources().getString(R.string.received_coin_default, new Object[]{this.receivedCoinText.getResources().getString(R.string.coin)}));
        }
        // Runs the toolbar's pending bindings after this binding's own, so one pass updates the
        // whole screen.
        executeBindingsOn(this.toolbar);
    }
}
