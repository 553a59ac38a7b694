/*
 * Holds one report's detail: analysis and suggestion lines, risk and its level, a start and end
 * date, BpBean entries and the targetShr and targetDia values. analyseList() and suggestList()
 * turn their arrays into display text, each under a fixed heading with one item per line.
 */
package com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: ReportDetailBean
 * @Description:报告详细数据
 * 
 */
public class ReportDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String fileName;
	public String[] analyseList;
	public String[] suggestList;
	public String risk;
	public String riskLvl;
	public String startdate;
	public String enddate;
	public List<BpBean> list;
	public String targetShr;
	public String targetDia;

	public String analyseList() {
		StringBuilder detail = new StringBuilder();
		detail.append("医生分析");
		detail.append("\n");
		// A null array prints "--" after the heading, but an empty array prints the heading alone;
		// {"a","b"} gives heading, a and b, each followed by a newline.
		if (analyseList != null) {
			for (int i = 0; i < analyseList.length; i++) {
				detail.append(analyseList[i]);
				detail.append("\n");
			}
		} else {
			detail.append("--");
		}
		return detail.toString();
	}

	public String suggestList() {
		StringBuilder detail = new StringBuilder();
		detail.append("医生建议");
		detail.append("\n");
		if (suggestList != null) {
			for (int i = 0; i < suggestList.length; i++) {
				detail.append(suggestList[i]);
				detail.append("\n");
			}
		} else {
			detail.append("--");
		}
		return detail.toString();
	}

}
