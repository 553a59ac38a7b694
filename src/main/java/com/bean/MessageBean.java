package com.bean;

import java.io.Serializable;

/** A question to the doctor and the doctor's reply (C096). */
public class MessageBean implements Serializable {
	public String content;
	public String createTime;
	public String replyContent;
	public String replyTime;
}
