/*
 * Shows a chart page for the current member's measurements, requested from getMonthData with the
 * argument 30. getMonthData runs when the base class calls loadData, or when a measureEvent or
 * switch_user event arrives with true. A non-empty result is reversed and drawn as two series,
 * sao2 and bpm, by LineChartManager, and its last element fills the summary fields. An empty
 * result or an error switches to the empty layout with "--" placeholders. Tapping a chart point
 * shows the record at that index, and tvStart asks MainActivity to switch with argument 1.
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

public class Day3Fragment extends BloodBaseFragment {

    private static final String TAG = Day3Fragment.class.getSimpleName();

    private BloodFragmentChart3DayBinding mBinding;
    /**
     * Measurements currently on the chart, kept in the reversed order used for drawing; chart x
     * values index into this list.
     */
    private List<RspMeasure> mChartList;
    /**
     * The record whose values are in the summary fields; setData reads its ctime.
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
    }

    private void initView() {
        // Fills the history label's format argument with 30.
        mBinding.tvHistory.setText(getString(R.string.blood_text_last_7day, "30"));
    }

    private void initEvent() {
        mBinding.lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x value is truncated to an int and used as a list index, so chart x
                // positions must match indexes into mChartList.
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


    /**
     * Runs on the main thread, and only a true payload triggers a reload.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "measureEvent")
    public void postEventRefresh(boolean refresh) {
        if (refresh) {
            loadData();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "switch_user")
    public void switchMember(boolean refresh) {
        if (refresh) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // This page fetches through the base class's loadData hook; its initData does nothing.
        getMonthData();
    }


    public static Day3Fragment newInstance() {
        return new Day3Fragment();
    }

    private void getMonthData() {
        // Without user info there is no member id, so nothing is requested and the view keeps its
        // current state.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so the
        // callbacks stop reaching mBinding after that point.
        BloodApiService.Factory.create().getMonthData(UserManager.getInstance().getUserId(), UserManager.getInstance().getUserInfo().getMid(), 30)
                .compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(getBaseActivity(), new BloodAPICallback<RspMeasureList>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        setEmptyData();
                    }

                    @Override
                    public void onNext(RspMeasureList entity) {
                        if (entity != null && entity.getList() != null && !entity.getList().isEmpty()) {
                            mBinding.constraintEmpty.setVisibility(View.GONE);
                            mBinding.constraintChart.setVisibility(View.VISIBLE);
                            mChartList = entity.getList();
                            // Reverses the list in place; after reversing, the last element
                            // becomes the default record shown.
                            Collections.reverse(mChartList);
                            mBinding.tvSpo.setVisibility(View.VISIBLE);
                            mBinding.tvBpm.setVisibility(View.VISIBLE);
                            setChartData(mChartList);
                            // mRspMeasure is assigned before setData, because setData reads the
                            // time from this field.
                            mRspMeasure = mChartList.get(mChartList.size() - 1);
                            setData(mRspMeasure);
                        } else {
                            setEmptyData();
                        }
                    }
                }));
    }

    /**
     * Parses ctime with DEFAULT_FORMAT and reformats it with DATE_FORMAT_MMDDYY. The time comes
     * from mRspMeasure, while sao2, bpm and pi come from data, so every caller first sets
     * mRspMeasure to the same record.
     */
    private void setData(RspMeasure data) {
        String timestamp = TimeUtils.date2String(TimeUtils.string2Date(mRspMeasure.getCtime(), Constant.DEFAULT_FORMAT), Constant.DATE_FORMAT_MMDDYY);
        mBinding.layoutData.tvDataTime.setText(timestamp);
        mBinding.layoutData.tvSp.setText(String.valueOf(data.getSao2()));
        mBinding.layoutData.tvBpm.setText(String.valueOf(data.getBpm()));
        mBinding.layoutData.tvPi.setText(BloodUtil.round(data.getPi()));
    }

    /**
     * Builds two parallel series from one list: index 0 holds sao2 and index 1 holds bpm, and each
     * bean is tagged with its record's date. For example, 5 records give two lists of 5 beans and
     * initChart(5, true).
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
        // The point count comes from the first series; both series always have the same length.
        lineChartManager.initChart(chartsData.getChartsBean().get(0).size(), true);
        lineChartManager.showLineChart(getContext(), mBinding.lineChart, chartsData);
    }

    /**
     * Resets the page to its empty state. clear() drops the chart's data along with the removed
     * child views.
     */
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
}
