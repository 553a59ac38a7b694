/*
 * Holds one heart-rate value alongside a list of HearReatBean readings, each with a rate, a time
 * and a warning type.
 */
package com.bean;

import java.util.List;

public class HearReats {
	// 心率
	private String heartRate;
	// 心率列表
	private List<HearReatBean> list;

	public String getHeartRate() {
		return heartRate;
	}

	public void setHeartRate(String heartRate) {
		this.heartRate = heartRate;
	}

	public List<HearReatBean> getList() {
		return list;
	}

	public void setList(List<HearReatBean> list) {
		this.list = list;
	}

}
