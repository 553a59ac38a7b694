/*
 * Converts between stored code strings and the Chinese labels shown to users, covering family
 * relations, repeat schedules, drinking and exercise habits, marital status, message types, order
 * states and priorities. Each getX method turns a code into a label, and the matching setX method
 * reverses it. The two sets of string literals must be kept identical by hand. Static initializers
 * fill shared public code/label lists when the class loads. Two helpers set input filters on an
 * EditText. toDiseases turns a string of '0'/'1' flags into a short summary using the diseases
 * array.
 */
package com.user.activity.info;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.Pair;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;

public class GetValue {

	/**
	 * Maps the single-digit codes "0" to "9" onto relation labels, for example "2" gives 母亲. Any
	 * other string gives null. A null argument throws NullPointerException, because equals is
	 * called on it.
	 */
	public static String getValue(String value){
		if(value.equals("0"))
			return "自己";
		else if(value.equals("1"))
			return "父亲";
		else if(value.equals("2"))
			return "母亲";
		else if(value.equals("3"))
			return "岳父";
		else if(value.equals("4"))
			return "岳母";
		else if(value.equals("5"))
			return "爷爷";
		else if(value.equals("6"))
			return "奶奶";
		else if(value.equals("7"))
			return "外公";
		else if(value.equals("8"))
			return "外婆";
		else if(value.equals("9"))
			return "其他";
		else
			return null;
	}
	/**
	 * Inverse of getValue, for example 母亲 gives "2". A round trip through both methods returns the
	 * input only for these ten labels; anything else gives null.
	 */
	public static String setValue(String value){
		if(value.equals("自己"))
			return "0";
		else if(value.equals("父亲"))
			return "1";
		else if(value.equals("母亲"))
			return "2";
		else if(value.equals("岳父"))
			return "3";
		else if(value.equals("岳母"))
			return "4";
		else if(value.equals("爷爷"))
			return "5";
		else if(value.equals("奶奶"))
			return "6";
		else if(value.equals("外公"))
			return "7";
		else if(value.equals("外婆"))
			return "8";
		else if(value.equals("其他"))
			return "9";
		else
			return null;
	}
	/**
	 * The codes here are not in list order: 每天 is "0", 每周 is "2" and 每月 is "1". getReclyValue must
	 * use the same numbering, or a saved schedule will read back as a different one.
	 */
	public static String setReclyValue(String value){
		if(value.equals("每天"))
			return "0";
		else if(value.equals("每周"))
			return "2";
		else if(value.equals("每月"))
			return "1";
		else
			return null;
	}
	public static String getReclyValue(String value){
		if(value.equals("0"))
			return "每天";
		else if(value.equals("2"))
			return "每周";
		else if(value.equals("1"))
			return "每月";
		else
			return null;
	}
	/**
	 * Weekday labels become "1" to "7", with Monday as 1 and Sunday as 7. This is not the
	 * java.util.Calendar numbering, where Sunday is 1.
	 */
	public static String setReclyWeekValues(String value){
		if(value.equals("周一"))
			return "1";
		else if(value.equals("周二"))
			return "2";
		else if(value.equals("周三"))
			return "3";
		else if(value.equals("周四"))
			return "4";
		else if(value.equals("周五"))
			return "5";
		else if(value.equals("周六"))
			return "6";
		else if(value.equals("周日"))
			return "7";
		else
			return null;
	}
	public static String getReclyWeekValues(String value){
		if(value.equals("1"))
			return "周一";
		else if(value.equals("2"))
			return "周二";
		else if(value.equals("3"))
			return "周三";
		else if(value.equals("4"))
			return "周四";
		else if(value.equals("5"))
			return "周五";
		else if(value.equals("6"))
			return "周六";
		else if(value.equals("7"))
			return "周日";
		else
			return null;
	}
	/**
	 * Removes the 号 suffix for days 1 to 31. Codes carry no leading zeros, so "01号", "0号" and
	 * "32号" all return null.
	 */
	public static String setReclyDayValue(String value){
		if(value.equals("1号"))
			return "1";
		else if(value.equals("2号"))
			return "2";
		else if(value.equals("3号"))
			return "3";
		else if(value.equals("4号"))
			return "4";
		else if(value.equals("5号"))
			return "5";
		else if(value.equals("6号"))
			return "6";
		else if(value.equals("7号"))
			return "7";
		else if(value.equals("8号"))
			return "8";
		else if(value.equals("9号"))
			return "9";
		else if(value.equals("10号"))
			return "10";
		else if(value.equals("11号"))
			return "11";
		else if(value.equals("12号"))
			return "12";
		else if(value.equals("13号"))
			return "13";
		else if(value.equals("14号"))
			return "14";
		else if(value.equals("15号"))
			return "15";
		else if(value.equals("16号"))
			return "16";
		else if(value.equals("17号"))
			return "17";
		else if(value.equals("18号"))
			return "18";
		else if(value.equals("19号"))
			return "19";
		else if(value.equals("20号"))
			return "20";
		else if(value.equals("21号"))
			return "21";
		else if(value.equals("22号"))
			return "22";
		else if(value.equals("23号"))
			return "23";
		else if(value.equals("24号"))
			return "24";
		else if(value.equals("25号"))
			return "25";
		else if(value.equals("26号"))
			return "26";
		else if(value.equals("27号"))
			return "27";
		else if(value.equals("28号"))
			return "28";
		else if(value.equals("29号"))
			return "29";
		else if(value.equals("30号"))
			return "30";
		else if(value.equals("31号"))
			return "31";
		else
			return null;
	}
	/**
	 * Inverse of setReclyDayValue. It appends 号 only to "1" through "31", so "05" returns null.
	 */
	public static String getReclyDayValue(String value){
		if(value.equals("1"))
			return "1号";
		else if(value.equals("2"))
			return "2号";
		else if(value.equals("3"))
			return "3号";
		else if(value.equals("4"))
			return "4号";
		else if(value.equals("5"))
			return "5号";
		else if(value.equals("6"))
			return "6号";
		else if(value.equals("7"))
			return "7号";
		else if(value.equals("8"))
			return "8号";
		else if(value.equals("9"))
			return "9号";
		else if(value.equals("10"))
			return "10号";
		else if(value.equals("11"))
			return "11号";
		else if(value.equals("12"))
			return "12号";
		else if(value.equals("13"))
			return "13号";
		else if(value.equals("14"))
			return "14号";
		else if(value.equals("15"))
			return "15号";
		else if(value.equals("16"))
			return "16号";
		else if(value.equals("17"))
			return "17号";
		else if(value.equals("18"))
			return "18号";
		else if(value.equals("19"))
			return "19号";
		else if(value.equals("20"))
			return "20号";
		else if(value.equals("21"))
			return "21号";
		else if(value.equals("22"))
			return "22号";
		else if(value.equals("23"))
			return "23号";
		else if(value.equals("24"))
			return "24号";
		else if(value.equals("25"))
			return "25号";
		else if(value.equals("26"))
			return "26号";
		else if(value.equals("27"))
			return "27号";
		else if(value.equals("28"))
			return "28号";
		else if(value.equals("29"))
			return "29号";
		else if(value.equals("30"))
			return "30号";
		else if(value.equals("31"))
			return "31号";
		else
			return null;
	}

