/*
 * Abstract fragment that shows a tab strip over a ViewPager of child fragments, which subclasses
 * supply through getTabNameArray and getFragments. initView inflates the layout, builds text-only
 * tabs and then wires the pager. Tab selection moves the pager, and page selection moves the tab
 * and then calls onPageChange, which keeps the two in step. Tab i is paired with fragment i by
 * index. setNewChat shows or hides a message badge on one tab.
 */
package com.garsavel.bloodoxygen.oximeter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodFragmentTabLayoutBinding;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BloodTabLayoutFragment extends BloodBaseFragment {

    /**
     * Read once from getFragments, so the adapter hands back the same instances on every call.
     */
    private List<Fragment> fragments;
    private BloodFragmentTabLayoutBinding mBinding;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.blood_fragment_tab_layout, container, false);
        initTabView(getTabNameArray());
        initViewPage();
        return mBinding.getRoot();
    }

    @Override
    protected void loadData() {

    }

    protected abstract String[] getTabNameArray();

    protected abstract List<Fragment> getFragments();

    protected TextView getMenuTextView(){return mBinding.tvMenu;}
    protected ImageView getMenuImageView(){return mBinding.ivMenu;}

    private void initViewPage() {
        fragments = getFragments();
        // The adapter is built on the child fragment manager, so the pages are child fragments and
        // receive visibility dispatch from BloodBaseFragment.
        FragmentPagerAdapter fragPageAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mBinding.viewPager.setAdapter(fragPageAdapter);
        // An offscreen limit equal to the page count keeps every page alive once it has been
        // created.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.viewPager.setScroll(true);

        //设置viewpage监听器
        mBinding.viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void initTabView(String[] tabNames) {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (String name : tabNames) {
            mTabEntities.add(createTabView(name));
        }
        mBinding.inToolbar.setTabData(mTabEntities);

        mBinding.inToolbar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private CustomTabEntity createTabView(String title) {
        // Both icon ids are 0; only the title carries data.
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }


    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab strip in step when the page changes by swipe.
            mBinding.inToolbar.setCurrentTab(position);
            onPageChange(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Subclass hook, called after the tab strip has been updated.
     */
    protected void onPageChange(int position) {

    }

    protected void setNewChat(int index, boolean dotShow, int msgNum) {
        // The badge shows only when dotShow is true and msgNum is positive. For example, (1, true,
        // 0) hides the badge on tab 1.
        if (dotShow && msgNum > 0) {
            mBinding.inToolbar.showMsg(index, msgNum);
        } else {
            mBinding.inToolbar.hideMsg(index);
        }
    }
}
