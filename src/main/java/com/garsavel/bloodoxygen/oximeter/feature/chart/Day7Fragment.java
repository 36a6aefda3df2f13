/*
 * Shows a chart page for the current member's week of measurements, using the same binding class
 * as Day3Fragment. Data is requested while the view is built, and again on measureEvent or
 * switch_user events that carry true. A non-empty result is reversed, charted as sao2 and bpm
 * series, and its last element is shown in the summary fields. If the week list is empty,
 * getMeasureList runs a separate query and shows only its first record in the summary, with no
 * chart. Tapping the summary card opens DetailActivity with the shown record, and chart taps
 * change which record that is.
 */
package com.garsavel.bloodoxygen.oximeter.feature.chart;

import android.os.Bundle;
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

public class Day7Fragment extends BloodBaseFragment {
    private static final String TAG = Day7Fragment.class.getSimpleName();

    private BloodFragmentChart3DayBinding mBinding;
    /**
     * Measurements on the chart in reversed order; chart x values index into this list.
     */
    private List<RspMeasure> mChartList;

    /**
     * The record in the summary fields and the one passed to DetailActivity. It is null until data
     * loads and again after a member switch.
     */
    private RspMeasure mRspMeasure;

    @Override
    protected View initView(LayoutInflater inflater, final ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.blood_fragment_chart_3_day, container, false);
        initData();
        initView();
        initEvent();
        return mBinding.getRoot();
    }

    private void initData() {
        // loadData is empty in this class, so the first request is made here while the view is
        // built.
        getWeekData();
    }

    private void initView() {
        // Fills the history label's format argument with 7.
        mBinding.tvHistory.setText(getString(R.string.blood_text_last_7day, "7"));
    }

    private void initEvent() {
        mBinding.layoutData.bgUserInformation.setOnClickListener(view -> {
            // Nothing opens until a record has been loaded or selected, and this includes the time
            // right after a member switch.
            if (mRspMeasure == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // DetailActivity receives the record as a Serializable under the key "data".
            bundle.putSerializable("data", mRspMeasure);
            getBaseActivity().openActivity(DetailActivity.class, bundle);
        });
        mBinding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The truncated x value is used as a list index, so chart x positions must match
                // indexes into mChartList.
                int x = (int) e.getX();
                if (mChartList != null && !mChartList.isEmpty()) {
                    mRspMeasure = mChartList.get(x);
                    setData(mRspMeasure);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Casts the host to MainActivity, so this page must be hosted by that activity.
        mBinding.tvStart.setOnClickListener(view -> ((MainActivity) getBaseActivity()).notifyFragment(1));
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "measureEvent")
    public void postEventRefresh(boolean refresh) {
        if (refresh) {
            getWeekData();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "switch_user")
    public void switchMember(boolean refresh) {
        if (refresh) {
            // Clears the previous member's record, so the detail card does nothing until the new
            // member's data arrives.
            mRspMeasure = null;
            getWeekData();
        }

    }

    /**
     * Left empty: requests come from initData and the two event subscribers instead.
     */
    @Override
    protected void loadData() {

    }

    public static Day7Fragment newInstance() {
        return new Day7Fragment();
    }

    private void getWeekData() {
        // Without user info there is no member id, so nothing is requested.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        BloodApiService.Factory.create().getWeekData(UserManager.getInstance().getUserId(), UserManager.getInstance().getUserInfo().getMid())
                .compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(getBaseActivity(), new BloodAPICallback<RspMeasureList>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        mBinding.constraintEmpty.setVisibility(View.VISIBLE);
                        mBinding.constraintChart.setVisibility(View.GONE);
                        setEmptyData();
                    }

                    @Override
                    public void onNext(RspMeasureList entity) {
                        // A null response leaves the page unchanged.
                        if (entity != null) {
                            if (entity.getList() != null && !entity.getList().isEmpty()) {
                                mBinding.constraintEmpty.setVisibility(View.GONE);
                                mBinding.constraintChart.setVisibility(View.VISIBLE);
                                mChartList = entity.getList();
                                // Reverses the list in place so that the last element becomes the
                                // default record shown.
                                Collections.reverse(mChartList);
                                mBinding.tvSpo.setVisibility(View.VISIBLE);
                                mBinding.tvBpm.setVisibility(View.VISIBLE);
                                setChartData(mChartList);
                                // Set before setData, because setData reads the time from
                                // mRspMeasure.
                                mRspMeasure = mChartList.get(mChartList.size() - 1);
                                setData(mRspMeasure);
                            } else {
                                mBinding.constraintEmpty.setVisibility(View.VISIBLE);
                                mBinding.constraintChart.setVisibility(View.GONE);
                                // With no week data, the chart stays hidden and getMeasureList
                                // fills the summary from a separate query.
                                getMeasureList();
                            }
                        }
                    }
                }));
    }

    /**
     * The time comes from mRspMeasure and the values come from data, so callers set mRspMeasure to
     * the same record first. The string formatted with DATE_FORMAT_MMDDYYYY loses its last three
     * characters before display, so it must be at least 3 characters long.
     */
    private void setData(RspMeasure data) {
        String timestamp = TimeUtils.date2String(TimeUtils.string2Date(mRspMeasure.getCtime(), Constant.DEFAULT_FORMAT), Constant.DATE_FORMAT_MMDDYYYY);
        mBinding.layoutData.tvDataTime.setText(timestamp.substring(0, timestamp.length() - 3));
        mBinding.layoutData.tvSp.setText(String.valueOf(data.getSao2()));
        mBinding.layoutData.tvBpm.setText(String.valueOf(data.getBpm()));
        mBinding.layoutData.tvPi.setText(BloodUtil.round(data.getPi()));
    }

    private void setEmptyData() {
        mBinding.constraintEmpty.setVisibility(View.VISIBLE);
        mBinding.constraintChart.setVisibility(View.GONE);
        mBinding.layoutData.tvDataTime.setText("--");
        mBinding.layoutData.tvSp.setText("--");
        mBinding.layoutData.tvBpm.setText("--");
        mBinding.layoutData.tvPi.setText("--");
        mBinding.lineChart.removeAllViews();
        mBinding.lineChart.clear();
    }

    /**
     * Builds a sao2 series at index 0 and a bpm series at index 1, one date-tagged bean per
     * record. For example, 4 records give two lists of 4 beans and initChart(4, true).
     */
    private void setChartData(List<RspMeasure> list) {
        ChartsData chartsData = new ChartsData();
        List<List<ChartsBean>> chartsBeanList = new ArrayList<>();
        List<ChartsBean> chartsBeans;
        for (int i = 0; i < 2; i++) {
            chartsBeans = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                ChartsBean chartsBean = new ChartsBean();
                chartsBean.setTradeDate(list.get(j).getDate());
                if (i == 0) {
                    chartsBean.setValue(list.get(j).getSao2());
                } else {
                    chartsBean.setValue(list.get(j).getBpm());
                }
                chartsBeans.add(chartsBean);
            }
            chartsBeanList.add(chartsBeans);
        }
        chartsData.setChartsBean(chartsBeanList);

        LineChartManager lineChartManager = new LineChartManager(mBinding.lineChart);
        lineChartManager.initChart(chartsData.getChartsBean().get(0).size(), true);
        lineChartManager.showLineChart(getContext(), mBinding.lineChart, chartsData);
    }

    /**
     * Requests the member's measure list with the arguments 1 and 10. It only updates the summary
     * fields and leaves the chart and mChartList untouched.
     */
    private void getMeasureList() {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        BloodApiService.Factory.create().getMeasureList(UserManager.getInstance().getUserId(), UserManager.getInstance().getUserInfo().getMid(), 1, 10)
                .compose(RxSchedulers.compose(bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(getBaseActivity(), new BloodAPICallback<RspMeasureList>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        // An error clears the summary to "--" and keeps the empty layout shown.
                        setEmptyData();
                    }

                    @Override
                    public void onNext(RspMeasureList entity) {
                        if (entity != null) {
                            List<RspMeasure> list = entity.getList();
                            if (list != null && !list.isEmpty()) {
                                // Only the first element of the result is shown.
                                mRspMeasure = list.get(0);
                                setData(mRspMeasure);
                            } else {
                                // An empty list clears the summary to "--". A null response
                                // changes nothing.
                                setEmptyData();
                            }
                        }
                    }
                }));
    }
}
