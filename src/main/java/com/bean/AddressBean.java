/*
 * Holds one delivery address as public string fields with matching getters, Serializable, with the
 * area kept as province, city and district codes.
 */
package com.bean;

import java.io.Serializable;

/** A delivery address of the user (C121-C124). */
public class AddressBean implements Serializable {
	/**
	 * addressId has no getter; every other field has one.
	 */
	public String addressId;
	public String userName;
	public String phone;
	public String provinceCode;
	public String cityCode;
	public String districtCode;
	public String receiptAddress;
	public String address;
	public String defaultFlag;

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
