/*
 * Stores, through LitePal, one locally recorded long ECG session keyed by its start time. Its
 * samples sit in a file named after beginTime in the EcgService summary directory. create turns a
 * usable row into an EcgBean for the history list and deletes rows that have no device id or no
 * recorded data. The recorded length and the end time both come from the file size.
 */
package com.bean;

import android.text.TextUtils;

import com.telbelix.ble.EcgService;
import com.evmelor.Configs;
import com.evmelor.ecg.EcgHistoryFra;
import com.ralvoro.FormatUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

import org.litepal.crud.DataSupport;

public class Local24Ecg extends DataSupport implements Serializable{
	private long beginTime;
	private String deviceId;
	private String fid;//暂时没有用
	private String longitude;//经度
	private String latitude;//纬度
	private String report;
	/**
	 * Filled from Configs when the object is built, so an object built while no member number is
	 * set will not save.
	 */
	private String userNo = Configs.getMemberNo();
	private int updated = 0;
	
	/**
	 * Saves only when userNo is non-empty; otherwise returns false without touching the database.
	 */
	@Override
	public boolean saveOrUpdate() {
		if(!TextUtils.isEmpty(userNo))
			return super.saveOrUpdate();
		else
			return false;
	}

		/**
		 * Deletes this row and returns null when deviceId is empty or the file gives zero seconds.
		 * Otherwise it builds an EcgBean marked not uploaded, with the 24-hour check type and
		 * leads fixed at "0".
		 */
		public EcgBean create(){
		EcgBean bb;
		if(TextUtils.isEmpty(deviceId)||getLongTime() <= 0){
			delete();
			bb = null;
		}else {
			bb = new EcgBean();
			bb.isUpdate = false;
			bb.checkType = EcgHistoryFra.check24Type;
			bb.takeTime = FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(getBeginTime()));
			bb.beginTime = getBeginTime();
			bb.deviceNo = deviceId;
			bb.filePath = getBeginTime()+"";
			bb.leads = "0";
		}
		return bb;
	}
	
	/**
	 * Returns the condition and argument that match this row by beginTime.
	 */
	@Override
	public String[] getUnique() {
		return new String[]{"beginTime = ?",String.valueOf(beginTime)};
	}
	
	public File getFile(){
		return new File(EcgService.getSumDir(),""+beginTime);
	}
	
	/**
	 * Seconds of recording from the file size, using integer division. For example, a 16,000-byte
	 * file gives 16000*4/5 = 12800, and 12800/128 = 100 seconds. A missing file has length 0, and
	 * any file under 160 bytes also gives 0.
	 */
	public long getLongTime(){
		return getFile().length() * 4 /5 / 128;
	}
	
	/**
	 * Converts the recorded seconds to milliseconds and adds them to beginTime.
	 */
	public long getEndTime(){
		return beginTime + getLongTime()*1000;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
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

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getReport() {
		return report;
	}

	public void setReport(String report) {
		this.report = report;
	}

	@Override
	public String toString() {
		return "Local24Ecg [beginTime=" + beginTime + ", deviceId="
				+ deviceId + ", fid=" + fid + ", report=" + report + ", userNo="
				+ userNo + ", updated=" + updated + ", longitude=" + longitude
				+ ", latitude=" + latitude + "]";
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
