/*
 * Holds a diagnosed disease code and date; name() turns the code into a label from GetValue.Data0.
 */
package com.bean;

import com.user.activity.info.GetValue;

import java.io.Serializable;

public class H0Bean implements Serializable {

	/** 疾病编码 */
	public String code;
	
	/** 确诊日期 */
	public String date;

	public String name() {
		return getName(code);
	}

	/**
	 * Scans from the last pair back, so the last match wins; if nothing matches, it returns "".
	 */
	public static String getName(String code) {
		int size = GetValue.Data0.size();
		while (--size >= 0) {
			if (GetValue.Data0.get(size).first.equals(code)) {
				return GetValue.Data0.get(size).second;
			}
		}
		return "";
	}
}
