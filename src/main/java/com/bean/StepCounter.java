/*
 * Groups StepCounterBean entries in list beside a separate step_count string.
 */
package com.bean;

import java.util.List;

/**
 * @ClassName: StepCounter
 * @Description:计步数据
 * 
 */
public class StepCounter {

	public List<StepCounterBean> list;

	public String step_count;

}
