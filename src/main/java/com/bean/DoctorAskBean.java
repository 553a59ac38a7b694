/*
 * Carries one piece of doctor's advice as private string fields with plain getters and setters.
 * Besides the advice fields, it nests a DoctorRrchiveBean holding the measuring schedule and a
 * list of DoctorMedlistBean medication entries. No value is parsed or checked here; pressure
 * limits, period and status stay as text for the code that reads them.
 */
package com.bean;

import java.util.List;

public class DoctorAskBean {
	/**
	 * adviceId : string 建议ID
	 * adviceDate : string 创建时间
	 * shrTop : string 上限-收缩压
	 * shrBottom : string 下限-收缩压
	 * diaTop : string 上限-舒张压
	 * diaBottom : string 下限-舒张压
	 * period : string 治疗周期
	 * status : string 监测频率:1表示早晚各一次，2表示三餐后各一次
	 * attention : string 注意事项
	 * suggestion : string 宣教
	 * archive : {}
	 * medList : []
	 */

	private String adviceId;
	private String adviceDate;
	/**
	 * Limits are kept as text exactly as received; nothing here converts them to numbers or checks
	 * that top is above bottom.
	 */
	private String shrTop;
	private String shrBottom;
	private String diaTop;
	private String diaBottom;
	private String period;
	private String status;
	private String attention;
	private String suggestion;
	/**
	 * The nested schedule is null until set, so callers of getArchive must handle null.
	 */
	private DoctorRrchiveBean archive;
	/**
	 * The accessor names spell the property as medlist, which differs in case from the field
	 * medList. Code that maps by accessor name and code that maps by field name therefore see
	 * different keys.
	 */
	private List<DoctorMedlistBean> medList;

	public String getAdviceId() {
		return adviceId;
	}

	public void setAdviceId(String adviceId) {
		this.adviceId = adviceId;
	}

	public String getAdviceDate() {
		return adviceDate;
	}

	public void setAdviceDate(String adviceDate) {
		this.adviceDate = adviceDate;
	}

	public String getShrTop() {
		return shrTop;
	}

	public void setShrTop(String shrTop) {
		this.shrTop = shrTop;
	}

	public String getShrBottom() {
		return shrBottom;
	}

	public void setShrBottom(String shrBottom) {
		this.shrBottom = shrBottom;
	}

	public String getDiaTop() {
		return diaTop;
	}

	public void setDiaTop(String diaTop) {
		this.diaTop = diaTop;
	}

	public String getDiaBottom() {
		return diaBottom;
	}

	public void setDiaBottom(String diaBottom) {
		this.diaBottom = diaBottom;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	public DoctorRrchiveBean getArchive() {
		return archive;
	}

	public void setArchive(DoctorRrchiveBean archive) {
		this.archive = archive;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it are seen by this bean.
	 */
	public List<DoctorMedlistBean> getMedlist() {
		return medList;
	}

	public void setMedlist(List<DoctorMedlistBean> medList) {
		this.medList = medList;
	}

}
