package com.bean;

import java.io.Serializable;

/**
 * 医院对应报告
 */
public class ReportsBean implements Serializable{
	/**
	 * Every field, including dateReg, is held as an unparsed string.
	 */
	public String fileName; //生成的档案名称
	public String rid;      //报告ID
	public String dateReg;  //生成档案的时间
	public String doctorId; //医生ID
    public String doctorName; //医生名字	
}
