/*
 * Serializable holder for one reminder: owner user number, record id, repeat period value and
 * unit, time and text.
 */
package com.bean;

import java.io.Serializable;

public class RemindBean implements Serializable {

	public String userNo;

	public String rid;

	public String periodValue;

	public String remindTime;

	public String remindContent;

	public String periodUnit;
	
}
