/*
 * Serializable holder of three strings naming and coding one extra ECG finding.
 */
package com.bean;

import java.io.Serializable;

/**
 * @ClassName: OtherDis
 * @Description:心电图中的其他异常bean
 * 
 */
public class OtherDis implements Serializable {

	public String diseaseName;

	public String diseaseCode;

	public String helpCode;

}
