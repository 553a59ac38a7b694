/*
 * Holds a surgery code and date plus blood-transfusion details, with plain accessors. name() maps
 * the code to a label through the GetValue.Data4 pairs.
 */
package com.bean;

import com.user.activity.info.GetValue;

import java.io.Serializable;

public class H4Bean implements Serializable {
	/** 手术代码 */
	public String code;

	/** 手术时间 */
	public String date;

	/** 输注全血或成分血 */
	public String wholeBlood;

	/** 输血原因 */
	public String bloodTransfCause;

	public String name() {
		return getName(code);
	}

	/**
	 * Walks the pairs from the last index down, so a repeated code resolves to its last entry. A
	 * code with no match gives "", and the label is never null from this path.
	 */
	public static String getName(String code) {
		int size = GetValue.Data4.size();
		while (--size >= 0) {
			if (GetValue.Data4.get(size).first.equals(code)) {
				return GetValue.Data4.get(size).second;
			}
		}
		return "";
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWholeBlood() {
		return wholeBlood;
	}

	public void setWholeBlood(String wholeBlood) {
		this.wholeBlood = wholeBlood;
	}

	public String getBloodTransfCause() {
		return bloodTransfCause;
	}

	public void setBloodTransfCause(String bloodTransfCause) {
		this.bloodTransfCause = bloodTransfCause;
	}
}