	/**
	 * Unlike the other getters, null or empty input returns the placeholder "--" instead of null.
	 * Codes "11" and "12" are subtypes of "1", split at 42 degrees.
	 */
	public static String getDrinkType(String value){
		String reValue = null;
		if(value == null || "".equals(value))
			return "--";
		else if(value.equals("1"))
			return "白酒";
		else if(value.equals("11"))
			return "白酒(≥42度)";
		else if(value.equals("12"))
			return "白酒(≤42度)";
		else if(value.equals("2"))
			return "啤酒";
		else if(value.equals("3"))
			return "红酒";
		else if(value.equals("4"))
			return "黄酒";
		else if(value.equals("9"))
			return "其他";
		// reValue is never assigned, so any unmatched code returns null.
		return reValue;
	}
	/**
	 * The first digit of a code gives the category. Two-digit codes refine it: 21 and 22 fall
	 * under 2 (偶尔), and 31 to 33 fall under 3 (经常). Null or empty input, or any unmatched code,
	 * returns null.
	 */
	public static String getDrinkFrenc(String value){
		String reValue = null;
		if(value == null || "".equals(value))
			return null;
		else if(value.equals("1"))
			return "从不";
		else if(value.equals("2"))
			return "偶尔";
		else if(value.equals("21"))
			return "1天/月-3天/月";
		else if(value.equals("22"))
			return "少于1天/月";
		else if(value.equals("3"))
			return "经常";
		else if(value.equals("31"))
			return "5天/周-6天/周";
		else if(value.equals("32"))
			return "3天/周-4天/周";
		else if(value.equals("33"))
			return "1天/周-2天/周";
		else if(value.equals("4"))
			return "每天";
		return reValue;
	}
	
