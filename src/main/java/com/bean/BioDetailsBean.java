/*
 * Holds one set of urine, blood-sugar and blood-lipid readings as strings and turns them into
 * display rows. getValue builds one labelled line per reading in a fixed order. It passes each
 * value through t, so a missing value shows as a placeholder.
 */
package com.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class BioDetailsBean implements Serializable{

	private String rid;
	private String bil;
	private String u_glu;
	private String leu;
	private String ph;
	private String pro;
	private String uro;
	private String b_glu;
	private String dhl;
	private String nit;
	private String sg;
	private String vc;
	private String ket;
	private String blu;
	private String tg;
	private String tc;

	private String d3hb;
	private String takeTime;
	private String checkType;
	private String userNo;
	private String operator;


	// 空值显示为 "--"
	public String t(String s){
		// TextUtils.isEmpty treats both null and "" as empty.
		return TextUtils.isEmpty(s)?"--":s;
	};
	/**
	 * Builds a new list of sixteen rows on each call, and this order is the display order. rid,
	 * takeTime, checkType, userNo and operator are never shown.
	 */
	public ArrayList<String> getValue() {
		ArrayList<String> datas = new ArrayList<String>();
		// The ideographic spaces (U+3000) pad the labels so the values line up in a column; labels
		// with more characters get fewer pads.
		datas.add("尿白细胞:\u3000\u3000\u3000\u3000\u3000"+t(leu));
		datas.add("尿胆红素:\u3000\u3000\u3000\u3000\u3000"+t(bil));
		datas.add("尿胆原:\u3000\u3000\u3000\u3000\u3000\u3000"+t(uro));
		datas.add("尿亚硝酸盐:\u3000\u3000\u3000\u3000"+t(nit));
		datas.add("尿潜血:\u3000\u3000\u3000\u3000\u3000\u3000"+t(blu));
		datas.add("尿蛋白质:\u3000\u3000\u3000\u3000\u3000"+t(pro));
		datas.add("尿酸碱度:\u3000\u3000\u3000\u3000\u3000"+t(ph));
		datas.add("尿比重:\u3000\u3000\u3000\u3000\u3000\u3000"+t(sg));
		datas.add("尿维生素C:\u3000\u3000\u3000     "+t(vc));
		datas.add("尿酮体:\u3000\u3000\u3000\u3000\u3000\u3000"+t(ket));
		datas.add("尿葡萄糖:\u3000\u3000\u3000\u3000\u3000"+t(u_glu));
		datas.add("血糖:\u3000\u3000\u3000\u3000\u3000\u3000\u3000"+t(b_glu));
		datas.add("甘油三酯:\u3000\u3000\u3000\u3000\u3000"+t(tg));
		datas.add("总胆固醇:\u3000\u3000\u3000\u3000\u3000"+t(tc));
		// This label is long enough that it gets no padding.
		datas.add("高密度脂蛋白胆固醇:"+t(dhl));
		datas.add("血酮体:\u3000\u3000\u3000\u3000\u3000\u3000"+t(d3hb));
		return datas;
		
		
	}
	


}
