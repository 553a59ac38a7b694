/*
 * Serializable holder for a weekly report: archive name, date range, risk codes, the readings it
 * covers, and analysis and advice text.
 */
package com.bean;

import java.io.Serializable;
import java.util.List;

public class WeekReportDetailBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String fileName;
	public String startdate;//开始时间
	public String enddate;//结束时间
	public String riskLvl;//使用0代替(无,中风险,高风险)
	public String risk;//使用0代替(低风险,高风险)
	public List<BloodInfoBean> list;
	public String[] analyseList;//分析
	public String[] suggestList;//建议
}
