/*
 * Serializable holder for one news item: link, picture, notes and title.
 */
package com.bean;

import java.io.Serializable;

/**
 * 资讯信息
 */
public class InformationBean implements Serializable{
	
	public String url;
	public String photo;
	public String notes;
	public String title;

}
