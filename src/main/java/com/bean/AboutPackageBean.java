/*
 * Serializable record of a package's number, name, expiry date and state. The expiry getter adds a
 * fixed Chinese label in front of the stored date, and getType returns the state under a second
 * name.
 */
package com.bean;

import java.io.Serializable;

public class AboutPackageBean implements Serializable {
	private String comboNo;
	private String comboName;
	private String expiryDate;
	private String state;

	public String getComboNo() {
		return comboNo;
	}

	public void setComboNo(String comboNo) {
		this.comboNo = comboNo;
	}

	public String getComboName() {
		return comboName;
	}

	public void setComboName(String comboName) {
		this.comboName = comboName;
	}

	public String getExpiryDate() {
		// The label is added on every read, so a null expiryDate yields the label followed by
		// "null".
		return "有效期至:" + expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return getState();
	}

}
