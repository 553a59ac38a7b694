package com.bean;

import java.io.Serializable;

/**
 * 手术史
 */
public class H2Bean implements Serializable {

	/** 手术名称 */
	public String operationName;

	/** 手术部位 */
	public String operationSiteCode;

	/** 手术日期 */
	public String date;
}
