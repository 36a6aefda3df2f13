/*
 * Stores one saved measurement record as a network response entity. It holds the record's _id and
 * userid, a status, the sao2 and bpm integers, a double pi, an is_popup flag, the wave as a single
 * string, a desc integer, date and ctime strings, a link and a platform_limit integer.
 * ChartSection wraps this type for its data rows. Values come in either through the all-field
 * constructor or through the no-argument constructor followed by setters. Nothing is validated or
 * derived.
 */
package com.garsavel.bloodoxygen.oximeter.module.database.entity;

import cn.anke.common.core.module.network.Response;

public class RspMeasure extends Response {
    private String _id;
    private String userid;
    private int status;
    private int sao2;
    private int bpm;
    private double pi;
    private boolean is_popup;
    /**
     * Unlike MeasureData, whose wave is a List of Integer samples, the waveform here is one
     * String, so moving data between the two types means parsing or joining it.
     */
    private String wave;
    private int desc;
    private String date;
    private String ctime;
    private String link;
    private int platform_limit;
    /**
     * Assigns all thirteen fields. Several neighbouring parameters share a type (status, sao2 and
     * bpm are all int; date, ctime and link are all String), so a swapped argument compiles
     * silently.
     */
    public RspMeasure(String _id, String userid, int status, int sao2, int bpm, double pi, boolean is_popup, String wave, int desc, String date, String ctime, String link, int platform_limit) {
        this._id = _id;
        this.userid = userid;
        this.status = status;
        this.sao2 = sao2;
        this.bpm = bpm;
        this.pi = pi;
        this.is_popup = is_popup;
        this.wave = wave;
        this.desc = desc;
        this.date = date;
        this.ctime = ctime;
        this.link = link;
        this.platform_limit = platform_limit;
    }

    /**
     * Leaves every field at its default: null for the strings, 0 for the numbers and false for
     * is_popup.
     */
    public RspMeasure() {

    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSao2() {
        return sao2;
    }

    public void setSao2(int sao2) {
        this.sao2 = sao2;
    }

    public int getBpm() {
        return bpm;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public double getPi() {
        return pi;
    }

    public void setPi(double pi) {
        this.pi = pi;
    }

    /**
     * Named getIs_popup rather than the usual boolean form, so it mirrors the field name exactly.
     */
    public boolean getIs_popup() {
        return is_popup;
    }

    public void setIs_popup(boolean is_popup) {
        this.is_popup = is_popup;
    }

    public String getWave() {
        return wave;
    }

    public void setWave(String wave) {
        this.wave = wave;
    }

    public int getDesc() {
        return desc;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getPlatform_limit() {
        return platform_limit;
    }

    public void setPlatform_limit(int platform_limit) {
        this.platform_limit = platform_limit;
    }
}
