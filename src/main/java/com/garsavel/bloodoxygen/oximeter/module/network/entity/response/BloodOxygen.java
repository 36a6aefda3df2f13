/*
 * Blood-oxygen result built from two lists. avg_list holds sao2 points, while list holds wave
 * records that add bpm, pi and a wave string to each point. The two nested classes share the _id,
 * ctime and sao2 fields but are separate types, so code reading both lists must treat them
 * separately. Everything is Serializable so the whole object graph can be passed as one unit.
 * Either list stays null when not set.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BloodOxygen implements Serializable {

    private List<BloodOxygenAvgData> avg_list;
    private List<BloodOxygenWaveData> list;
    public List<BloodOxygenAvgData> getAvg_list() {
        return avg_list;
    }

    public void setAvg_list(List<BloodOxygenAvgData> avg_list) {
        this.avg_list = avg_list;
    }

    public List<BloodOxygenWaveData> getList() {
        return list;
    }

    public void setList(List<BloodOxygenWaveData> list) {
        this.list = list;
    }



    public static class BloodOxygenAvgData implements Serializable{

        private String _id;
        /**
         * ctime is typed as Date, so whatever deserializer fills it must turn the incoming value
         * into a Date.
         */
        private Date ctime;
        /**
         * sao2 is a float here, while ReqMeasure uploads it as an int.
         */
        private float sao2;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public Date getCtime() {
            return ctime;
        }

        public void setCtime(Date ctime) {
            this.ctime = ctime;
        }

        public float getSao2() {
            return sao2;
        }

        public void setSao2(float sao2) {
            this.sao2 = sao2;
        }
    }
    public static class BloodOxygenWaveData implements Serializable{
        /**
         * bpm and pi are floats here; ReqMeasure sends bpm as an int and pi as a double.
         */
        private float bpm;
        private float pi;

        public float getBpm() {
            return bpm;
        }

        public void setBpm(float bpm) {
            this.bpm = bpm;
        }

        public float getPi() {
            return pi;
        }

        public void setPi(float pi) {
            this.pi = pi;
        }

        private String _id;
        private Date ctime;
        private float sao2;
        /**
         * wave stays a String, the same type ReqMeasure uploads, so any parsing of the samples
         * happens in the caller.
         */
        private String wave;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public Date getCtime() {
            return ctime;
        }

        public void setCtime(Date ctime) {
            this.ctime = ctime;
        }

        public float getSao2() {
            return sao2;
        }

        public void setSao2(float sao2) {
            this.sao2 = sao2;
        }

        public String getWave() {
            return wave;
        }

        public void setWave(String wave) {
            this.wave = wave;
        }
    }
}
