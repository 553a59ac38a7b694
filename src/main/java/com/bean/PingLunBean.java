package com.bean;

import java.io.Serializable;

/** A comment on a news item (C171). */
public class PingLunBean implements Serializable {
	public String nickName;
	public String content;
	public String createTime;
}