	/**
	 * Only "10" and "20" are recognised; any other code, such as "30", returns null.
	 */
	public static String getMarry(String value){
		String reValue = null;
		if(value == null || "".equals(value))
			return null;
		else if(value.equals("10"))
			return "未婚";
		else if(value.equals("20"))
			return "已婚";
		return reValue;
	}
	
	/**
	 * Each label has an embedded "\n" so it shows on two lines. code is read only when type is
	 * "1", where "0" and "1" pick the label and any other code gives null. Type "4" and unknown
	 * types also give null. Type "9" and types "90" to "93" share one label. A null type throws.
	 */
	public static String getMessRemindValue(String type,String code){
		if(type.equals("1") ){
			if(code.equals("0"))
				return "定位\n信息";
			else if(code.equals("1"))
				return "SOS\n告警";
		}else if(type.equals("2")){
			return "血压\n通知";
		}else if(type.equals("3")){
			return "心率\n告警";
		}else if(type.equals("5")){
			return "医嘱\n提示";
		}else if(type.equals("6")){
			return "周报\n产生";
		}else if(type.equals("7")){
			return "月报\n产生";
		}else if(type.equals("8")){
			return "血压\n告警";
		}else if(type.equals("9")){
			return "心电\n报告";
		}else if(type.equals("10")){
			return "消息\n提醒";
		}else if(type.equals("11")){
			return "常规\n心电";
		}else if(type.equals("12")){
			return "动态\n血压";
		}else if(type.equals("13")){
			return "呼吸\n睡眠";
		}else if(type.equals("14")){
			return "动态\n心电";
		}else if(type.equals("15")){
			return "24小时\n心率";
		}else if(type.equals("90") || type.equals("91") || type.equals("92") || type.equals("93")){
			return "心电\n报告";
		}else if(type.equals("101")){
			return "用药\n提醒";
		}else if(type.equals("102")){
			return "测压\n提醒";
		}
		return null;
	}
	
	/**
	 * Returns an empty string, never null, for a null or unknown type. There is no branch for "2",
	 * so that code also yields "".
	 */
	public static String getOrderValue(String type){
		String re = "";
		if(type != null){
			if(type.equals("1"))
				re = "待发货";
			else if(type.equals("0"))
				re = "待付款";
			else if(type.equals("3"))
				re = "待收货";
			else if(type.equals("4"))
				re = "待评价";
			else if(type.equals("5"))
				re = "交易成功";
			else if(type.equals("6"))
				re = "已退款";
			else if(type.equals("7"))
				re = "交易取消";
		}
		
		return re;
	}
	
	/**
	 * Replaces every filter already on the field with a single length filter. If this is called
	 * after setInputType, the character filter is lost.
	 */
	public static void setMaxLength(EditText editText , int maxLength){
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}
	
