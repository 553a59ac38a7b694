package com.bean;

import java.io.Serializable;

/**
 * Evaluation input. Every measurement, flag and code is a string, so callers parse numbers
 * themselves, and unset values stay null.
 */
public class FxpgBean  implements Serializable
{
	public	 String	  age;//		年龄
	public	 String    dailyDrinkAmt;//		日平均饮酒量
	public	 String    drinkFreqCode;//		饮酒频率代码
	public	 String    evaluationType;//		评估类型
	public	 String    fastingGlucose;//		空腹血糖
	public	 String    heartRate;//		心率
	public	 String    height;//		身高
	public	 String    isDiabetes;//		是否有糖尿病史
	public	 String    isDrink;//		是否饮酒
	public	 String    isSave;//		是否保存
	public	 String    isSmoking;//		是否吸烟
	public	 String    type;//		类型
	public	 String    weight;//		体重
	public	 String	HDLC;//	hdlc 胆固醇
	public	 String	LDLC;//	ldlc 胆固醇
	public	 String	PRInterval;//	PR 间期
	public	 String	alcoholType;//	酒精类型
	public	 String	cholesterol;//	胆固醇
	public	 String	dailySmokeAmt;//	日平均吸烟量
	public	 String	dia;//	舒张压
	public	 String	isFamilyDiseases;//	家族得病史
	public	 String  isMedication;//	是否服药
	public	 String isMenopause;//	更年期
	public	 String   occupation;//	职业
	public	 String  sex;//	性别
	public	 String  shr;//	收缩压
	public	 String  triglyceride;//	甘油三酯
	public	 String  vitalCapacity;//	肺活量
	public	 String isHeartFailure;//	心衰
	public	 String isHeartMurmur;//	心脏杂音
}
