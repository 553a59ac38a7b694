/*
 * Holds a clinic id and name from pre-consultation results; toString returns clinicName alone, so
 * anything that prints the bean shows just the name.
 */
package com.bean;

import java.io.Serializable;

/**
 * @ClassName: TriagePointBean
 * @Description:预问诊果接口bean
 * 
 */
public class TriagePointBean implements Serializable {

	private static final long serialVersionUID = 3525537021250580984L;

	public String clinicId;

	public String clinicName;

	@Override
	public String toString() {
		return this.clinicName;
	}
}
