package com.bean;

import java.io.Serializable;

/** Where a location device was last (C007). */
public class PositionBean implements Serializable {
	public String latitude;
	public String longitude;
	public String address;
	public String time;
}
