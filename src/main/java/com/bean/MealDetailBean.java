/*
 * Holds the category name of one entry in MealBean's list.
 */
package com.bean;

import java.io.Serializable;

public class MealDetailBean implements Serializable {

    public String categoryName;// 套餐所属分类的名称

}
