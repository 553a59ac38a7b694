package com.bean;

import java.io.Serializable;

/** A province, city or district (C124): its code and name. */
public class AreaBean implements Serializable {
	public String areaId;
	public String areaName;

	@Override
	public String toString() {
		return areaName;
	}
}
