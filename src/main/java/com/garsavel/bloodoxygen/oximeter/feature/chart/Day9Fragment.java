/*
 * Shows a line chart of a member's readings, fetched from the server with a count of 90, beside a
 * panel that shows the details of one selected reading. loadData and the two event-bus subscribers
 * all run getMonthData. The response is reversed and kept in mChartList, and both the chart and
 * the selection listener use the same index into that list. Tapping a chart point copies the
 * reading at that index into mRspMeasure and redraws the panel through setData. An empty or failed
 * response switches to the empty layout and resets every field to "--".
 */
package com.garsavel.bloodoxygen.oximeter.feature.chart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseFragment;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodFragmentChart3DayBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ChartsBean;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ChartsData;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspMeasureList;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.garsavel.bloodoxygen.oximeter.utils.LineChartManager;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class Day9Fragment extends BloodBaseFragment {

    private static final String TAG = "Day9Fragment";
    private BloodFragmentChart3DayBinding mBinding;
    /**
     * Readings in chart order. Chart entry x is list index x, so this list must stay aligned with
     * what setChartData last drew.
     */
    private List<RspMeasure> mChartList;
    /**
     * Reading currently shown in the panel. setData takes its ctime from this field, not from its
     * argument.
     */
    private RspMeasure mRspMeasure;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is inflated first because initView and initEvent below both dereference
        // mBinding.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.blood_fragment_chart_3_day, container, false);
        initData();
        initView();
        initEvent();
        return mBinding.getRoot();
    }

    private void initView() {
        // The header's format argument is filled with "90", the same count passed to getMonthData.
        mBinding.tvHistory.setText(getString(R.string.blood_text_last_7day, "90"));
    }

    private void initData() {

    }

    private void initEvent() {
        mBinding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x-values are list indexes assigned in setChartData, so truncating to int
                // gives the position in mChartList.
                int x = (int) e.getX();
                // Covers a tap before any successful load, or after a failure left the list null
                // or empty.
                if (mChartList == null || mChartList.isEmpty()) {
                    return;
                }
                mRspMeasure = mChartList.get(x);
                setData(mRspMeasure);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The start button asks the hosting MainActivity to switch to page 1. The cast requires
        // the fragment to be hosted by that activity.
        mBinding.tvStart.setOnClickListener(v -> ((MainActivity) getBaseActivity()).notifyFragment(1));
    }


    /**
     * Reloads when "measureEvent" arrives with true, as DetailActivity posts after a successful
     * delete. False is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "measureEvent")
    public void postEventRefresh(boolean isSync) {
        if (isSync) {
            loadData();
        }
    }

    /**
     * Reloads after the active member changes, so the chart is queried with the new member's mid.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "switch_user")
    public void switchMember(boolean isSwitchUser) {
        if (isSwitchUser) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        getMonthData();
    }

    public static Day9Fragment newInstance() {
        return new Day9Fragment();
    }


    private void getMonthData() {
        // Without user info there is no mid to query, so nothing is requested and the current view
        // stays as it is.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        // The request is bound to the fragment's DESTROY event, so no callback touches mBinding
        // after the fragment is destroyed.
        BloodApiService.Factory.create().getMonthData(
                        UserManager.getInstance().getUserId(),
                UserManager.getInstance().getUserInfo().getMid(), 90)
                .compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(getBaseActivity(), new BloodAPICallback<RspMeasureList>() {
                    @Override
                    public void onError(Throwable throwable) {
                        AnkeLog.e(throwable.toString());
                        setEmptyData();
                    }

                    @Override
                    public void onNext(RspMeasureList rspMeasureList) {
                        if (rspMeasureList != null && rspMeasureList.getList() != null && !rspMeasureList.getList().isEmpty()) {
                            mBinding.constraintEmpty.setVisibility(View.GONE);
                            mBinding.constraintChart.setVisibility(View.VISIBLE);
                            mChartList = rspMeasureList.getList();
                            // The list is reversed in place, so the server's first item ends up
                            // last. That last index is selected by default below.
                            Collections.reverse(mChartList);
                            mBinding.tvSpo.setVisibility(View.VISIBLE);
                            mBinding.tvBpm.setVisibility(View.VISIBLE);
                            setChartData(mChartList);
                            // The default selection is the final list element, which is the chart
                            // point with the highest x.
                            mRspMeasure = mChartList.get(mChartList.size() - 1);
                            setData(mRspMeasure);
                        } else {
                            setEmptyData();
                        }
                    }
                }));
    }

    private void setData(RspMeasure measure) {
        String timestamp = TimeUtils.date2String(TimeUtils.string2Date(mRspMeasure.getCtime(), Constant.DEFAULT_FORMAT), Constant.DATE_FORMAT_MMDDYY);
        mBinding.layoutData.tvDataTime.setText(timestamp);
        mBinding.layoutData.tvSp.setText(String.valueOf(measure.getSao2()));
        mBinding.layoutData.tvBpm.setText(String.valueOf(measure.getBpm()));
        mBinding.layoutData.tvPi.setText(BloodUtil.round(measure.getPi()));
    }

    private void setChartData(List<RspMeasure> list) {
        ChartsData data = new ChartsData();
        List<List<ChartsBean>> allChartsData = new ArrayList<>();
        // Builds two parallel series over the same list: j == 0 holds sao2 values and j == 1 holds
        // bpm values, and each item is tagged with its date. For example, three readings give two
        // lists of three beans each.
        for (int j = 0; j < 2; j++) {
            List<ChartsBean> oneChartsData = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ChartsBean item = new ChartsBean();
                item.setTradeDate(list.get(i).getDate());
                if (j == 0) {
                    item.setValue(list.get(i).getSao2());
                } else {
                    item.setValue(list.get(i).getBpm());
                }
                oneChartsData.add(item);
            }
            allChartsData.add(oneChartsData);
        }
        data.setChartsBean(allChartsData);
        LineChartManager manager = new LineChartManager(mBinding.lineChart);
        // The point count comes from the first series. Both series have list.size() items.
        manager.initChart(data.getChartsBean().get(0).size(), true);
        manager.showLineChart(getContext(), mBinding.lineChart, data);
    }

    private void setEmptyData() {
        mBinding.constraintEmpty.setVisibility(View.VISIBLE);
        mBinding.constraintChart.setVisibility(View.GONE);
        mBinding.layoutData.tvDataTime.setText("--");
        mBinding.layoutData.tvSp.setText("--");
        mBinding.layoutData.tvBpm.setText("--");
        mBinding.layoutData.tvPi.setText("--");
        // Clearing the chart removes drawn data, so lines from an earlier load or user do not
        // remain under the empty layout.
        mBinding.lineChart.removeAllViews();
        mBinding.lineChart.clear();
    }
}
