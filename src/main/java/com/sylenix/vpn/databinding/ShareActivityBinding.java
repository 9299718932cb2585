/*
 * Binds the share screen: a body layout, a text view, an enter text view, the included toolbar and
 * a private image view whose picture comes from an image URL variable. Setting the URL through
 * setVariable or setImageUrl sets dirty bit 1, announces the change and schedules a rebind;
 * invalidateAll uses bit 2. executeBindings loads the image through ImageBindingAdapter whenever
 * either bit is set, then forwards the pass to the toolbar binding.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnemex.basedatabinding.bindingadapter.ImageBindingAdapter;
import com.calnemex.basemodule.databinding.LayoutToolbarBinding;
import com.sylenix.vpn.R;

public class ShareActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout body;
    @NonNull
    public final TextView enter;
    /**
     * Holds the last URL passed in, which may be null, and is read by executeBindings on each
     * rebind.
     */
    @Nullable
    private String imageUrl;
    @Nullable
    private final LayoutToolbarBinding toolbar;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView image;
    @NonNull
    public final TextView text;

    static {
        // Six slots: the root at 0, the image (tagged because it has an expression) at 1, the
        // toolbar include at 2, and the body, text and enter views found by id at 3 through 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.enter, 5);
    }

    public ShareActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        Object[] views = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.body = (LinearLayout) views[3];
        this.enter = (TextView) views[5];
        this.toolbar = (LayoutToolbarBinding) views[2];
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) views[1];
        // The image's plain tag is cleared after mapping, as the root's is, because it only served
        // to locate the view.
        this.image.setTag(null);
        this.text = (TextView) views[4];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static ShareActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from this marker, or has no tag, makes bind throw.
        if ("layout/activity_share_0".equals(view.getTag())) {
            return new ShareActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh marker, kept separate from the URL's bit 1 so that each
            // can set off the image load independently.
            this.mDirtyFlags = 2L;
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
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 8 is handled, and its value is cast to String, which throws ClassCastException
        // for other types. Other ids return false.
        if (8 == variableId) {
            setImageUrl((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            // The flag is raised under the same lock that executeBindings uses to reset it, so the
            // change cannot slip between that pass's read and its reset.
            this.mDirtyFlags |= 1L;
        }
        // Notifies property listeners with the same id that setVariable uses, then schedules the
        // rebind that will apply the URL.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The field is read after the flags are reset. A URL set meanwhile is applied in this pass
        // and again in the one its own rebind request causes.
        String imageUrl = this.imageUrl;
        // Mask 3 covers both bits. For example, after setImageUrl the flags are 1 and 1 & 3 = 1,
        // so the image loads; after invalidateAll they are 2 and 2 & 3 = 2, which reloads the
        // current URL, even a null one.
        if ((3 & dirtyFlags) != 0) {
            ImageBindingAdapter.setImage(this.image, imageUrl, 0.0f, false, 0, 0, 0, false, 0.0f, 0, false, 0, 0);
        }
        // The toolbar's bindings run whether or not the image was reloaded.
        executeBindingsOn(this.toolbar);
    }
}
