/*
 * Renders one sign-in day: a CheckedTextView that is checked when the day is signed and shows the
 * day number only when unsigned, plus a point count whose color follows the signed state.
 * setSignDay sets bit 0x1 and schedules a rebind. executeBindings reads signed and point, then
 * adds local branch bits that decide whether the day must be read, and then writes all views. bind
 * checks the root's layout tag first.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylenix.vpn.R;
import com.sylenix.vpn.entity.benefit.SignDayEntity;

public class SignDayItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final CheckedTextView checkBox;
    @NonNull
    private final TextView pointView;
    // variables
    @Nullable
    private SignDayEntity signDay;
    /**
     * All bits start set, and invalidateAll narrows them to 0x2. Bits 0x4 to 0x20 are never stored
     * here; they are set only on the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SignDayItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root 0, check box 1, point view 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (CheckedTextView) bindings[1];
        this.checkBox.setTag(null);
        this.pointView = (TextView) bindings[2];
        this.pointView.setTag(null);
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
        // Accepts only id 2; any other id returns false.
        if (2 == variableId) {
            setSignDay((SignDayEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSignDay(@Nullable SignDayEntity SignDay) {
        this.signDay = SignDay;
        synchronized (this) {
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
        SignDayEntity signDay = this.signDay;

        boolean signDaySigned = false;
        String signDayDayString = null;
        int pointViewColorColorPrimaryPointViewColorTextGrayColor = 0;
        int signDayPoint = 0;
        String signDayPointString = null;
        int signDayDay = 0;
        String checkBoxText = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null signDay counts as unsigned with 0 points, so the check box is unchecked and
            // the point view shows "0" in text_gray_color.
            if (signDay != null) {
                // read signDay.signed
                signDaySigned = signDay.isSigned();
                // read signDay.point
                signDayPoint = signDay.getPoint();
            }
            // Records which side of the signed choice is taken: 0x8 and 0x20 when signed, 0x4 and
            // 0x10 when unsigned. Only 0x10 is tested later, to decide whether the day is needed.
            if ((dirtyFlags & 0x3L) != 0) {
                if (signDaySigned) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


            // read signDay.signed ? @color/colorPrimary : @color/text_gray_color
            pointViewColorColorPrimaryPointViewColorTextGrayColor = signDaySigned ? getColorFromResource(pointView, R.color.colorPrimary) : getColorFromResource(pointView, R.color.text_gray_color);
            // read "" + signDay.point
            signDayPointString = "" + signDayPoint;
        }
        // The day is read only when unsigned, so a signed entry never calls getDay. An unsigned
        // day 3 yields "3" for the check box.
        if ((dirtyFlags & 0x10L) != 0) {

            if (signDay != null) {
                // read signDay.day
                signDayDay = signDay.getDay();
            }


            // read "" + signDay.day
            signDayDayString = "" + signDayDay;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // a signed day shows no day number
            checkBoxText = signDaySigned ? "" : signDayDayString;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // For a signed entry with 5 points, the box is checked with empty text and the point
            // view shows "5" in colorPrimary.
            this.checkBox.setChecked(signDaySigned);
            TextViewBindingAdapter.setText(this.checkBox, checkBoxText);
            this.pointView.setTextColor(pointViewColorColorPrimaryPointViewColorTextGrayColor);
            TextViewBindingAdapter.setText(this.pointView, signDayPointString);
        }
    }

    @NonNull
    public static SignDayItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Unless the root's tag is this layout tag, bind throws a RuntimeException with the tag it
        // found.
        if (!"layout/item_sign_day_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SignDayItemBinding(bindingComponent, view);
    }
}
