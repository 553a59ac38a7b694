package com.bean;

import com.user.Configs;

import java.io.Serializable;

/**
 * Request body; see the field list above.
 */
public class ChangRequestBean implements Serializable {
	/**
	 * userNo : 用户Id
	 * type : 1 1=医学类 2=就业类 3=例行类 2天问一次
	 * age : 年龄
	 * weight : 体重
	 * height : 身高
	 * occupation : 职业:体力劳动/脑力劳动和/维持性血透/非维持性血透
	 */

	public String userNo;
	public String type;
	public String age;
	public String weight;
	public String height;
	public String occupation;

	/**
	 * A new request always starts with the current member number; callers may overwrite it.
	 */
	public ChangRequestBean() {
		super();
		userNo = Configs.getMemberNo();
	}

}
