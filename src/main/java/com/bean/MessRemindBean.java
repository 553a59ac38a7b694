package com.bean;

import java.io.Serializable;

/**
 * createDateTime is a plain string; no time format is enforced here.
 */
public class MessRemindBean  implements Serializable
{
	public String userNo;//用户编号
	public String warnType;//消息类型
	public String createDateTime;//消息时间
	public String msgDesc;//消息详情
	public String msgType;//消息类别
	 
}
