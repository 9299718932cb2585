/*
 * Runs a non-cancelable image guide of four pages: three guide images and a final blank white
 * page. When a swipe settles on the blank last page, or when the user taps the image on the page
 * before it, the guide ends by opening the main activity and finishing the host activity.
 * Initialization also stores the current version code under "CURR_VERSION" when an activity is
 * present.
 */
package com.sylenix.vpn.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnemex.basemodule.adapter.SimpleViewAdapter;
import com.calnemex.basemodule.base.BaseDialog;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.commonmodule.utils.system.AndroidUtils;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.DialogGuideBinding;
import com.sylenix.vpn.request.Navigator;

import java.util.ArrayList;
import java.util.List;

public class SimpleGuideDialog extends BaseDialog<DialogGuideBinding> implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private int currentPage;
    /**
     * Equals the size of the list given to the adapter; both the adapter and the listeners use it
     * to locate the last two pages.
     */
    private int pageCount;

    final SimpleViewAdapter pagerAdapter = new SimpleViewAdapter<Integer>() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setBackgroundColor(ResourceUtil.getColor(R.color.white));
            Integer resId = (Integer) getData(position);
            // With four pages only index 2, the last image, gets the click listener, matching the
            // check in onClick.
            if (position == pageCount - 2) view.setOnClickListener(SimpleGuideDialog.this);
            // A 0 entry, like the fourth page, renders as plain white instead of an image.
            if (resId == null || resId == 0) view.setImageResource(R.color.white);
            else view.setImageResource(resId);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setCancelable(false);
        mBind.viewPager.setAdapter(pagerAdapter);
        List<Integer> resIds = new ArrayList<>();
        resIds.add(R.mipmap.guide1);
        resIds.add(R.mipmap.guide2);
        resIds.add(R.mipmap.guide3);
        resIds.add(0);
        pageCount = resIds.size();
        pagerAdapter.update(resIds);
        mBind.viewPager.addOnPageChangeListener(this);

        //更新当前版本
        if (mActivity != null)
            SharePreUtil.putInt(ResourceUtil.getString(R.string.app_name), mActivity,
                    "CURR_VERSION", AndroidUtils.getVersionCode(mActivity));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // With pageCount 4, settling on index 3, the blank page, ends the guide.
        if (state == ViewPager.SCROLL_STATE_IDLE && currentPage == pageCount - 1) finishGuide();
    }

    @Override
    public void onClick(View v) {
        // Clicks count only while index 2 is current, so a tap reaching the listener from another
        // page is ignored.
        if (currentPage == pageCount - 2) finishGuide();
    }

    private void finishGuide() {
        Navigator.openMainActivity(getContext());
        FragmentActivity activity = getActivity();
        if (activity != null) activity.finish();
    }
}
