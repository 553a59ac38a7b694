package com.bean;

import java.io.Serializable;

/**
 * The member's lifestyle record (C033, edited through C034): smoking, drinking and exercise.
 */
public class PersonLifeBean implements Serializable {
	public String smokeStatusCode;
	public String startSmokeAge;
	public String stopSmokeAge;
	public String dailySmokeAmt;
	public String drinkFreqCode;
	public String dailyDrinkAmt;
	public String stopDrinkMark;
	public String startDrinkAge;
	public String stopDrinkAge;
	public String alcoholType;
	public String exerciseDurationMins;
	public String exerciseMonths;
}
