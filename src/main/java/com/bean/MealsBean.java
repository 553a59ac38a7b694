package com.bean;

import java.io.Serializable;

/**
 * Meal and nutrient fields with the same names as in FxpgResult. The values stay strings, so
 * calories and amounts need parsing before arithmetic.
 */
public class MealsBean  implements Serializable
{
	public	 String    foodExchangeName;//食物交换份名称
	public	 String    foodExchangeCalories;//食物交换份热量
	public	 String    foodExchangeType;//食物交换份分类
	public	 String    recommendedFoodData;//推荐食物及功效实体数据
	public	 String    recommendedFoodParam;//推荐食物及功效实体json数据
	public	 String    snackFoodName;//加餐食物名称
	public	 String    snackFoodAmount;//加餐食物用量
	public	 String    snackFoodCalories;//加餐食物热量
	public	 String    snackFoodType;//加餐食物分类
	public	 String    otherFoodCalories;//其他食物热量
	public	 String    otherFoodAmount;//其他食物用量
	public	 String    otherFoodName;//其他食物名称
	public	 String    otherFoodType;//其他食物分类
	public	 String    breakfastFoodType;//早餐食物分类
	public	 String    breakfastFoodCalories;//早餐食物热量
	public	 String    breakfastFoodAmount;//早餐食物用量
	public	 String    breakfastFoodName;//早餐食物名称
	public	 String    lunchFoodType;//午餐食物分类
	public	 String    lunchFoodCalories;//午餐食物热量
	public	 String    lunchFoodAmount;//午餐食物用量
	public	 String    lunchFoodName;//午餐食物名称
	public	 String    dinnerFoodType;//晚餐食物分类
	public	 String    dinnerFoodCalories;//晚餐食物热量
	public	 String    dinnerFoodAmount;//晚餐食物用量
	public	 String    dinnerFoodName;//晚餐食物名称
	public	 String 	nutrientData;//营养素数据
	public	 String 	nutrientParam;//营养素参照值数组
	public	 String instructionOfDietary;	//膳食指导

}
