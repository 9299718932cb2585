/*
 * Fills a recommendation item from a RecommendEntity: title text, a cover image loaded from the
 * entity's URL, and source and read-count lines formatted through string resources. setRecommend
 * stores the entity, sets bit 0x1 and schedules a rebind. executeBindings reads the entity once
 * and updates all four views when that bit or the full-rebind bit 0x2 is set. The constructor's
 * invalidateAll makes the first pass a full bind, and bind checks the root's layout tag before it
 * constructs.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnemex.basedatabinding.bindingadapter.ImageBindingAdapter;
import com.sylenix.vpn.R;
import com.sylenix.vpn.entity.main.RecommendEntity;

public class RecommendItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView coverImage;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView sourceView;
    @NonNull
    private final TextView readCountView;
    @NonNull
    public final TextView titleView;
    // variables
    @Nullable
    private RecommendEntity recommend;
    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x2, the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public RecommendItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, title 1, cover 2, source 3, read count 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sourceView = (TextView) bindings[3];
        this.sourceView.setTag(null);
        this.readCountView = (TextView) bindings[4];
        this.readCountView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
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
        // Only id 2 is accepted; any other id returns false so the caller knows nothing was set.
        if (2 == variableId) {
            setRecommend((RecommendEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecommend(@Nullable RecommendEntity Recommend) {
        this.recommend = Recommend;
        synchronized (this) {
            // Set under the lock shared with executeBindings, so a change made during a pass is
            // kept for the next one.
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
        // Takes the flags and zeroes them in one locked step; later changes set new bits and
        // request another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendEntity recommend = this.recommend;

        String recommendCoverUrl = null;
        int recommendTotalRead = 0;
        String readCountViewResourcesStringScanDefaultRecommendTotalRead = null;
        String recommendSource = null;
        String sourceViewResourcesStringResourceDefaultRecommendSource = null;
        String recommendTitle = null;

        // A null recommend leaves totalRead at 0 and the source, title and cover URL null. The
        // read-count line is then formatted with 0 and the source line with a null argument. A
        // totalRead of 1200 formats R.string.scan_default with 1200.
        if ((dirtyFlags & 0x3L) != 0) {


            if (recommend != null) {
                // read recommend.coverUrl
                recommendCoverUrl = recommend.getCoverUrl();
                // read recommend.totalRead
                recommendTotalRead = recommend.getTotalRead();
                // read recommend.source
                recommendSource = recommend.getSource();
                // read recommend.title
                recommendTitle = recommend.getTitle();
            }


            // read context.getResources().getString(R.string.scan_default, recommend.totalRead)
            readCountViewResourcesStringScanDefaultRecommendTotalRead = readCountView.getResources().getString(R.string.scan_default, recommendTotalRead);
            // read context.getResources().getString(R.string.resource_default, recommend.source)
            sourceViewResourcesStringResourceDefaultRecommendSource = sourceView.getResources().getString(R.string.resource_default, recommendSource);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The cover URL goes to ImageBindingAdapter.setImage with fixed arguments, including
            // R.drawable.shape_img_load in two positions; a null URL is passed on as is.
            ImageBindingAdapter.setImage(this.coverImage, recommendCoverUrl, 0.45592704F, true, 0, R.drawable.shape_img_load, R.drawable.shape_img_load, false, 0.0F, 0, false, 0, 0);
            TextViewBindingAdapter.setText(this.sourceView, sourceViewResourcesStringResourceDefaultRecommendSource);
            TextViewBindingAdapter.setText(this.readCountView, readCountViewResourcesStringScanDefaultRecommendTotalRead);
            TextViewBindingAdapter.setText(this.titleView, recommendTitle);
        }
    }

    @NonNull
    public static RecommendItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout tag makes bind throw a RuntimeException naming the tag it
        // saw.
        if (!"layout/item_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendItemBinding(bindingComponent, view);
    }
}
