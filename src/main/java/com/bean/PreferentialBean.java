/*
 * Keeps a discount amount as an unparsed string behind a getter and setter.
 */
package com.bean;

/**
 * @ClassName: PreferentialBean
 * @Description:优惠bean
 * 
 */
public class PreferentialBean {

	private String discountAmount;

	public String getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

}
