package com.bean;

import com.ralvoro.FormatUtils;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One biochemistry result (checkType 29 glucose, 30 urine glucose, 31 uric acid, 32
 * cholesterol). A result measured here is stored until UpdateDataService has sent it (C076);
 * the server's list (C045) gives status 1 low, 2 normal, 3 high.
 */
public class BioBean extends DataSupport implements Comparable<BioBean>, Serializable {
	private String checkid;
	private String userNo;
	private String checkType;
	private String remarks;
	private String val;
	private String takeTime;
	private String status;
	private String error = "0";

	@Override
	public String[] getUnique() {
		return new String[]{"takeTime = ? and checkType = ?", takeTime, checkType};
	}

	/** Newest first. */
	@Override
	public int compareTo(BioBean another) {
		return String.valueOf(another.takeTime).compareTo(String.valueOf(takeTime));
	}

	/** Urine glucose: 2 negative (0), 3 positive. */
	public int getNiaotanglevel() {
		return FormatUtils.toDouble(val, 0) > 0 ? 3 : 2;
	}

	/** Uric acid in μmol/L: 1 below 150, 2 up to 420, 3 above. */
	public int getUricAcidlevel() {
		double v = FormatUtils.toDouble(val == null ? null : val.replace("μmol/L", ""), 0);
		return v < 150 ? 1 : v <= 420 ? 2 : 3;
	}

	/** Total cholesterol in mmol/L: 1 below 2.8, 2 up to 5.2, 3 above. */
	public int getCholesterollevel() {
		double v = FormatUtils.toDouble(val == null ? null : val.replace("mmol/L", ""), 0);
		return v < 2.8 ? 1 : v <= 5.2 ? 2 : 3;
	}

	/** Glucose in mmol/L: 1 below 3.9, 2 up to 6.1 fasting (remarks 0-2) or 7.8 after a meal, 3 above. */
	public int getBloodSugerlevel() {
		double v = FormatUtils.toDouble(val == null ? null : val.replace("mmol/L", ""), 0);
		double high = FormatUtils.toInteger(remarks, 0) <= 2 ? 6.1 : 7.8;
		return v < 3.9 ? 1 : v <= high ? 2 : 3;
	}

	public String getCheckid() {
		return checkid;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getCheckType() {
		return checkType;
	}

	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}

	public String getTakeTime() {
		return takeTime;
	}

	public void setTakeTime(String takeTime) {
		this.takeTime = takeTime;
	}

	public String getStatus() {
		return status;
	}

	public void setError(String error) {
		this.error = error;
	}
}
