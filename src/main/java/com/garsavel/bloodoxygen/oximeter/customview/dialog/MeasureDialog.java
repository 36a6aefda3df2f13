/*
 * Shows a finished oximeter measurement in a bottom dialog that back presses and outside taps
 * cannot close. showDialog fills the SpO2, pulse-rate and PI values, the wave chart and the result
 * text from a MeasureData. setCompareData then writes differences against an earlier record, using
 * that same stored measurement. Closing goes through a nested ConfirmDialog: its OK callback
 * arrives in onOkClick, which reports SaveCallback.onCloseClick. The save button reports
 * onSaveClick instead, and both paths end by cancelling this dialog.
 */
package com.garsavel.bloodoxygen.oximeter.customview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.ui.base.BaseActivity;
import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogMeasureBinding;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ChartsBean;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ChartsData;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.MeasureData;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.garsavel.bloodoxygen.oximeter.utils.LineChartManager;

import java.util.ArrayList;
import java.util.List;

public class MeasureDialog extends BottomFullDialog implements ConfirmDialog.SaveCallback {
    private BloodDialogMeasureBinding mBinding;
    /**
     * The measurement from the last accepted showDialog call, which setCompareData reads, so
     * showDialog has to come first for the comparison to use the new values.
     */
    private MeasureData mMeasureData;
    private ChartsData mChartsData;
    private SaveCallback mCallBack;
    /**
     * Created once in initView with this dialog registered as its callback, so its OK button lands
     * in onOkClick.
     */
    private ConfirmDialog mConfirmDialog;

    public MeasureDialog(@NonNull Context context) {
        this(context, R.style.Blood_Full_Dialog);
    }

