/*
 * Pages fragments added through addFrag, in the order added. After the activity is recreated,
 * FragmentPagerAdapter.instantiateItem hands back the fragment the FragmentManager restored
 * instead of calling getItem, so that fragment replaces the list entry and getFragment then
 * reaches the page actually on screen. clearCacheFragments goes the other way: it removes the
 * restored fragments so the pager creates the newly added ones through getItem.
 */
package com.calnemex.basemodule.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments; getFragment gives the instance actually shown (a restored one after recreation).
 */
public class SimpleVPAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final FragmentManager fm;
    private final List<T> fragments = new ArrayList<>();

    public SimpleVPAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public void addFrag(T fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T fragment = (T) super.instantiateItem(container, position);
        // Keeps the slot pointing at the attached fragment, which after a restore is a different
        // instance from the one added.
        fragments.set(position, fragment);
        return fragment;
    }

    public T getFragment(int position) {
        // Positions outside the list give null instead of throwing.
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    /**
     * Removes the fragments the FragmentManager restored, so that the pages added anew are shown.
     */
    public void clearCacheFragments() {
        // Every fragment the manager holds is removed, not only this pager's pages.
        List<Fragment> restored = fm.getFragments();
        if (!restored.isEmpty()) {
            android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : restored) {
                transaction.remove(fragment);
            }
            // The commit runs at once so the removals are done before the pager instantiates its
            // pages; allowing state loss lets it run even after state was saved.
            transaction.commitNowAllowingStateLoss();
        }
    }
}
