package com.bean;

import java.io.Serializable;

/**
 * 评估返回实体类.
 *
 */
public class FxpgResult implements Serializable{

	/**
	 * The meal and nutrient fields below share their names with MealsBean. Renaming one side
	 * leaves the two out of step.
	 */
	public	 String    exerciseMode;//运动方式
	public	 String    exerciseFrequency;//运动频率
	public	 String    exerciseLength;//运动总时间
	public	 String    exerciseAmount;//运动有氧量
	public	 String    exerciseIntensity;//运动强度
	public	 String    referenceRange;//参考范围
	public	 String    foodExchangeName;//食物交换份名称
	public	 String    foodExchangeCalories;//食物交换份热量
	public	 String    foodExchangeType;//食物交换份分类
	/**
	 * The json field sits next to its plain-data counterpart on the following line; both are
	 * strings.
	 */
	public	 String    recommendedFoodParam;//推荐食物及功效实体json数据
	public	 String    recommendedFoodData;//推荐食物及功效实体数据
	public	 String    snackFoodName;//加餐食物名称
	public	 String    snackFoodAmount;//加餐食物用量
	public	 String    snackFoodCalories;//加餐食物热量
	public	 String    snackFoodType;//加餐食物分类
	public	 String    otherFoodType;//其他食物分类
	public	 String    otherFoodCalories;//其他食物热量
	public	 String    otherFoodAmount;//其他食物用量
	public	 String    otherFoodName;//其他食物名称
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
	public	 String    attentions;//注意事项
	public	 String    instructionOfDietary;//膳食指导
	public	 String 	nutrientData;//营养素数据
	public	 String 	nutrientParam;//营养素参考数据参数
	public	 String    instructionOfSport;//运动指导

 
	public	 String    requestParamet;//提交的检测参数
 
	/**
	 * The ten fields that follow repeat FxpgHistoryBean by name. This field is separate from
	 * riskEvaluation at the end of the class.
	 */
	public	 String    riskEvaluationType;//风险评估类型


	// 测量时间
	public String taskTime;
	// 测量值
	public String parameterValue;
	// 风险评估
	public String risk;
	// 平均值
	public String lowestRiskOfPeers;
	// 危险等级
	public String flag;
	// 描述
	public String explain;
	// 类型名称
	public String parameterName;
	// 相关预警
	public String instructions;
	// 建议范围
	public String lowestRiskOfIntervene;
	// 建议
	public String suggestion;

	/**
	 * Separate from riskEvaluationType above; both are stored independently.
	 */
	public	 String  riskEvaluation;//当前风险评估

}