    public MeasureDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_dialog_measure, null, false);
        setContentView(mBinding.getRoot());

        initView(context);
        initEvent();
        // With back press and outside taps disabled, the dialog closes only through the
        // confirmation path or the save button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    private void initView(Context context) {
        mConfirmDialog = new ConfirmDialog(context);
        mConfirmDialog.setCallback(this);
    }

    private void initEvent() {
        // The expand icon does not close anything itself. It opens the confirmation dialog and
        // logs an analytics event named by login state: one name for a full login, another for a
        // tourist login, and nothing for neither.
        mBinding.ivExpand.setOnClickListener(v -> {
            if (mConfirmDialog != null) {
                mConfirmDialog.setTitle(getContext().getString(R.string.blood_text_measure_dialog_tips));
                mConfirmDialog.showDialog(1);
                if (UserManager.getInstance().isLogin()) {
                    BloodUtil.setFirebaseAnalytics(((BaseActivity) ActivityManager.getInstance().currentActivity()), "F_Home_S_NotSave");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    BloodUtil.setFirebaseAnalytics(((BaseActivity) ActivityManager.getInstance().currentActivity()), "T_Home_S_NotSave");
                }
            }
        });
        mBinding.tvSave.setOnClickListener(v -> {
            // The dialog closes only when a callback is set; without one the tap does nothing.
            if (mCallBack != null) {
                mCallBack.onSaveClick();
                this.cancel();
            }
        });
    }

    public void showDialog(MeasureData measureData) {
        // While the dialog is visible a new measurement is ignored, so the views keep showing the
        // first one.
        if (isShowing()) {
            return;
        }
        this.mMeasureData = measureData;
        // With null data the views keep what they showed before, and the dialog still appears.
        if (mMeasureData != null) {
            setChartData();
            mBinding.tvChartSp.setText(getContext().getString(R.string.blood_text_chart_sp, String.valueOf(mMeasureData.getnSpo2())));
            String chartTime = TimeUtils.date2String(TimeUtils.string2Date(mMeasureData.getDate(), Constant.DEFAULT_FORMAT), Constant.DATE_FORMAT_MMDDYYYY);
            // Drops the last three characters of the formatted date string before display.
            mBinding.tvDataTime.setText(chartTime.substring(0, chartTime.length() - 3));
            mBinding.tvSp.setText(String.valueOf(mMeasureData.getnSpo2()));
            mBinding.tvBpm.setText(String.valueOf(mMeasureData.getnPR()));
            mBinding.tvPi.setText(String.valueOf(mMeasureData.getfPI()));

            // A result code of 88 hides the result row. Any other code is used directly as an
            // index into the result string array, so it must lie within that array's bounds.
            if (mMeasureData.getResult() == 88) {
                mBinding.tvResultTips.setVisibility(View.GONE);
                mBinding.tvResult.setVisibility(View.GONE);
            } else {
                String[] arr = getContext().getResources().getStringArray(R.array.blood_measure_pr_result);
                mBinding.tvResult.setText(arr[mMeasureData.getResult()]);
                mBinding.tvResultTips.setVisibility(View.VISIBLE);
                mBinding.tvResult.setVisibility(View.VISIBLE);
            }
        }
        show();
    }

    /**
     * 表单本人上一次对比结果数据
     */
    public void setCompareData(RspMeasure measure) {
        if (measure == null) {
            mBinding.tvCompareSp.setText("--");
            mBinding.tvCompareCompareBpm.setText("--");
            mBinding.tvComparePi.setText("--");
        } else {
            // If no measurement has been stored yet, the compare views are left unchanged.
            if (mMeasureData != null) {
                // Each difference is current minus previous, with a plus sign added only when
                // positive. SpO2 97 against 95 shows "+2", 95 against 97 shows "-2", and equal
                // values show "0".
                int spDiff = mMeasureData.getnSpo2() - measure.getSao2();
                mBinding.tvCompareSp.setText(spDiff > 0 ? "+" + spDiff : String.valueOf(spDiff));
                int prDiff = mMeasureData.getnPR() - measure.getBpm();
                mBinding.tvCompareCompareBpm.setText(prDiff > 0 ? "+" + prDiff : String.valueOf(prDiff));
                double piDiff = mMeasureData.getfPI() - measure.getPi();
                // PI differences go through the shared DecimalFormat in both branches, with the
                // plus sign prefixed by hand for positive values.
                mBinding.tvComparePi.setText(piDiff > 0 ? "+" + Constant.DecimalFormat.format(piDiff) : Constant.DecimalFormat.format(piDiff));
            }
        }
    }

    private void setChartData() {
        mChartsData = new ChartsData();
        mChartsData.setxLabelCount(7);
        List<ChartsBean> barChartsBeans = new ArrayList<>();
        // Without wave samples the method returns before any chart call, so the chart view is left
        // as it was.
        if (mMeasureData.getWave() == null || mMeasureData.getWave().isEmpty()) {
            return;
        }
        // Each wave sample becomes one chart point, in order, and every point carries the same
        // fixed trade-date label.
        for (int i = 0; i < mMeasureData.getWave().size(); i++) {

            ChartsBean chartsBean = new ChartsBean();
            chartsBean.setTradeDate("2021");
            chartsBean.setValue(mMeasureData.getWave().get(i));
            barChartsBeans.add(chartsBean);
        }
        mChartsData.setBarChartsBean(barChartsBeans);
        LineChartManager lineChartManager = new LineChartManager(mBinding.lineChart);
        // The chart is sized to the number of points before the line is drawn in the
        // blood_text_f1555a colour.
        lineChartManager.initChart(mChartsData.getBarChartsBean().size(), false);
        lineChartManager.showLineChart(mBinding.lineChart, mChartsData, getContext().getResources().getColor(R.color.blood_text_f1555a));
    }

    public void setCallBack(SaveCallback callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onOkClick() {
        if (mCallBack != null) {
            mCallBack.onCloseClick();
        }
        cancel();
    }

    public interface SaveCallback {

        void onCloseClick();

        void onSaveClick();
    }
}
