/*
 * Holds one blood-pressure reading as strings and grades it into one of six levels. getIndex
 * parses the systolic and diastolic values and picks a level. That index selects the color, the
 * vertical label and the advice text from three parallel arrays, so all three must keep the same
 * length and order.
 */
package com.bean;

import android.util.Pair;

import com.ralvoro.FormatUtils;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class BloodBean implements Serializable{
	public long time;
	public String hr;
	public String shr;
	public String dia;
    public String dt;//数据被用作显示，没有转为long型
	public String devId;
	public String bloodGrade;//此参数没有用
	public boolean isNull;
	public boolean isUpdate = true;
	
	public LocalBlood create(){
		// Finds the stored LocalBlood row whose time equals this reading's time.
		LocalBlood bb = DataSupport.getObject(LocalBlood.class, "time = ?", time + "");
		return bb;
	}

	public String getHr() {
		return hr;
	}

	public int getShr() {
		return FormatUtils.toInteger(shr, 0);
	}
	public int getDia() {
		return FormatUtils.toInteger(dia, 0);
	}

	public String getDt() {
		return dt;
	}
	
	public static final int[] COLORS = new int[]{
			0xFF3A9CD8,
			0xFF5DC699,
			0xFFFFDE03,
			0xFFFE9333,
			0xFFFF6765,
			0xFFEF4632,
	};

	public static final String[] BLOODGRADES = new String[]{
		"偏\n低",
		"正\n常",
		"高\n值",
		"轻\n度",
		"中\n度",
		"重\n度"
	};
	public static String[] advs = new String[]{
			"您的血压偏低，从卧位到立位时不能太快，以防止发生直立性低血压。",
			"您的血压正常，请继续保持当前的健康生活方式，并定期测量血压，祝您生活愉快。",
			"您的血压为正常高值，有潜在的高血压风险，饮食宜用低盐饮食，不要吸烟，不要喝酒。",
			"您的血压为轻度高血压，请定期检查血脂，控制高脂肪饮食，不吃动物的内脏及其制品，可常食用黑木耳、山楂等。肥胖者需控制体重。",
			"您的血压为中度高血压，减轻胃肠道负担，宜少量多餐，适当控制每日进食总量。宜用低盐饮食，每日食盐不宜超过5克(1钱)；忌食盐腌制食品及含盐炒货。",
			"您的血压为重度高血压，降压药、降血脂药物应遵医嘱服用。避免突然停用降压药而导致“停药反跳现象”。"
	};
	/**
	 * Each level needs both values under its limits. For example, 135/85 fails the under-120/80
	 * test but passes under-140/90, so it gives 2. Either value at or above 180/110 gives 5. Index
	 * 0 needs both values under 120/80 and at least one under 90/60.
	 */
	public int getIndex(){
		int shr = getShr();
		int dia = getDia();
		return shr<180&&dia<110 ? 
				shr<160&&dia<100?
						shr<140&&dia<90?
								shr<120&&dia<80?
										shr<90||dia<60?
												0
												:1
												:2
												: 3
												:4
												:5;
	}
	
	public Pair<Integer, String> getBloodGrade(){
		int index = getIndex();
		return Pair.create(COLORS[index], BLOODGRADES[index]);
	}
	
	public String getAdvice(){
		return advs[getIndex()];
	}
	
	
	
	
}
