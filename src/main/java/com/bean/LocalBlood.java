/*
 * Stores, through LitePal, one locally measured blood-pressure reading with its device, member
 * number, upload flag and location, keyed by measurement time. create turns a stored row into a
 * BloodBean for display and deletes rows with no device id. getIndex grades the reading on the
 * same six-level scale as BloodBean.
 */
package com.bean;

import android.text.TextUtils;

import com.evmelor.Configs;
import com.ralvoro.FormatUtils;

import java.util.Date;

import org.litepal.crud.DataSupport;

/**
 * 本地血压数据
 */
public class LocalBlood extends DataSupport{
	/**
	 * Defaults to when the object was built, in milliseconds. It is the getUnique key and also the
	 * value BloodBean.create uses to look rows up.
	 */
	private long time = System.currentTimeMillis();
	private int heart;
	private int shr;
	private int dia;
	private String deviceId;
	/**
	 * Filled from Configs when the object is built.
	 */
	private String userNo = Configs.getMemberNo();
	private int updated;
	private String longitude;//经度
	private String latitude;//纬度

	/**
	 * Deletes this row and returns null when deviceId is empty. Otherwise it copies the integers
	 * into BloodBean's string fields, formats time into dt, and sets isUpdate to false.
	 */
	public BloodBean create(){
		BloodBean bb;
		if(TextUtils.isEmpty(deviceId)){
			delete();
			bb = null;
		}else {
			bb = new BloodBean();
			bb.hr = heart+"";
			bb.dia = dia+"";
			bb.shr = shr+"";
			bb.isUpdate = false;
			bb.bloodGrade = "";
			bb.devId = deviceId;
			bb.dt = FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(getTime()));
			bb.time = time;
		}
		return bb;
	}
	
	@Override
	public String[] getUnique() {
		// Returns the condition and argument that match this row by time.
		return new String[]{"time = ? ", String.valueOf(time)};
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getHeart() {
		return heart;
	}

	public void setHeart(int heart) {
		this.heart = heart;
	}

	public int getDia() {
		return dia;
	}

	public void setDia(int dia) {
		this.dia = dia;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public int getUpdated() {
		return updated;
	}

	public void setUpdated(int updated) {
		this.updated = updated;
	}

	public int getShr() {
		return shr;
	}

	public void setShr(int shr) {
		this.shr = shr;
	}

	@Override
	public String toString() {
		return "LocalBlood [time=" + time + ", heart=" + heart + ", shr=" + shr
				+ ", dia=" + dia + ", deviceId=" + deviceId + ", userNo="
				+ userNo + ", updated=" + updated + ", longitude=" + longitude
				+ ", latitude=" + latitude + "]";
	}
	
	/**
	 * Uses the same limits as BloodBean.getIndex but reads the stored ints directly. For example,
	 * 150/95 passes the under-160/100 test but fails under-140/90, so it gives 3.
	 */
	public int getIndex(){
		int shr = this.shr;
		int dia = this.dia;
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
	
	/**
	 * Uses the same pattern the comparators parse and create writes into dt.
	 */
	public String toTime(){
		return FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(time));
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	
	

}
