/*
 * Serializable list entry for a report: record id, file name, registration date, and the doctor's
 * name and id.
 */
package com.bean;

import java.io.Serializable;

/**
 * @ClassName: ReportBean
 * @Description:报告搏
 * 
 */
public class ReportBean implements Serializable{
	
	public String rid;
	
	public String fileName;
	
	public String dateReg;
	
	public String doctorName;
	
	public String doctorId;
}
