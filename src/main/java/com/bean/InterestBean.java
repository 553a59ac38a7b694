package com.bean;

import java.io.Serializable;

/**
 * A news topic (C150): rid is the member's subscription to it, empty when not subscribed.
 */
public class InterestBean implements Serializable {
	public String rid;
	public String categoryId;
	public String categoryName;

	public String getRid() {
		return rid;
	}

	public String getCategoryName() {
		return categoryName;
	}
}
