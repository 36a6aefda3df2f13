/*
 * Heart-rate report holding a top-level avg_bpm, which starts at 0.0f, and a list of HreatRateData
 * entries. Each entry has an _id, integer min_bpm and max_bpm, a float avg_bpm and a Date ctime.
 * Everything is Serializable so the report can be passed whole.
 */
package com.garsavel.bloodoxygen.oximeter.module.network.entity.response;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 心率数据
 */

public class HeartRateReport implements Serializable
{
	/**
	 * _id : string
	 * min_bpm : 0
	 * max_bpm : 0
	 * avg_bpm : 0
	 * ctime : 0
	 */

	private float avg_bpm = 0.0f;
	/**
	 * list stays null until set, unlike avg_bpm, which starts at 0.0f, so callers must null-check
	 * the list before iterating.
	 */
	private List<HreatRateData> list;
	public float getAvg_bpm() {
		return avg_bpm;
	}

	public void setAvg_bpm(float avg_bpm) {
		this.avg_bpm = avg_bpm;
	}
	public List<HreatRateData> getList() {
		return list;
	}

	public void setList(List<HreatRateData> list) {
		this.list = list;
	}
	public static class HreatRateData implements Serializable
	{
		private String _id;
		/**
		 * min_bpm and max_bpm are ints but avg_bpm is a float, so the average can hold a fraction,
		 * such as 72.5 between bounds of 60 and 85.
		 */
		private int min_bpm;
		private int max_bpm;
		private float avg_bpm;
		/**
		 * ctime is a Date even though the javadoc above shows 0, so the deserializer must produce
		 * a Date from the incoming value.
		 */
		private Date ctime;

		public String get_id() {
			return _id;
		}

		public void set_id(String _id) {
			this._id = _id;
		}

		public float getAvg_bpm() {
			return avg_bpm;
		}

		public void setAvg_bpm(float avg_bpm) {
			this.avg_bpm = avg_bpm;
		}

		public Date getCtime() {
			return ctime;
		}

		public void setCtime(Date ctime) {
			this.ctime = ctime;
		}

		public int getMax_bpm() {
			return max_bpm;
		}

		public void setMax_bpm(int max_bpm) {
			this.max_bpm = max_bpm;
		}

		public int getMin_bpm() {
			return min_bpm;
		}

		public void setMin_bpm(int min_bpm) {
			this.min_bpm = min_bpm;
		}
	}
}
