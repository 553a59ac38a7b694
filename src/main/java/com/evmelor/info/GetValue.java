/*
 * Translates between the server's numeric string codes and the Chinese labels shown on screen, for
 * relationship, reminder cycle, weekday, day of month, drink type, drinking frequency and marital
 * status. Several come as get/set pairs: the get method turns a code into a label and the matching
 * set method turns the label back. The two tables in each pair must therefore change together.
 * Each method is a chain of equals checks and returns null for any non-empty input that matches no
 * entry.
 */
package com.evmelor.info;

public class GetValue {
	/**
	 * Maps relationship codes "0" to "9" to labels (self, father, mother, in-laws, grandparents,
	 * other); for example "2" gives 母亲. It calls equals on the argument, so a null argument throws
	 * NullPointerException, which is why FamilyNumAct checks for null and empty first.
	 */
	public static String getValue(String relation) {
		String value = null;
		if (relation.equals("0")) {
			value = "自己";
		} else if (relation.equals("1")) {
			value = "父亲";
		} else if (relation.equals("2")) {
			value = "母亲";
		} else if (relation.equals("3")) {
			value = "岳父";
		} else if (relation.equals("4")) {
			value = "岳母";
		} else if (relation.equals("5")) {
			value = "爷爷";
		} else if (relation.equals("6")) {
			value = "奶奶";
		} else if (relation.equals("7")) {
			value = "外公";
		} else if (relation.equals("8")) {
			value = "外婆";
		} else if (relation.equals("9")) {
			value = "其他";
		}

		return value;

	}

	/**
	 * Turns a day-of-month code from "1" to "31" into the number followed by 号, so "15" gives 15号;
	 * a padded code such as "05" matches nothing and gives null, and null input throws.
	 */
	public static String getReclyDayValue(String reclyday) {
		String value = null;
		if (reclyday.equals("1")) {
			value = "1号";
		} else if (reclyday.equals("2")) {
			value = "2号";
		} else if (reclyday.equals("3")) {
			value = "3号";
		} else if (reclyday.equals("4")) {
			value = "4号";
		} else if (reclyday.equals("5")) {
			value = "5号";
		} else if (reclyday.equals("6")) {
			value = "6号";
		} else if (reclyday.equals("7")) {
			value = "7号";
		} else if (reclyday.equals("8")) {
			value = "8号";
		} else if (reclyday.equals("9")) {
			value = "9号";
		} else if (reclyday.equals("10")) {
			value = "10号";
		} else if (reclyday.equals("11")) {
			value = "11号";
		} else if (reclyday.equals("12")) {
			value = "12号";
		} else if (reclyday.equals("13")) {
			value = "13号";
		} else if (reclyday.equals("14")) {
			value = "14号";
		} else if (reclyday.equals("15")) {
			value = "15号";
		} else if (reclyday.equals("16")) {
			value = "16号";
		} else if (reclyday.equals("17")) {
			value = "17号";
		} else if (reclyday.equals("18")) {
			value = "18号";
		} else if (reclyday.equals("19")) {
			value = "19号";
		} else if (reclyday.equals("20")) {
			value = "20号";
		} else if (reclyday.equals("21")) {
			value = "21号";
		} else if (reclyday.equals("22")) {
			value = "22号";
		} else if (reclyday.equals("23")) {
			value = "23号";
		} else if (reclyday.equals("24")) {
			value = "24号";
		} else if (reclyday.equals("25")) {
			value = "25号";
		} else if (reclyday.equals("26")) {
			value = "26号";
		} else if (reclyday.equals("27")) {
			value = "27号";
		} else if (reclyday.equals("28")) {
			value = "28号";
		} else if (reclyday.equals("29")) {
			value = "29号";
		} else if (reclyday.equals("30")) {
			value = "30号";
		} else if (reclyday.equals("31")) {
			value = "31号";
		}

		return value;

	}

	/**
	 * Inverse of getReclyWeekValues: 周一 (Monday) gives "1", through to 周日 (Sunday), which gives
	 * "7".
	 */
	public static String setReclyWeekValues(String reclydayValue) {
		String value = null;
		if (reclydayValue.equals("周一")) {
			value = "1";
		} else if (reclydayValue.equals("周二")) {
			value = "2";
		} else if (reclydayValue.equals("周三")) {
			value = "3";
		} else if (reclydayValue.equals("周四")) {
			value = "4";
		} else if (reclydayValue.equals("周五")) {
			value = "5";
		} else if (reclydayValue.equals("周六")) {
			value = "6";
		} else if (reclydayValue.equals("周日")) {
			value = "7";
		}
		return value;
	}

	// 设置关系的值
	public static String setValue(String relation) {
		// Inverse of getValue; both tables must hold the same ten code/label pairs, or a label
		// saved through here will not read back as the same label.
		String value = null;
		if (relation.equals("自己")) {
			value = "0";
		} else if (relation.equals("父亲")) {
			value = "1";
		} else if (relation.equals("母亲")) {
			value = "2";
		} else if (relation.equals("岳父")) {
			value = "3";
		} else if (relation.equals("岳母")) {
			value = "4";
		} else if (relation.equals("爷爷")) {
			value = "5";
		} else if (relation.equals("奶奶")) {
			value = "6";
		} else if (relation.equals("外公")) {
			value = "7";
		} else if (relation.equals("外婆")) {
			value = "8";
		} else if (relation.equals("其他")) {
			value = "9";
		}
		return value;
	}

	// 设置提醒周期
	public static String setReclyValue(String reclyday) {
		String value = null;
		// Cycle codes are not in list order: daily is "0", monthly "1" and weekly "2", matching
		// getReclyValue.
		if (reclyday.equals("每天")) {
			value = "0";
		} else if (reclyday.equals("每周")) {
			value = "2";
		} else if (reclyday.equals("每月")) {
			value = "1";
		}
		return value;
	}

