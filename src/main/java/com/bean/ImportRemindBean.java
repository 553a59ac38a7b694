/*
 * Holds one reminder entry as public string fields, each with a getter; rid and refId stay text,
 * and no field is parsed here.
 */
package com.bean;

import java.io.Serializable;

public class ImportRemindBean implements Serializable {
	public String rid;
	public String msgType;
	public String refId;
	public String msgContent;
	public String createTime;

	public String getRid() {
		return rid;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getRefId() {
		return refId;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getCreateTime() {
		return createTime;
	}
}
