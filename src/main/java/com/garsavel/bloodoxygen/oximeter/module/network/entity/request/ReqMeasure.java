/*
 * Request body carrying one measurement for upload: the identifiers mid, userid and device_id, the
 * integers sao2, bpm and desc, a double pi, and the wave and ctime strings. It holds no logic.
 * Every field keeps Java's default (null or 0) until its setter is called.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.request;

import cn.anke.common.core.module.network.Request;

public class ReqMeasure extends Request {

    /**
     * mid : string
     * userid : string
     * sao2 : 0
     * bpm : 0
     * pi : 0
     * desc : 0
     * wave : 1.2634
     * ctime : string
     */

    private String mid;
    private String userid;
    private String device_id;

    private int sao2;
    private int bpm;
    /**
     * pi is the only fractional reading. sao2, bpm and desc are ints, so a value such as 97.6 must
     * be turned into a whole number by the caller before setSao2.
     */
    private double pi;
    private int desc;
    /**
     * Although the javadoc example above shows a number, wave is a String, so the caller passes
     * the samples already formatted as text.
     */
    private String wave;
    private String ctime;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public int getDesc() {
        return desc;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public String getWave() {
        return wave;
    }

    public void setWave(String wave) {
        this.wave = wave;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
