/*
 * Stores app settings per member through LitePal. It holds a time length that defaults to 6 and a
 * blood-pressure helper switch that defaults to on. Each row's userNo comes from Configs when the
 * object is built.
 */
package com.bean;

import com.evmelor.Configs;

import org.litepal.crud.DataSupport;

/**
 * APP设置
 */
public class SettingBean extends DataSupport {

	private String userNo = Configs.getMemberNo();
	private int longTime = 6;// 默认6
	private boolean isBpm = true;// 是否打开血压小助手

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public int getLongTime() {
		return longTime;
	}

	public void setLongTime(int longTime) {
		this.longTime = longTime;
	}

	@Override
	public String[] getUnique() {
		// Matches a settings row by userNo, so an object built with no member number has nothing
		// useful to match on.
		return new String[] { "userNo = ?", userNo };
	}

	public boolean isBpm() {
		return isBpm;
	}

	public void setBpm(boolean isBpm) {
		this.isBpm = isBpm;
	}

}