	/**
	 * The NumberKeyListener is installed only as an InputFilter, not as the key listener, so it
	 * strips any typed or pasted character not found in digits. Only filters[0] of the existing
	 * filters is kept. For example, after setMaxLength(et, 11) the result is [character filter,
	 * length filter]. A second call to this method keeps the earlier character filter at index 0
	 * and drops the length filter.
	 */
	public static void setInputType(EditText editText, final String digits ){
		NumberKeyListener keyLisetener = new NumberKeyListener(){

			@Override
			protected char[] getAcceptedChars() {
				// Builds a new char array from digits each time it is called; filling it from the
				// end has the same result as filling it from the start.
				char[] code = new char[digits.length()];
				for(int i =code.length-1 ; i>= 0; i--){
					code[i] = digits.charAt(i);
				}
				return code;
			}

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_PHONE;
			}
			
		};
		InputFilter[] filters = editText.getFilters();
		// With no existing filters, only the character filter is installed.
		if(filters == null || filters.length <= 0){
			editText.setFilters(new InputFilter[]{keyLisetener});
		}else{
			editText.setFilters(new InputFilter[]{keyLisetener, filters[0]});
		}
	}
	
	
	/**
	 * Codes are grouped like getDrinkFrenc: 21 to 23 refine 2 and 31 to 32 refine 3. These labels
	 * use "~" where the drinking labels use "-".
	 */
	public static String getSportFrenc(String value){
		String reValue = null;
		if(value == null || "".equals(value))
			return null;
		else if(value.equals("1"))
			return "每天";
		else if(value.equals("2"))
			return "每周一次以上";
		else if(value.equals("21"))
			return "5次/周~6次/周";
		else if(value.equals("22"))
			return "3次/周~4次/周";
		else if(value.equals("23"))
			return "1次/周~2次/周";
		else if(value.equals("3"))
			return "偶尔";
		else if(value.equals("31"))
			return "1次/月~3次/月";
		else if(value.equals("32"))
			return "少于1次/月";
		else if(value.equals("4"))
			return "不运动";
		return reValue;
	}
	/**
	 * Labels must match getSportFrenc character for character, including "~" and "/". Otherwise
	 * null is returned.
	 */
	public static String setSportFrenc(String value){
		String reValue = null;
		if(value == null || "".equals(value))
			return null;
		else if(value.equals("每天"))
			return "1";
		else if(value.equals("每周一次以上"))
			return "2";
		else if(value.equals("5次/周~6次/周"))
			return "21";
		else if(value.equals("3次/周~4次/周"))
			return "22";
		else if(value.equals("1次/周~2次/周"))
			return "23";
		else if(value.equals("偶尔"))
			return "3";
		else if(value.equals("1次/月~3次/月"))
			return "31";
		else if(value.equals("少于1次/月"))
			return "32";
		else if(value.equals("不运动"))
			return "4";
		return reValue;
	}
	
	/**
	 * Codes are zero-padded, so "1" returns null and only "01" returns 高.
	 */
	public static String getYouxian(String value){
		String reValue = null;
		if(value == null || "".equals(value))
			return null;
		else if(value.equals("01"))
			return "高";
		else if(value.equals("02"))
			return "中";
		else if(value.equals("03"))
			return "低";
		else if(value.equals("04"))
			return "最低";
		return reValue;
	}
	/**
	 * Inverse of getYouxian. It returns the padded codes "01" to "04".
	 */
	public static String setYouxian(String value){
		String reValue = null;
		if(value == null || "".equals(value))
			return null;
		else if(value.equals("高"))
			return "01";
		else if(value.equals("中"))
			return "02";
		else if(value.equals("低"))
			return "03";
		else if(value.equals("最低"))
			return "04";
		return reValue;
	}
	
	/**
	 * Index-aligned with the flag positions read by toDiseases: index 0 means none and index 11
	 * means other. With 12 entries, a '1' at position 12 or later in the source string throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] diseases = new String[]{"无","高血压","糖尿病","冠心病","慢性阻塞性肺疾病","恶性肿瘤","脑卒中","重型精神疾病","结核病","肝炎","先天畸形","其他"};
	/**
	 * Allergen codes are hierarchical. A one-digit code is a category header. Three-digit codes
	 * start with their category digit, and x99 is the catch-all for that category. Headers sit
	 * right before their members in the list.
	 */
	public static ArrayList<Pair<String, String>> Data0 = new ArrayList<Pair<String, String>>();//过敏源
	static {
		// The list was just created by the field initializer, so this check is true when the class
		// loads.
		if(Data0.isEmpty()){
			// 1, 药物
			Data0.add(Pair.create("1", "药物"));
			Data0.add(Pair.create("101", "青霉素类抗生素"));
			Data0.add(Pair.create("102", "磺胺类抗生素"));
			Data0.add(Pair.create("103", "头孢类抗生素"));
			Data0.add(Pair.create("104", "含碘药品"));
			Data0.add(Pair.create("105", "酒精"));
			Data0.add(Pair.create("106", "镇静麻醉剂"));
			Data0.add(Pair.create("199", "其他药物过敏源"));
			//2. 食物
			Data0.add(Pair.create("2", "食物"));
			Data0.add(Pair.create("201", "猪肉"));
			Data0.add(Pair.create("202", "羊肉"));
			Data0.add(Pair.create("203", "牛肉"));
			Data0.add(Pair.create("204", "牛奶"));
			Data0.add(Pair.create("205", "蛋及蛋制品"));
			Data0.add(Pair.create("206", "鸡、鸭等禽类食品"));
			Data0.add(Pair.create("207", "鱼、虾等水产类食品"));
			Data0.add(Pair.create("208", "水果(包括带壳的果仁)"));
			Data0.add(Pair.create("299", "其他食物过敏源"));
			//3. 环境
			Data0.add(Pair.create("3", "环境"));
			Data0.add(Pair.create("301", "植物花粉"));
			Data0.add(Pair.create("302", "动物毛发"));
			Data0.add(Pair.create("303", "空气粉尘"));
			Data0.add(Pair.create("399", "其他环境过敏源"));
			//4. 混合性过敏源
			Data0.add(Pair.create("4", "混合性过敏源"));
			//9. 其他
			Data0.add(Pair.create("9", "其他过敏源"));
		}
	}
	/**
	 * Codes start at "02" and are not the diseases array indices. Hypertension is code "02" here
	 * but index 1 in diseases.
	 */
	public static ArrayList<Pair<String, String>> Data1 = new ArrayList<Pair<String, String>>();//慢性疾病
	static {
		if(Data1.isEmpty()){
			Data1.add(Pair.create("02", "高血压"));
			Data1.add(Pair.create("03", "糖尿病"));
			Data1.add(Pair.create("04", "冠心病"));
			Data1.add(Pair.create("05", "慢性阻塞性肺疾病"));
			Data1.add(Pair.create("06", "恶性肿瘤"));
			Data1.add(Pair.create("07", "脑卒中"));
			Data1.add(Pair.create("08", "重性精神疾病"));
			Data1.add(Pair.create("09", "结核病"));
			Data1.add(Pair.create("10", "肝脏疾病"));
			Data1.add(Pair.create("11", "先天畸形"));
			Data1.add(Pair.create("12", "职业病"));
			Data1.add(Pair.create("13", "肾脏疾病"));
			Data1.add(Pair.create("14", "贫血"));
			Data1.add(Pair.create("98", "其他法定传染病"));
			Data1.add(Pair.create("99", "其他"));
		}
		
	}
	public static ArrayList<Pair<String, String>> Data4 = new ArrayList<Pair<String, String>>(); //输血类型
	static {
		// Replaces the list made in the field initializer, so Data4 refers to the list filled
		// below.
		Data4 = new ArrayList<Pair<String, String>>();
		if(Data4.isEmpty()){
			Data4.add(Pair.create("1", "红细胞"));
			Data4.add(Pair.create("2", "血小板"));
			Data4.add(Pair.create("3", "血浆"));
			Data4.add(Pair.create("4", "全血"));
			Data4.add(Pair.create("5", "其他"));
		}
	}
	public static ArrayList<Pair<String, String>> Data6 = new ArrayList<Pair<String, String>>(); //残疾情况
	static{
		if(Data6.isEmpty()){
			Data6.add(Pair.create("02", "视力残疾"));
			Data6.add(Pair.create("03", "听力残疾"));
			Data6.add(Pair.create("04", "言语残疾"));
			Data6.add(Pair.create("05", "肢体残疾"));
			Data6.add(Pair.create("06", "智力残疾"));
			Data6.add(Pair.create("07", "精神残疾"));
			Data6.add(Pair.create("99", "其他残疾"));
		}
	}
	
	/**
	 * Relation codes here are two-digit, "00" to "09". They do not match the one-digit codes of
	 * getValue, which also label different relatives.
	 */
	public static ArrayList<Pair<String, String>> Data = new ArrayList<Pair<String, String>>();//关系
	static {

		Data.add(Pair.create("00", "本人或户主"));
		Data.add(Pair.create("01", "配偶"));
		Data.add(Pair.create("02", "儿子"));
		Data.add(Pair.create("03", "女儿"));
		Data.add(Pair.create("04", "孙子、孙女，或外孙子、外孙女"));
		Data.add(Pair.create("05", "父亲"));
		Data.add(Pair.create("06", "母亲"));
		Data.add(Pair.create("07", "祖父母或外祖父母"));
		Data.add(Pair.create("08", "兄弟姐妹"));
		Data.add(Pair.create("09", "其他"));

	}
	
	/**
	 * Position i of source flags diseases[i]. A '1' at position 0 returns 无 at once. An empty
	 * source throws at bt[0]. Example: "010100000000" collects index 3 and then index 1, so temp
	 * is [冠心病, 高血压] and the result is "高血压,冠心病". "011100000000" gives "高血压,糖尿病...".
	 */
	public static String toDiseases(String source){
		String disease = "无";
		char[] bt = source.toCharArray();
		if(bt[0] == '1')
			return disease;
		ArrayList<String> temp = new ArrayList<String>();
		int l = bt.length;
		// The pre-decrement starts the scan at the last index and stops before 0, so index 0 is
		// never added. temp ends up in descending index order.
		while(--l >= 1){
			if(bt[l] == '1')	
				temp.add(diseases[l]);
		}
		if(temp.isEmpty())
			disease = "无";
		else if(temp.size() == 1)
			disease = temp.get(0);
		else if(temp.size() == 2){
			// temp is in descending order, so reading index 1 first gives ascending order.
			disease = temp.get(1) + ","  + temp.get(0);
		}
		else{
			// Reversing puts temp in ascending index order. Only the first two names are shown,
			// followed by "...".
			Collections.reverse(temp);
			disease = temp.get(0) + "," +temp.get(1) + "...";
		}
		return disease;
	}
}
