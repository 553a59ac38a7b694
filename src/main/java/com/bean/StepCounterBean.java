/*
 * One step-count reading: its take_time and step_count, both raw strings.
 */
package com.bean;

/**
 * @ClassName: StepCounterBean
 * @Description:计步数据
 * 
 */
public class StepCounterBean {

	public String take_time;

	public String step_count;

}
