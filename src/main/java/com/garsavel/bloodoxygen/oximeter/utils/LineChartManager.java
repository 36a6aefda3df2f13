/*
 * Configures and fills an MPAndroidChart LineChart. The constructor caches the chart's axes.
 * initChart styles the axes, legend and touch behaviour for a given point count, in either a
 * compact or a detail view. One of the two showLineChart methods then turns ChartsData into line
 * data sets, installs axis formatters and sets the data. Entries use their list index as x, and
 * the axis range is fixed to 0..count-1, so initChart's count should match the number of points
 * plotted.
 */
package com.garsavel.bloodoxygen.oximeter.utils;

import android.content.Context;
import android.graphics.Color;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ChartsBean;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ChartsData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :折线图的管理类
 */

public class LineChartManager {
    private LineChart lineChart;
    private XAxis xAxis;//每个对象的X轴
    private YAxis rightYaxis;//Y轴
    private Legend legend;//图例
    private YAxis leftYAxis;
    private LimitLine limitLine;

    /**
     * The axes are cached here, so the chart passed to showLineChart must be this same chart for
     * the formatters to affect what is drawn.
     */
    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
    }

    /**
     * 初始化表格
     */

    public void initChart(int count, boolean isDetail) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置X轴的方向（下）
        xAxis.setGranularity(1f);//设置最小间隔
        // In the detail view with more than 7 points, only 7 labels are requested and dragging is
        // enabled below so the user can scroll. Otherwise exactly count labels are forced, one per
        // point.
        if (isDetail && count > 7) {
            xAxis.setLabelCount(7);
        } else {
            xAxis.setLabelCount(count, true); //强制使用指定的标签数量
        }

        // The range matches the entry indices: with count 5 the x axis runs from 0 to 4, the same
        // x values showLineChart gives its five entries.
        xAxis.setAxisMaximum(count - 1);
        xAxis.setAxisMinimum(0f);
        // A single point gives a zero-width range (0 to 0), so its label is centered rather than
        // placed at an edge.
        if (count == 1) {
            xAxis.setCenterAxisLabels(true);
        } else {
            xAxis.setCenterAxisLabels(false);
        }

        xAxis.setDrawAxisLine(true); //x轴线
        if (count > 1) {
            xAxis.setAvoidFirstLastClipping(true);
        } else {
            xAxis.setAvoidFirstLastClipping(false);
        }
        xAxis.setDrawGridLines(false);
        if (isDetail) {
            leftYAxis.setDrawGridLines(true);
        } else {
            leftYAxis.setDrawGridLines(false);
        }
        leftYAxis.setDrawAxisLine(true);


        rightYaxis.setDrawAxisLine(true);
        rightYaxis.setDrawGridLines(false);
        // The right-axis labels and all x labels are made transparent rather than disabled, so
        // they still occupy their space. The left labels show in white only in the detail view.
        rightYaxis.setTextColor(Color.TRANSPARENT);
        if (isDetail) {
            leftYAxis.setTextColor(Color.WHITE);
        } else {
            leftYAxis.setTextColor(Color.TRANSPARENT);
        }
        xAxis.setTextColor(Color.TRANSPARENT);
        //坐标轴线设为透明
        rightYaxis.setAxisLineColor(Color.TRANSPARENT);
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineColor(Color.TRANSPARENT);

        rightYaxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightYaxis.setXOffset(5);

        if (isDetail) {
            leftYAxis.setXOffset(10);
        }

        //设置标签图例
        legend = lineChart.getLegend(); //比例图标示，就是那个一组y的value的
        legend.setForm(Legend.LegendForm.EMPTY);
        legend.setTextSize(12f);
        //显示位置左下方
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //是否绘制在图表里面
        legend.setDrawInside(false);

        lineChart.setDrawGridBackground(false);
        lineChart.setBackgroundColor(Color.TRANSPARENT);
        lineChart.setDrawBorders(false);//禁止绘制图表边框的线
        // Drag is only ever turned on here; initChart has no branch that turns it off.
        if (isDetail && count > 7) {
            lineChart.setDragEnabled(true);
        }
        // Scaling is off in the detail view, where showLineChart sets the horizontal zoom itself,
        // and on in the compact view.
        if (isDetail) {
            lineChart.setScaleEnabled(false);//禁止缩放
        } else {
            lineChart.setScaleEnabled(true);
        }
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.animateY(1500);
        lineChart.animateX(1500);
        // 不显示数据描述
        Description description = lineChart.getDescription();
        description.setEnabled(false);
        lineChart.setExtraBottomOffset(-20);
    }

    /**
     * 初始化曲线DateSet属性
     */


    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode, boolean isDetail) {
        // In the detail view the line itself is white, and the series colour shows only through
        // the circles, which are drawn only there. Compact lines use the colour and have no
        // circles.
        if (isDetail) {
            lineDataSet.setColor(Color.WHITE);
        } else {
            lineDataSet.setColor(color);
        }

        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(4f);
        if (isDetail) {
            lineDataSet.setDrawCircles(true);
        } else {
            lineDataSet.setDrawCircles(false);
        }
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(16f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFillColor(color);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);

        // A null mode falls back to cubic Bézier; the callers in this class pass LINEAR.
        if (null == mode) {
            mode = LineDataSet.Mode.CUBIC_BEZIER;
            lineDataSet.setMode(mode); //默认使用贝塞尔曲线
        } else {
            lineDataSet.setMode(mode);
        }


    }


    /**
     * 展示曲线
     */
    public void showLineChart(LineChart lineChart, final ChartsData chartsData, int chartColor) {
        if (chartsData == null) {
            return;
        }
        final List<ChartsBean> barChartsBean = chartsData.getBarChartsBean();
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        if (null != barChartsBean && !barChartsBean.isEmpty()) {
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < barChartsBean.size(); i++) {
                ChartsBean chartsBean = barChartsBean.get(i);
                // Each entry's x is its list index, so the x axis counts points, not time; the
                // dates come only from the formatter.
                entries.add(new Entry(i, (float) chartsBean.getValue()));
            }

            //x轴时间
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The axis value is truncated to an index, negatives are clamped to 0, and the
                    // modulo keeps it in range. For example, with 5 beans, 7.6 becomes 7 and then
                    // index 2.
                    int i = (int) value;
                    if (i < 0) {
                        i = 0;
                    }
                    return barChartsBean.get(i % barChartsBean.size()).getTradeDate();
                }
            });

            leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return Constant.DecimalFormat2.format(value);
                }
            });
            LineDataSet lineDataSet = new LineDataSet(entries, "");
            // 设置曲线的样式
            initLineDataSet(lineDataSet, chartColor, LineDataSet.Mode.LINEAR, false);
            lineDataSets.add(lineDataSet);
        }
        // A null or empty bean list still sets a LineData with no data sets, replacing whatever
        // was shown before.
        LineData lineData = new LineData(lineDataSets);
        setDescription(lineChart, "");
        lineChart.setData(lineData);
    }

    public void showLineChart(final Context context, final LineChart lineChart, final ChartsData chartsData) {
        if (chartsData == null) {
            return;
        }
        // Clearing first drops the previous data so series from an earlier call don't remain.
        lineChart.clear();
        lineChart.removeAllViews();
        final List<List<ChartsBean>> barChartsBean = chartsData.getChartsBean();
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        if (null != barChartsBean && !barChartsBean.isEmpty()) {


            for (int j = 0; j < barChartsBean.size(); j++) {
                final List<ChartsBean> chartsBeans = barChartsBean.get(j);

                List<Entry> entries = new ArrayList<>();
                // Empty series are skipped, but colours are chosen by position j in the original
                // list. So if the first series is empty, the next one still gets the second
                // colour.
                if (chartsBeans == null || chartsBeans.isEmpty()) {
                    continue;
                }
                for (int i = 0; i < chartsBeans.size(); i++) {
                    ChartsBean chartsBean = chartsBeans.get(i);
                    entries.add(new Entry(i, (float) chartsBean.getValue()));
                }


                //x轴时间
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    // Each non-empty series replaces the x formatter, so the last one supplies
                    // every date label and its size bounds the modulo.
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        int i = (int) value;
                        if (i < 0) {
                            i = 0;
                        }
                        return chartsBeans.get(i % chartsBeans.size()).getTradeDate();
                    }
                });

                leftYAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return Constant.DecimalFormat2.format(value);
                    }
                });

                // The zoom shows about 7 points per screen: 21 entries give 3x, while 5 entries
                // give 0.71, which is raised to 1 so short series are never shrunk.
                float zoom = (entries.size() / 7f);
                if (zoom < 1) {
                    zoom = 1;
                }
                // zoom multiplies the current scale. The zero factor first collapses the
                // horizontal scale to the chart's minimum, so the next call applies the computed
                // factor from there instead of on top of an earlier zoom.
                lineChart.zoom(0, 1, 0, 0);
                lineChart.zoom(zoom, 1, 0, 0);
                // This scrolls so the last point is in view; it runs for each series, so the last
                // non-empty series sets the final position.
                lineChart.moveViewToX(chartsBeans.size() - 1);


                LineDataSet lineDataSet = new LineDataSet(entries, "");
                // 设置曲线的样式
                if (j == 0) {
                    initLineDataSet(lineDataSet, context.getResources().getColor(R.color.blood_text_55acf1), LineDataSet.Mode.LINEAR, true);
                } else {
                    initLineDataSet(lineDataSet, context.getResources().getColor(R.color.blood_text_1df5e6), LineDataSet.Mode.LINEAR, true);
                }
                lineDataSets.add(lineDataSet);
            }


        }
        LineData lineData = new LineData(lineDataSets);
        setDescription(lineChart, "");
        lineChart.setData(lineData);
    }

    /**
     * 设置描述信息
     *
     * @param str 描述的字符
     */
    public void setDescription(LineChart lineChart, String str) {
        // A new Description object replaces the chart's one; with the empty text both callers
        // pass, nothing is drawn.
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        //重绘图表，使上面的设置立即生效
        lineChart.invalidate();
    }
}
