package com.bean;

import java.io.Serializable;

public class InterestBean implements Serializable {
	public String rid;
	public String categoryName;
	public String flag;

	public String getRid() {
		return rid;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getFlag() {
		return flag;
	}
}
