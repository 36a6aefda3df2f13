/*
 * Serves a ViewPager a fixed set of fragments and titles by position, from lists the caller
 * builds.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mainpage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home pages with their tab titles. Pages get setUserVisibleHint calls, which the fragments'
 * lazy loading relies on.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> mFragments;
    private final List<String> mTitles;

    /**
     * Hides the deprecation warning on FragmentPagerAdapter's single-argument constructor.
     */
    @SuppressWarnings("deprecation")
    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are kept as passed, not copied, so later edits by the caller show through to
        // the pager.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone; the titles list may be shorter or null.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list, or a position past the end of the titles, gives a null title. For example,
        // with three fragments and two titles the third tab has no title.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
