/*
 * Binds the fragment_mine layout to a user entity, a logged-in flag and a view model. The user
 * entity fills the nickname, avatar, time left, surplus flow and the e-mail item's right text; the
 * flag shows or removes the bind item; the view model's onClickEventCommand goes to all nine menu
 * items. Each setter stores its value, sets one dirty bit, notifies property listeners and
 * requests a rebind, and invalidateAll sets bit 8, which also formats the about-us text.
 * executeBindings reads and clears the bits under the lock, derives every value first, then writes
 * only the views whose masks match.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnemex.basemodule.base.BaseViewModule;
import com.sylenix.vpn.R;
import com.sylenix.vpn.entity.user.UserEntity;

public class MineBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final com.calnemex.ui.tv.IconTextView aboutUs;
    @NonNull
    public final com.calnemex.ui.tv.IconTextView shareItem;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final com.calnemex.ui.tv.IconTextView bindItem;
    @NonNull
    public final com.calnemex.ui.tv.IconTextView logoutItem;
    @NonNull
    public final com.calnemex.ui.tv.IconTextView emailItem;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final com.calnemex.ui.tv.IconTextView contactItem;
    @NonNull
    public final com.calnemex.ui.tv.IconTextView versionItem;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final com.calnemex.ui.tv.IconTextView feedbackItem;
    @NonNull
    public final View line;
    @NonNull
    private final TextView timeLeft;
    @NonNull
    private final TextView surplusFlow;
    @NonNull
    public final com.calnemex.ui.tv.IconTextView settingsItem;
    @Nullable
    private UserEntity userEntity;
    @Nullable
    private boolean loggedIn;
    @Nullable
    private BaseViewModule viewModel;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the divider line is found by id, at slot 14; slots 1 to 13 are the expression-bound
        // views and slot 0 is the root, 15 slots in all.
        sViewsWithIds.put(R.id.line, 14);
    }

    public MineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] objs = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // setTag(null) on each expression-bound view clears the tag mapBindings used to find it;
        // the line at slot 14 was found by id and keeps its tag.
        this.aboutUs = (com.calnemex.ui.tv.IconTextView) objs[13];
        this.aboutUs.setTag(null);
        this.shareItem = (com.calnemex.ui.tv.IconTextView) objs[5];
        this.shareItem.setTag(null);
        this.root = (LinearLayout) objs[0];
        this.root.setTag(null);
        this.bindItem = (com.calnemex.ui.tv.IconTextView) objs[7];
        this.bindItem.setTag(null);
        this.logoutItem = (com.calnemex.ui.tv.IconTextView) objs[8];
        this.logoutItem.setTag(null);
        this.emailItem = (com.calnemex.ui.tv.IconTextView) objs[10];
        this.emailItem.setTag(null);
        this.nickname = (TextView) objs[1];
        this.nickname.setTag(null);
        this.contactItem = (com.calnemex.ui.tv.IconTextView) objs[6];
        this.contactItem.setTag(null);
        this.versionItem = (com.calnemex.ui.tv.IconTextView) objs[11];
        this.versionItem.setTag(null);
        this.avatar = (ImageView) objs[2];
        this.avatar.setTag(null);
        this.feedbackItem = (com.calnemex.ui.tv.IconTextView) objs[12];
        this.feedbackItem.setTag(null);
        this.line = (View) objs[14];
        this.timeLeft = (TextView) objs[3];
        this.timeLeft.setTag(null);
        this.surplusFlow = (TextView) objs[4];
        this.surplusFlow.setTag(null);
        this.settingsItem = (com.calnemex.ui.tv.IconTextView) objs[9];
        this.settingsItem.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 1 user entity, 2 logged-in flag, 4 view model, 8 full refresh. The masks below
            // each pair one of the first three with 8: 9, 10 and 12.
            this.mDirtyFlags = 8L;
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
        // Ids 2, 7 and 9 select the user entity, the flag and the view model; a value of the wrong
        // type throws ClassCastException, and any other id returns false.
        if (2 == variableId) {
            this.setUserEntity((UserEntity)variable);
        }
        else if (7 == variableId) {
            this.setLoggedIn((boolean)variable);
        }
        else if (9 == variableId) {
            this.setViewModel((BaseViewModule)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Changes made inside the entity afterwards set no dirty bit, as onFieldChange tracks no
     * fields; only another setter call or invalidateAll refreshes the views.
     */
    public void setUserEntity(@Nullable UserEntity userEntity) {
        this.userEntity = userEntity;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(@Nullable BaseViewModule viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(9);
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
            this.mDirtyFlags = 0;
        }
        // Every derived value starts at null, false or 0 and is computed only when its mask
        // matches.
        java.lang.String textUtilsIsEmptyUserEntityEmailAddressJavaLangStringEmailItemResourcesStringHadBind = null;
        java.lang.String aboutUsResourcesGetStringIdAboutMeAboutUsResourcesGetStringIdAppNam = null;
        java.lang.String userEntityTimeLeftFormatJavaLangString = null;
        java.lang.String userEntityEmailAddressJavaLangString = null;
        java.lang.String userEntitySurplusFlowFormatJavaLangString = null;
        int loggedInViewVISIBLEViewGONE = 0;
        com.sylenix.vpn.entity.user.UserEntity userEntity = this.userEntity;
        boolean textUtilsIsEmptyUserEntityEmailAddress = false;
        java.lang.String textUtilsIsEmptyUserEntityEmailAddressUserEntityNameUserEntityEmailAddress = null;
        // Each field is read once, so all derived values in this pass use the same inputs.
        boolean loggedIn = this.loggedIn;
        com.calnemex.basemodule.base.BaseViewModule viewModel = this.viewModel;
        java.lang.String userEntityHeadUrlJavaLangString = null;
        if ((dirtyFlags & 9L) != 0) {
            // A null user entity leaves all four strings null, so the e-mail counts as empty
            // below.
            if(userEntity != null) {
                // read userEntity.timeLeftFormat
                userEntityTimeLeftFormatJavaLangString = userEntity.getTimeLeftFormat();
                // read userEntity.emailAddress
                userEntityEmailAddressJavaLangString = userEntity.getEmailAddress();
                // read userEntity.surplusFlowFormat
                userEntitySurplusFlowFormatJavaLangString = userEntity.getSurplusFlowFormat();
                // read userEntity.headUrl
                userEntityHeadUrlJavaLangString = userEntity.getHeadUrl();
            }
            // TextUtils.isEmpty treats both null and "" as empty.
            textUtilsIsEmptyUserEntityEmailAddress = TextUtils.isEmpty(userEntityEmailAddressJavaLangString);
            if((dirtyFlags & 9L) != 0) {
                // Bit 128 lives only in the local copy and is checked below to choose the name.
                if(textUtilsIsEmptyUserEntityEmailAddress) {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                }
                else {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                }
            }
            textUtilsIsEmptyUserEntityEmailAddressJavaLangStringEmailItemResourcesStringHadBind = (textUtilsIsEmptyUserEntityEmailAddress) ? "" : this.emailItem.getResources().getString(R.string.had_bind);
        }
        if ((dirtyFlags & 10L) != 0) {
            if((dirtyFlags & 10L) != 0) {
                if(loggedIn) {
                    dirtyFlags |= 32L;
                }
                else {
                    dirtyFlags |= 16L;
                }
            }
            // Logged out removes the bind item with GONE; logged in shows it. Bits 16
            // and 32 are not read again.
            loggedInViewVISIBLEViewGONE = (loggedIn) ? View.VISIBLE : View.GONE;
        }
        io.reactivex.functions.Consumer viewModelOnClickEventCommand = null;
        // Mask 12 is bits 4 and 8. A null view model leaves the command null, and that null is
        // then passed to all nine click adapters.
        if ((dirtyFlags & 12L) != 0) {
            if(viewModel != null) {
                viewModelOnClickEventCommand = viewModel.onClickEventCommand;
            }
        }
        // the name is only read when no e-mail address is bound
        if ((dirtyFlags & 128L) != 0) {
            // With a null user entity the nickname stays null even though bit 128 is set.
            if(userEntity != null) {
                textUtilsIsEmptyUserEntityEmailAddressUserEntityNameUserEntityEmailAddress = userEntity.getName();
            }
        }
        if ((dirtyFlags & 9L) != 0) {
            if(!textUtilsIsEmptyUserEntityEmailAddress) {
                textUtilsIsEmptyUserEntityEmailAddressUserEntityNameUserEntityEmailAddress = userEntityEmailAddressJavaLangString;
            }
        }
        else {
            textUtilsIsEmptyUserEntityEmailAddressUserEntityNameUserEntityEmailAddress = null;
        }
        // Bit 8 is set only by invalidateAll, so the about-us text, built from resources alone, is
        // formatted with the app name once per full refresh and not on variable changes.
        if ((dirtyFlags & 8L) != 0) {
            aboutUsResourcesGetStringIdAboutMeAboutUsResourcesGetStringIdAppNam = this.aboutUs.getResources().getString(R.string.about_me, this.aboutUs.getResources().getString(R.string.app_name));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aboutUs, aboutUsResourcesGetStringIdAboutMeAboutUsResourcesGetStringIdAppNam);
        }
        if ((dirtyFlags & 12L) != 0) {
            // All nine items receive the same command object.
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.aboutUs, viewModelOnClickEventCommand);
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.shareItem, viewModelOnClickEventCommand);
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.bindItem, viewModelOnClickEventCommand);
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.logoutItem, viewModelOnClickEventCommand);
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.emailItem, viewModelOnClickEventCommand);
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.contactItem, viewModelOnClickEventCommand);
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.versionItem, viewModelOnClickEventCommand);
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.feedbackItem, viewModelOnClickEventCommand);
            com.calnemex.basedatabinding.bindingadapter.ViewBindingAdapter.onClick(this.settingsItem, viewModelOnClickEventCommand);
        }
        if ((dirtyFlags & 10L) != 0) {
            // Only the bind item depends on the flag; the other items keep their layout
            // visibility.
            this.bindItem.setVisibility(loggedInViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 9L) != 0) {
            // All five user-derived values are written together whenever bit 1 or 8 is set, even
            // if only one of them changed.
            this.emailItem.setRight_text(textUtilsIsEmptyUserEntityEmailAddressJavaLangStringEmailItemResourcesStringHadBind);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, textUtilsIsEmptyUserEntityEmailAddressUserEntityNameUserEntityEmailAddress);
            // The head URL, null without a user, goes to the image adapter with the default avatar
            // resource in two argument slots and fixed constants in the rest.
            com.calnemex.basedatabinding.bindingadapter.ImageBindingAdapter.setImage(this.avatar, userEntityHeadUrlJavaLangString, 0f, true, 0, R.mipmap.ic_avatar_default, R.mipmap.ic_avatar_default, true, 0f, 0, false, 0, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeLeft, userEntityTimeLeftFormatJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.surplusFlow, userEntitySurplusFlowFormatJavaLangString);
        }

    }

    @NonNull
    public static MineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries the fragment_mine_0 layout tag.
        if (!"layout/fragment_mine_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new MineBinding(bindingComponent, view);
    }
}
