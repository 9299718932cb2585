/*
 * Runs a non-cancelable three-page onboarding pager of GuideFragment pages, each created with its
 * page index, and records the app's current version code in shared preferences under
 * "CURR_VERSION" when it initializes. Each page selection stores the index and shows or hides two
 * indicator views and the enter button. Arriving on the third page hides all three views. Once the
 * swipe settles there, finishGuide opens the main activity and finishes the host activity. A click
 * on a view with the enter id ends the guide the same way.
 */
package com.sylenix.vpn.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calnemex.basemodule.adapter.SimpleVPAdapter;
import com.calnemex.basemodule.base.BaseDialog;
import com.calnemex.basemodule.utils.FragmentUtil;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.commonmodule.utils.system.AndroidUtils;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.DialogGuideBinding;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.request.Navigator;
import com.sylenix.vpn.ui.fragment.GuideFragment;

public class GuideDialog extends BaseDialog<DialogGuideBinding> implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private SimpleVPAdapter pagerAdapter;
    private View firstIndicator;
    private View secondIndicator;
    private View enterButton;
    /**
     * Last selected page index, written by onPageSelected and read by onPageScrollStateChanged; it
     * starts at 0 until the first selection.
     */
    private int currentPosition;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Back press and outside touches cannot close the guide, so finishGuide is the only way
        // out.
        setCancelable(false);
        // Uses the child manager because the page fragments are nested inside this dialog
        // fragment.
        FragmentManager manager = getChildFragmentManager();
        LogUtil.d(TAG, "FragmentManager = " + manager);
        pagerAdapter = new SimpleVPAdapter(manager);
        for (int i = 0; i < 3; i++)
            pagerAdapter.addFrag(FragmentUtil.newInstance(GuideFragment.class, i));
        mBind.viewPager.setAdapter(pagerAdapter);
        mBind.viewPager.addOnPageChangeListener(this);

        //更新当前版本
        SharePreUtil.putInt(ResourceUtil.getString(R.string.app_name), mActivity,
                "CURR_VERSION", AndroidUtils.getVersionCode(BaseApp.getInstance()));

        firstIndicator = mBind.firstIndicator;
        secondIndicator = mBind.secondIndicator;
        enterButton = mBind.enterText;
        enterButton.setOnClickListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Index 2 is the last of the three pages. Elsewhere, page 0 colours the first indicator
        // guide_go_on and the second line_color with the button gone, and page 1 swaps the colours
        // and shows the button.
        if (position == 2) {
            enterButton.setVisibility(View.GONE);
            firstIndicator.setVisibility(View.GONE);
            secondIndicator.setVisibility(View.GONE);
        } else {
            firstIndicator.setVisibility(View.VISIBLE);
            secondIndicator.setVisibility(View.VISIBLE);
            enterButton.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            int firstColorId = position == 0 ? R.color.guide_go_on : R.color.line_color;
            firstIndicator.setBackgroundColor(ResourceUtil.getColor(firstColorId));
            int secondColorId = position == 1 ? R.color.guide_go_on : R.color.line_color;
            secondIndicator.setBackgroundColor(ResourceUtil.getColor(secondColorId));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Waits for IDLE so navigation happens only after the swipe has settled on the last page,
        // not while dragging toward it.
        if (state == ViewPager.SCROLL_STATE_IDLE && currentPosition == 2) finishGuide();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.enter:
                finishGuide();
                break;
            default:
                break;
        }
    }

    /**
     * getActivity can be null once the dialog is detached, so finishing is skipped then, while the
     * main activity is still opened.
     */
    private void finishGuide() {
        Navigator.openMainActivity(getContext());
        FragmentActivity activity = getActivity();
        if (activity != null) activity.finish();
    }
}
