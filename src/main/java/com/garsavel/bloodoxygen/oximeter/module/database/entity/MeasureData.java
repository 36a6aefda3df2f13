/*
 * Holds one measurement as returned in a network response: an integer result, the nSpo2 and nPR
 * integers, the float fPI, a date string and the wave as a list of integer samples. It is a plain
 * holder with getters and setters and no validation.
 */
package com.garsavel.bloodoxygen.oximeter.module.database.entity;

import cn.anke.common.core.module.network.Response;

import java.util.List;

public class MeasureData extends Response {

    private int result;
    private int nSpo2;
    private int nPR;
    private float fPI;
    private String date;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<Integer> wave;

    public List<Integer> getWave() {
        return wave;
    }

    public void setWave(List<Integer> wave) {
        this.wave = wave;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getnSpo2() {
        return nSpo2;
    }

    public void setnSpo2(int nSpo2) {
        this.nSpo2 = nSpo2;
    }

    public int getnPR() {
        return nPR;
    }

    public void setnPR(int nPR) {
        this.nPR = nPR;
    }

    public float getfPI() {
        return fPI;
    }

    public void setfPI(float fPI) {
        this.fPI = fPI;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
