/*
 * Carries the settings and data for one chart, as received through the network response type it
 * extends. It holds a target, the y-axis bounds, x and y label counts, a baseline, name, value and
 * change strings, and two ways to pass the chart entries. It has only getters and setters. Nothing
 * checks that yMinValue is below yMaxValue, that the label counts are positive, or that either
 * list is non-null, so code that reads it must guard against all three.
 */
package com.garsavel.bloodoxygen.oximeter.module.database.entity;

import cn.anke.common.core.module.network.Response;

import java.util.List;

public class ChartsData extends Response {
    private String target;
    private float yMinValue;//y轴最小值
    private float yMaxValue;//y轴最大值
    private int xLabelCount;//x轴数据数量
    private int yLabelCount;//y轴数据数量
    private float baseline;
    private String name;
    private String value;
    private String change;

    /**
     * Nested list: each inner list is a separate group of ChartsBean entries, so several groups
     * can be drawn on one chart.
     */
    private List<List<ChartsBean>> chartsBean;
    /**
     * Flat, single-level list of ChartsBean entries, kept apart from the nested chartsBean.
     */
    private List<ChartsBean> barChartsBean;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Accessor names keep the lowercase letter after get and set, matching the field names
     * exactly.
     */
    public float getyMinValue() {
        return yMinValue;
    }

    public void setyMinValue(float yMinValue) {
        this.yMinValue = yMinValue;
    }

    public float getyMaxValue() {
        return yMaxValue;
    }

    public void setyMaxValue(float yMaxValue) {
        this.yMaxValue = yMaxValue;
    }

    public int getxLabelCount() {
        return xLabelCount;
    }

    public void setxLabelCount(int xLabelCount) {
        this.xLabelCount = xLabelCount;
    }

    public int getyLabelCount() {
        return yLabelCount;
    }

    public void setyLabelCount(int yLabelCount) {
        this.yLabelCount = yLabelCount;
    }

    public float getBaseline() {
        return baseline;
    }

    public void setBaseline(float baseline) {
        this.baseline = baseline;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public List<List<ChartsBean>> getChartsBean() {
        return chartsBean;
    }

    public void setChartsBean(List<List<ChartsBean>> chartsBean) {
        this.chartsBean = chartsBean;
    }

    public List<ChartsBean> getBarChartsBean() {
        return barChartsBean;
    }

    public void setBarChartsBean(List<ChartsBean> barChartsBean) {
        this.barChartsBean = barChartsBean;
    }
}
