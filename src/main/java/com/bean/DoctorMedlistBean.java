/*
 * Describes one prescribed medication, with its dates, coded dosage, period, frequency and meal
 * timing, plus the jssid and quence strings. It turns the period and frequency codes into Chinese
 * display labels. It also reports a checked flag as the string "1" or "0", depending on whether
 * jssid holds text.
 */
package com.bean;

import android.text.TextUtils;

public class DoctorMedlistBean {
	/**
	 * medName : string 药名
	 * startDate : string 开始日期
	 * dosage : string 每次用量:1为半粒，2为一粒，3为两粒，4为三粒，5为五毫升，6为十毫升
	 * period : string 用药周期:1表示1周，2表示2周，3表示3周，4表示4周
	 * frequency : string 每日次数:1表示每日1次，2表示每日2次，3表示每日3次
	 * beforeOrAfterMeal : string 1：饭前；2：饭后
	 * hours : string 服药时间
	 */

	private String medName;
	private String startDate;
	private String dosage;
	private String period;
	private String frequency;
	private String beforeOrAfterMeal;
	private String hours;
	private String jssid;
	private String quence;

	public String isChecked() {
		// Returns "1" when jssid is non-empty and "0" when it is null or empty, as a string rather
		// than a boolean.
		return TextUtils.isEmpty(jssid) ? "0" : "1";
	}

	public String getMedName() {
		return medName;
	}

	public void setMedName(String medName) {
		this.medName = medName;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getDosage() {
		return dosage;
	}

	public void setDosage(String dosage) {
		this.dosage = dosage;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getBeforeOrAfterMeal() {
		return beforeOrAfterMeal;
	}

	public void setBeforeOrAfterMeal(String beforeOrAfterMeal) {
		this.beforeOrAfterMeal = beforeOrAfterMeal;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getPeriodName() {
		// Codes 1 to 4 map to that many weeks. Any other value, including null, gives an empty
		// string.
		if ("1".equals(getPeriod())) {
			return "1周";
		} else if ("2".equals(getPeriod())) {
			return "2周";
		} else if ("3".equals(getPeriod())) {
			return "3周";
		} else if ("4".equals(getPeriod())) {
			return "4周";

		}

		return "";
	}

	public String getFerquencyName() {
		// Unlike getPeriodName there is no empty fallback here: any code other than 1 to 3, null
		// included, is shown as four times a day, so "5" gives 4次/天.
		if ("1".equals(frequency)) {
			return "1次/天";
		} else if ("2".equals(frequency)) {
			return "2次/天";
		} else if ("3".equals(frequency)) {
			return "3次/天";
		} else {
			return "4次/天";
		}

	}

	public void setJssid(String jssid) {
		this.jssid = jssid;
	}

	public String getJssid() {
		return jssid;
	}

	public String getQuence() {
		return quence;
	}

	public void setQuence(String quence) {
		this.quence = quence;
	}

}
