/*
 * Built only through Build, whose span count and orientation both start at 1 and are copied into
 * the WrapList when create runs. RecyclerBindingAdapter reads the span count to choose a linear
 * list or a grid, and reads the orientation for the linear case.
 */
package com.calnemex.basemodule.entity.wrap;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;

import java.util.List;

/**
 * A row that holds a whole list of its own (shown in a nested RecyclerView).
 */
public class WrapList implements IBaseMulInterface {

    private final int layoutId;
    private final List<? extends IBaseMulInterface> list;
    private final int spanCount;
    private final int orientation;

    /**
     * Private, so a WrapList can only be made by Build.create.
     */
    private WrapList(Build build, int layoutId, List<? extends IBaseMulInterface> list) {
        this.layoutId = layoutId;
        this.list = list;
        // Copied at create, so changing the Build afterwards does not affect lists it has already
        // made.
        this.spanCount = build.spanCount;
        this.orientation = build.orientation;
    }

    public List<? extends IBaseMulInterface> getList() {
        return list;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public int getItemLayoutId() {
        return layoutId;
    }

    public static class Build {
        private int spanCount = 1;
        /**
         * 1 is RecyclerView's vertical orientation.
         */
        private int orientation = 1;

        public Build setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Build setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public WrapList create(int layoutId, List<? extends IBaseMulInterface> list) {
            // The list is stored as given, not copied.
            return new WrapList(this, layoutId, list);
        }
    }
}
