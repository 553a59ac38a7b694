/*
 * Produces a BioBean with a random reading for one of four check types, or null when the drawn
 * value falls outside that type's bounds.
 */
package com.user.activity.clm;

import com.bean.BioBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class RandomBio
{
	public BioBean getBio()
	{
		BioBean bio = new BioBean();
		String val = null;
		String checkType = null;

		Random random = new Random();
		// A flag from 0 to 3 picks the check type: 31, 29, 30 or 32, each with its own draw range.
		int flag = random.nextInt(4);
		if (flag == 0)// 尿酸
		{
			// Draws 0 to 1199; values up to 89 or from 1189 return null, so 500 is kept and 50 is
			// dropped.
			int i = (int) (Math.random() * 1200);
			if (i <= 89) return null;
			if (i >= 1189) return null;
			val = i + "";
			checkType = 31 + "";
			bio.setTakeTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date()));
		}
		else if (1 == flag)// 血糖
		{
			// i is an int, so these checks keep only 2 to 33; a draw of 1 returns null.
			int i = (int) (Math.random() * 50);
			if (i <= 1.1) return null;
			if (i >= 33.3) return null;
			val = i + "";
			checkType = 29 + "";
			// Only this type gets a remark, a random digit from 0 to 8.
			bio.setRemarks(random.nextInt(9) + "");
			bio.setTakeTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date()));
		}
		else if (2 == flag)// 尿糖
		{
			// This type has no bounds check, so any draw from 0 to 49 is kept.
			int i = (int) (Math.random() * 50);
			val = i + "";
			checkType = 30 + "";
			bio.setTakeTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date()));
		}
		else if (3 == flag)// 总胆固醇
		{
			int i = (int) (Math.random() * 20);
			if (i <= 2.57) return null;
			if (i >= 10.33) return null;
			val = i + "";
			checkType = 32 + "";
			bio.setTakeTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date()));
		}
		bio.setCheckType(checkType);
		bio.setVal(val);
		return bio;
	}
}
