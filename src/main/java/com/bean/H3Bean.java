package com.bean;

import java.io.Serializable;

/**
 * 外伤史
 */
public class H3Bean implements Serializable {

	/** 外伤名称 */
	public String name;

	/** 外伤日期 */
	public String date;
}
