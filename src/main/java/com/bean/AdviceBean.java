/*
 * Holds one blood-pressure advice record: target limits for diastolic and systolic pressure, the
 * advice text and its status, plus one archive schedule and a list of medication entries. The
 * inner classes keep their coded fields private. Each *Name getter turns a code into a display
 * label, while the plain getters and setters keep the raw code. Both inner classes are non-static,
 * so each instance needs an enclosing AdviceBean.
 */
package com.bean;

import java.util.ArrayList;

public class AdviceBean {
	
	public String diaTop;//舒张压上限
	public String diaBottom;//舒张压下限
	public String shrTop;//收缩压上限
	public String shrBottom;//收缩压下限
	public String adviceId;//建议ID
	public String suggestion;//建议
	public String status;//建议状态
	public String attention;//注意
	public String adviceDate;
	public String period;
	public ArchiveBean archive;
	public ArrayList<MedBean> medList;
	
	public class ArchiveBean{

		private String period;
		public String startDate;
		public String hours;
		public String days;
		public String getPeriod() {
			return period;
		}
		public String getPeriodName() {
			// Code "0" gives the daily label and "1" the weekly one; any other value, null
			// included, comes back unchanged.
			return "0".equals(period)?"每天":"1".equals(period)?"每周":period;
		}
		public void setPeriod(String period) {
			this.period = period;
		}
	}
	public class MedBean{
		public String medName;
		private String period;
		public String dosage;
		private String frequency;
		private String beforeOrAfterMeal;
		public String startDate;
		public String getPeriodName() {
			// Codes "1" to "4" map to a week count; anything else, null included, gives an empty
			// string.
			return "1".equals(period)?"1周":
				"2".equals(period)?"2周":
					"3".equals(period)?"3周":
						"4".equals(period)?"4周":"";
		}
		public String getPeriod() {
			return period;
		}
		public void setPeriod(String period) {
			this.period = period;
		}
		public String getFerquencyName() {
			// Any code other than "1", "2" or "3", null included, falls through to the
			// four-times-a-day label.
			return "1".equals(frequency)?"1次/天":
				"2".equals(frequency)?"2次/天":
					"3".equals(frequency)?"3次/天":"4次/天";
		}
		public String getFrequency() {
			return frequency;
		}
		public void setFrequency(String frequency) {
			this.frequency = frequency;
		}
		public String getBeforeOrAfterMealName() {
			// Only "1" (before meals) and "2" (after meals) get a label; otherwise the result is
			// empty.
			return "1".equals(beforeOrAfterMeal)?"饭前":
				"2".equals(beforeOrAfterMeal)?"饭后":"";
		}
		public String getBeforeOrAfterMeal() {
			return beforeOrAfterMeal;
		}
		public void setBeforeOrAfterMeal(String beforeOrAfterMeal) {
			this.beforeOrAfterMeal = beforeOrAfterMeal;
		}
		
	}

}
