/*
 * Sorts BloodBean readings by their dt text, parsed as date and time, newest first.
 */
package com.bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * 智能录入血压时候排序
 */
public class BloodComparator implements Comparator<BloodBean>{
	
	DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	public int compare(BloodBean lhs, BloodBean rhs) {
		int ret = 0;
		
		try {
			Date date1 = df.parse(lhs.dt);
			Date date2 = df.parse(rhs.dt);
			// A later date sorts first. If either string fails to parse, the pair counts as equal
			// and the stack trace is printed.
			if (date1.getTime() > date2.getTime()) {
				ret = -1;
			}else if(date1.getTime() < date2.getTime()){
				ret = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	

}
