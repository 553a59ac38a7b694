package com.bean;

import java.io.Serializable;

/** A delivery address of the user (C121-C124). */
public class AddressBean implements Serializable {
	private String userName;
	private String phone;
	private String provinceCode;
	private String cityCode;
	private String districtCode;
	private String receiptAddress;
	private String address;
	private String defaultFlag;

	public String getUserName() {
		return userName;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public String getReceiptAddress() {
		return receiptAddress;
	}

	public String getAddress() {
		return address;
	}

	public String getDefaultFlag() {
		return defaultFlag;
	}
}
