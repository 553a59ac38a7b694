/*
 * Holds one reminder message as public string fields, each read through a matching getter; nothing
 * here converts msgNum or createTime from text.
 */
package com.bean;

import java.io.Serializable;

public class HomeRemindBean implements Serializable {
	public String msgType;
	public String msgName;
	public String msgContent;
	public String msgNum;
	public String createTime;

	public String getMsgType() {
		return msgType;
	}

	public String getMsgName() {
		return msgName;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgNum() {
		return msgNum;
	}

	public String getCreateTime() {
		return createTime;
	}
}