	// 得到提醒周期
	public static String getReclyValue(String id) {
		// Uses the same codes as setReclyValue, so "2" reads back as weekly and "1" as monthly.
		String value = null;
		if (id.equals("0")) {
			value = "每天";
		} else if (id.equals("2")) {
			value = "每周";
		} else if (id.equals("1")) {
			value = "每月";
		}
		return value;
	}

	public static String getReclyWeekValues(String reclydayValue) {
		String value = null;
		if (reclydayValue.equals("1")) {
			value = "周一";
		} else if (reclydayValue.equals("2")) {
			value = "周二";
		} else if (reclydayValue.equals("3")) {
			value = "周三";
		} else if (reclydayValue.equals("4")) {
			value = "周四";
		} else if (reclydayValue.equals("5")) {
			value = "周五";
		} else if (reclydayValue.equals("6")) {
			value = "周六";
		} else if (reclydayValue.equals("7")) {
			value = "周日";
		}
		return value;
	}

	public static String setReclyDayValue(String reclyday) {
		// Strips the 号 suffix from labels built by getReclyDayValue; for example 31号 gives "31".
		String value = null;
		if (reclyday.equals("1号")) {
			value = "1";
		} else if (reclyday.equals("2号")) {
			value = "2";
		} else if (reclyday.equals("3号")) {
			value = "3";
		} else if (reclyday.equals("4号")) {
			value = "4";
		} else if (reclyday.equals("5号")) {
			value = "5";
		} else if (reclyday.equals("6号")) {
			value = "6";
		} else if (reclyday.equals("7号")) {
			value = "7";
		} else if (reclyday.equals("8号")) {
			value = "8";
		} else if (reclyday.equals("9号")) {
			value = "9";
		} else if (reclyday.equals("10号")) {
			value = "10";
		} else if (reclyday.equals("11号")) {
			value = "11";
		} else if (reclyday.equals("12号")) {
			value = "12";
		} else if (reclyday.equals("13号")) {
			value = "13";
		} else if (reclyday.equals("14号")) {
			value = "14";
		} else if (reclyday.equals("15号")) {
			value = "15";
		} else if (reclyday.equals("16号")) {
			value = "16";
		} else if (reclyday.equals("17号")) {
			value = "17";
		} else if (reclyday.equals("18号")) {
			value = "18";
		} else if (reclyday.equals("19号")) {
			value = "19";
		} else if (reclyday.equals("20号")) {
			value = "20";
		} else if (reclyday.equals("21号")) {
			value = "21";
		} else if (reclyday.equals("22号")) {
			value = "22";
		} else if (reclyday.equals("23号")) {
			value = "23";
		} else if (reclyday.equals("24号")) {
			value = "24";
		} else if (reclyday.equals("25号")) {
			value = "25";
		} else if (reclyday.equals("26号")) {
			value = "26";
		} else if (reclyday.equals("27号")) {
			value = "27";
		} else if (reclyday.equals("28号")) {
			value = "28";
		} else if (reclyday.equals("29号")) {
			value = "29";
		} else if (reclyday.equals("30号")) {
			value = "30";
		} else if (reclyday.equals("31号")) {
			value = "31";
		}
		return value;
	}

	public static String getDrinkType(String code) {
		String strValue = null;
		// Unlike the relationship and reminder lookups, null or empty input is accepted here and
		// shown as "--"; a non-empty unknown code still gives null.
		if (code == null || "".equals(code)) {
			strValue = "--";
		} else if (code.equals("1")) {
			strValue = "白酒";
		} else if (code.equals("11")) {
			strValue = "白酒(≥42度)";
		} else if (code.equals("12")) {
			strValue = "白酒(≤42度)";
		} else if (code.equals("2")) {
			strValue = "啤酒";
		} else if (code.equals("3")) {
			strValue = "红酒";
		} else if (code.equals("4")) {
			strValue = "黄酒";
		} else if (code.equals("9")) {
			strValue = "其他";
		}
		return strValue;
	}

	public static String getDrinkFrenc(String code) {
		String strValue = null;
		// Null or empty gives null here rather than "--", and a non-empty unknown code also gives
		// null.
		if (code == null || "".equals(code)) {
			strValue = null;
		} else {
			// Two-digit codes refine the one-digit level they start with: "21" and "22" are
			// monthly ranges under "2" (occasionally), and "31" to "33" are weekly ranges under
			// "3" (often).
			if (code.equals("1")) {
				strValue = "从不";
			} else if (code.equals("2")) {
				strValue = "偶尔";
			} else if (code.equals("21")) {
				strValue = "1天/月-3天/月";
			} else if (code.equals("22")) {
				strValue = "少于1天/月";
			} else if (code.equals("3")) {
				strValue = "经常";
			} else if (code.equals("31")) {
				strValue = "5天/周-6天/周";
			} else if (code.equals("32")) {
				strValue = "3天/周-4天/周";
			} else if (code.equals("33")) {
				strValue = "1天/周-2天/周";
			} else if (code.equals("4")) {
				strValue = "每天";
			}
		}

		return strValue;
	}

	public static String getMarry(String code) {
		String strValue = null;
		if (code == null || "".equals(code)) {
			strValue = null;
		} else {
			// Marital status uses "10" for unmarried and "20" for married; every other code,
			// including null or empty, gives null.
			if (code.equals("10")) {
				strValue = "未婚";
			} else if (code.equals("20")) {
				strValue = "已婚";
			}
		}
		return strValue;
	}
}
