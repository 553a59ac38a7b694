/*
 * Pairs an order number and expiry date with the MealDetailBean categories of a package.
 */
package com.bean;

import java.io.Serializable;
import java.util.List;

public class MealBean implements Serializable {

    public String orderNo;// 订单编号
    public String expiryDate;// 有效日期
    public List<MealDetailBean> list;// 套餐所属分类信息

}
