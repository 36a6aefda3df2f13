/*
 * Hosts three chart pages in a tab layout supplied by the base class: the tab titles come from a
 * string-array resource, and the pages are a Day7Fragment, a Day3Fragment and a Day9Fragment, in
 * that order. When the selected page changes, onPageChange sends one Firebase analytics event
 * chosen by the page position and by whether the user is a tourist or a logged-in user.
 */
package com.garsavel.bloodoxygen.oximeter.feature.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodTabLayoutFragment;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;

import java.util.ArrayList;
import java.util.List;

public class ChartDayFragment extends BloodTabLayoutFragment {

    @Override
    protected String[] getTabNameArray() {
//        days select
        return getResources().getStringArray(R.array.blood_charts_tab_title);
    }

    @Override
    protected List<Fragment> getFragments() {
        // The list order sets the page positions: Day7Fragment is 0, Day3Fragment is 1 and
        // Day9Fragment is 2. onPageChange picks its event by position, so reordering this list
        // changes which event each page reports.
        List<Fragment> list = new ArrayList<>();
        list.add(Day7Fragment.newInstance());
        list.add(Day3Fragment.newInstance());
        list.add(Day9Fragment.newInstance());
        return list;
    }

    @Override


    protected void onPageChange(final int position) {

        // Tourist login is checked before normal login, so a tourist always gets the F_ event.
        // When neither check holds, nothing is logged.
        if (position == 0) {

            if (UserManager.getInstance().isTouristLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_Rencent7");
            } else if (UserManager.getInstance().isLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_Rencent7");
            }


        } else if (position == 1) {
            if (UserManager.getInstance().isTouristLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_30Days");
            } else if (UserManager.getInstance().isLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_30Days");
            }
        } else {
            // Every position other than 0 and 1 falls through to here, so position 2, or any
            // larger index, reports the 90Days events.
            if (UserManager.getInstance().isTouristLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Chart_90Days");
            } else if (UserManager.getInstance().isLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Chart_90Days");
            }
        }

    }


    @Override
    protected View initView(LayoutInflater inflater, final ViewGroup container) {
        // Marks this fragment as visible to the user before the base class builds its tab layout.
        setUserVisibleHint(true);
        return super.initView(inflater, container);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ChartDayFragment.
     */
    public static ChartDayFragment newInstance() {
        // The arguments are an empty Bundle, so getArguments() is non-null but holds no keys.
        Bundle args = new Bundle();
        ChartDayFragment fragment = new ChartDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
