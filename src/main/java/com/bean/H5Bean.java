/*
 * Holds a relative's disease entry; name() turns familyDiseases into text through
 * GetValue.toDiseases.
 */
package com.bean;

import com.user.activity.info.GetValue;

import java.io.Serializable;

public class H5Bean implements Serializable {
	/** 亲属血缘关系 */
	public String patientRelCode;
	/** 疾病名称 */
	public String familyDiseases;
	/** 其他疾病名称 */
	public String otherDiseaseName;

	public String name() {
		return GetValue.toDiseases(familyDiseases);
	}

	/**
	 * Scans GetValue.Data backward for patientRelCode, so the last match wins; if nothing matches,
	 * it returns "".
	 */
	public String rel() {
		int size = GetValue.Data.size();
		while (--size >= 0) {
			if (GetValue.Data.get(size).first.equals(patientRelCode)) {
				return GetValue.Data.get(size).second;
			}
		}
		return "";
	}
}
