/*
 * Holds one news item as public string fields; collectionNo() and commentNo() give int views of
 * the two count strings through FormatUtils.toInteger, passing 0 as the fallback.
 */
package com.bean;

import com.ralvoro.FormatUtils;

import java.io.Serializable;

public class News implements Serializable {

	public String rid;

	public String title;

	public String categoryId;

	public String categoryName;

	public String consultingId;

	public String consultingURL;

	public String collectionNo;

	public String commentNo;

	public String editDate;
	
	private String logoURL;

	public String getLogoURL() {
		return logoURL;
	}

	public void setLogoURL(String logoURL) {
		this.logoURL = logoURL;
	}

	public int collectionNo() {
		return FormatUtils.toInteger(collectionNo, 0);
	}

	public int commentNo() {
		return FormatUtils.toInteger(commentNo, 0);
	}

}
