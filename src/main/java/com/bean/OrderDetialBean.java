package com.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** The detail of an order (C134): where it goes and what it holds. */
public class OrderDetialBean implements Serializable {
	public String orderNo;
	public String amount;
	public String orderStatus;
	public String createTime;
	public String userName;
	public String phone;
	public String address;
	public String comment;
	public ArrayList<GoodsBean> list;
}
