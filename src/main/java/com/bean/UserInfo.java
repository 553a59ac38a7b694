/*
 * Holds a user's or member's profile as public string fields and stores it through LitePal's
 * DataSupport, keyed by userNo through getUnique. Every value, even age, height and weight, is
 * text, so callers convert it themselves.
 */
package com.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * The profile of a user or member (C014), stored by userNo.
 */
public class UserInfo extends DataSupport implements Serializable {
	/**
	 * The key that getUnique uses; no other field identifies the record.
	 */
	public String userNo;
	public String realName;
	public String sex;
	public String age;
	public String height;
	public String weight;
	public String birthday;
	public String married;
	public String medicalCard;
	public String mobile;
	public String headPhoto;
	public String hospitalName;
	public String hospitalId;
	public String areaId;
	// 微指数, the health score that A's MicroExponentAct shows
	public String indexNum;

	/**
	 * Returns a where clause followed by its argument, userNo, in the same layout as BioBean and
	 * LoginUser, where extra placeholders are followed by extra arguments.
	 */
	@Override
	public String[] getUnique() {
		return new String[]{"userNo = ?", userNo};
	}

	public String getUserNo() {
		return userNo;
	}

	public String getRealName() {
		return realName;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	/**
	 * hospitalId and areaId have getters but no setters, so code outside sets them through the
	 * public fields.
	 */
	public String getHospitalId() {
		return hospitalId;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAge() {
		return age;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getMarried() {
		return married;
	}

	public void setMarried(String married) {
		this.married = married;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIndexNum() {
		return indexNum;
	}
}
