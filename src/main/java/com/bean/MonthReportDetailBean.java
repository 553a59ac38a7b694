/*
 * Serializable holder for a monthly report: archive name, date range, target pressure limits, the
 * readings it covers, and analysis and advice text.
 */
package com.bean;

import java.io.Serializable;
import java.util.List;

public class MonthReportDetailBean implements Serializable{

	
	private static final long serialVersionUID = 1L;
	public String fileName;//档案名称
	public String startdate;//开始时间
	public String enddate;//结束时间
	public String targetShr;//目标收缩压极限
	public String targetDia;//目标舒张压极限
	public List<BloodInfoBean> list;//记录
	public String[] analyseList;//分析
	public String[] suggestList;//建议


}
