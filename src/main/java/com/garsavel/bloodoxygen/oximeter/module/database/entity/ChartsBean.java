package com.garsavel.bloodoxygen.oximeter.module.database.entity;

import java.io.Serializable;

/**
 * One chart point: the value and the label shown for it on the x axis.
 */
public class ChartsBean implements Serializable {
    private String tradeDate;
    private double value;

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
