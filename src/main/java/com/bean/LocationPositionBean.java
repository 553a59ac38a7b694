package com.bean;

import java.io.Serializable;

/** The last position a location device reported. */
public class LocationPositionBean implements Serializable {
	public String latitude;
	public String longitude;
}
