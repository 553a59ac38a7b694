/*
 * Pairs an expiry date with a list of MealDetailBean entries; the getter returns the same list
 * reference that was set.
 */
package com.bean;

import java.util.List;

public class AboutPackageDetialBean {
	private String expiryDate;
	private List<MealDetailBean> list;

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public List<MealDetailBean> getList() {
		return list;
	}

	public void setList(List<MealDetailBean> list) {
		this.list = list;
	}

}
