/*
 * Serializable holder for one reading: systolic pressure, heart rate, diastolic pressure and time
 * text.
 */
package com.bean;

import java.io.Serializable;

public class BloodInfoBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String shr;
	public String hr;
	public String dia;
	public String dt;
	

}
