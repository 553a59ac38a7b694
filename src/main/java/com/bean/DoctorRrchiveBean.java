/*
 * Holds a recurring schedule made of a start date, a daily or weekly period code, weekday digits
 * and hours. It formats them for display by turning the weekday digits into Chinese characters and
 * the period code into a daily or weekly label.
 */
package com.bean;

import android.text.TextUtils;

public class DoctorRrchiveBean {
	/**
	 * startDate : string 开始日期
	 * period : string 周期类型:0表示每天，1表示每周
	 * days : string 1:周一,2:周二,3:周三,4:周四,5:周五,6:周六,0:周日
	 * hours : string 时间点：通过","分隔
	 */

	private String startDate;
	private String period;
	private String days;
	private String hours;
	private String jssid;

	public String isChecked() {
		// Returns "1" when jssid holds text and "0" when it is null or empty.
		return TextUtils.isEmpty(jssid) ? "0" : "1";
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getDays() {
		// Each digit is replaced on its own and separators are kept, so "1,3,0" becomes "一,三,日". A
		// null days throws.
		return days.replace("1", "一").replace("2", "二").replace("3", "三")
				.replace("4", "四").replace("5", "五").replace("6", "六")
				.replace("0", "日");
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getValue() {
		// Period "0" gives the daily label and "1" a weekly label listing the converted days. Any
		// other value returns null.
		if ("0".equals(getPeriod())) {
			return "每天";
		} else if ("1".equals(getPeriod())) {
			return "每周(" + getDays() + ")";

		}

		return null;
	}

	public String getDayValue() {
		return getHours();
	}

	public String getJssid() {
		return jssid;
	}

	public void setJssid(String jssid) {
		this.jssid = jssid;
	}

}
