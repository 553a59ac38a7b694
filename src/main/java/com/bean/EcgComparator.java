/*
 * Sorts EcgBean records by their takeTime text, parsed as date and time, newest first.
 */
package com.bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

//智能录入心电以时间排序
public class EcgComparator implements Comparator<EcgBean>{
	
	DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	public int compare(EcgBean lhs, EcgBean rhs) {
		int ret = 0;
		
		try {
			Date date1 = df.parse(lhs.getTakeTime());
			Date date2 = df.parse(rhs.getTakeTime());
			// A later time sorts first. If either value fails to parse, the pair counts as equal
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
