/*
 * Serializable holder for a member's profile. Every field, including weight, height and age, is
 * kept as a string.
 */
package com.bean;

import java.io.Serializable;

/**
 * 个人信息
 */
public class PersonInfoBean implements Serializable{

	public String userNo;
	public String realName;
	public String mobileNo;
	public String cardNo;
	public String birthday;
	public String weight;//体重(kg)
	public String height;//身高(cm)
	public String sex;
	public String age; //年龄
	public String headPhoto;
	public String hospitalId;
	public String accountNo;
	public String married;
	
}
