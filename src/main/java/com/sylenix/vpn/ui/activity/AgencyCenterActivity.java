/*
 * Hosts four fragments in a CommonViewPager with swiping turned off. Two header views select page
 * 0 (ApplyAgencyFragment) and page 1 (AgencyBackstageFragment) through showPage. Pages 2 and 3 are
 * SimpleListFragment instances made with 11 and 12, and only the public showPage can reach them.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.adapter.SimpleVPAdapter;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.basemodule.base.BaseFragment;
import com.calnemex.basemodule.utils.FragmentUtil;
import com.calnemex.basemodule.weidgt.CommonViewPager;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.AgencyCenterBinding;
import com.sylenix.vpn.ui.fragment.AgencyBackstageFragment;
import com.sylenix.vpn.ui.fragment.ApplyAgencyFragment;
import com.sylenix.vpn.ui.fragment.SimpleListFragment;

public class AgencyCenterActivity extends BaseActivity<AgencyCenterBinding, IViewModule> {
    private CommonViewPager viewPager;
    /**
     * Keeps the adapter so showPage can check the page count before switching.
     */
    private SimpleVPAdapter<BaseFragment> pagerAdapter;

    @Override
    protected IViewModule setViewModule() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_agency_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setPageTitle(R.string.agency_center);
        viewPager = mBind.viewPager;
        findViewById(R.id.apply_agency).setOnClickListener(this);
        findViewById(R.id.agency_center).setOnClickListener(this);

        pagerAdapter = new SimpleVPAdapter<>(getSupportFragmentManager());
        pagerAdapter.addFrag(new ApplyAgencyFragment());
        pagerAdapter.addFrag(new AgencyBackstageFragment());
        // Adapter order sets the page indices: the two list fragments land at indices 2 and 3.
        pagerAdapter.addFrag(FragmentUtil.newInstance(SimpleListFragment.class, 11));
        pagerAdapter.addFrag(FragmentUtil.newInstance(SimpleListFragment.class, 12));

        viewPager.setAdapter(pagerAdapter);
        // With swiping disabled, pages change only through showPage.
        viewPager.setCanScroll(false);
    }

    /**
     * The guard rejects calls before init and any index past the end. With four pages, showPage(3)
     * switches and showPage(4) does nothing. The binding position is set together with the pager
     * so layout bound to it matches the shown page.
     */
    public void showPage(int index) {
        if (pagerAdapter != null && pagerAdapter.getCount() > index) {
            mBind.setPosition(index);
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.agency_center:
                showPage(1);
                break;
            case R.id.apply_agency:
                showPage(0);
                break;
        }
    }
}
