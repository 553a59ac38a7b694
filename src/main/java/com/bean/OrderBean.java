package com.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order of the shop (C131 creates it, C135 lists them); its status as OrderAct shows it.
 */
public class OrderBean implements Serializable {
	private String orderNo;
	private String amount;
	private String orderStatus;
	public String createTime;
	public ArrayList<GoodsBean> list;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
}
