/*
 * Holds an infectious-disease code and diagnosis date; name() resolves the label from
 * GetValue.Data6.
 */
package com.bean;

import com.user.activity.info.GetValue;

import java.io.Serializable;

/**
 *传染病史
 *
 */
public class H6Bean implements Serializable {
	/** 疾病编码 */
	public  String code;
	
	/** 确诊日期*/
	public String  date;
	
	public String name() {
		return getName(code);
	}

	/**
	 * Scans from the last pair back, so the last match wins; if nothing matches, it returns "".
	 */
	public static String getName(String code) {
		int size = GetValue.Data6.size();
		while (--size >= 0) {
			if (GetValue.Data6.get(size).first.equals(code)) {
				return GetValue.Data6.get(size).second;
			}
		}
		return "";
	}
}
