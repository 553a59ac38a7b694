/*
 * Holds one ECG recording entry stored through LitePal's DataSupport, keyed throughout by
 * takeTime: getUnique, equals, hashCode and compareTo all use it. The recording length in seconds
 * comes from getLongTime, either from times for 24-lead entries or from the size of the file named
 * by fileName. init() adds that length to takeTime and stores the end time in rid, and
 * getStartTime subtracts it from rid again. saveOrUpdate marks the entry local and starts
 * UpdateDataService, and delete removes the recording file before the row.
 */
package com.bean;

import android.content.Intent;

import com.telbelix.UpdateDataService;
import com.ralvoro.FormatUtils;
import com.ralvoro.XApp;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.litepal.crud.DataSupport;

public class EcgBean extends DataSupport implements Comparable<EcgBean>, Serializable {

    /**
     * Threshold in seconds that checkUpdate compares times against: 3600 * 22 = 79200, so a times
     * of "79200" or more passes.
     */
    public static long CHECKLONG = 3600L * 22;

    // 用户id
    private String userNo;
    // 设备编号
    public String deviceNo;
    // 设备类型
    private String deviceType;
    // 文件id
    public String fileId;
    // 文件名
    public String fileName;
    // 文件路径
    public String filePath;
    // 检测时间
    public String takeTime;
    // 检测类型
    public String checkType;
    // 导联数
    public String leads;
    // 检测时长
    private String times;
    // 纬度
    private String lat;
    // 经度
    private String lon;
    // 本地保存标志
    private String local;
    // 报告
    private String report;
    // 分析完成标志
    public String analysisFlag;
    // 异常提交标志，0表示正常，1表示异常
    private String error = "0";
    // A's list: false for a recording still on this device (LocalEcg/Local24Ecg.create), whose
    // beginTime finds it again; neither is stored or sent
    public transient boolean isUpdate = true;
    public transient long beginTime;

    /**
     * Returns the where clause and argument that pick out this row by takeTime, the same key that
     * equals and hashCode use.
     */
    @Override
    public String[] getUnique() {
        return new String[]{"takeTime = ?", takeTime};
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getLeads() {
        return leads;
    }

    public void setLeads(String leads) {
        this.leads = leads;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    /**
     * Returns 0 once local is set, which saveOrUpdate always does. Otherwise it returns 1 when
     * analysisFlag is "1", and 2 for any other flag, null included.
     */
    public int updated() {
        if (local == null) {
            if (analysisFlag != null && "1".equals(analysisFlag)) {
                return 1;
            }
            return 2;
        } else
            return 0;
    }

    /**
     * Compares the other entry's takeTime with this one's, so a sort gives descending takeTime;
     * for "yyyy-MM-dd HH:mm:ss" strings that puts the latest first. Both takeTimes must be
     * non-null.
     */
    @Override
    public int compareTo(EcgBean another) {
        return another.getTakeTime().compareTo(takeTime);
    }

    /**
     * Null leads, or any value other than "3", "12" or "24", gets the same title as "1".
     */
    public String name() {
        if ("1".equals(leads)) {
            return "片段心电报告";
        } else if ("3".equals(leads)) {
            return "24小时动态心电报告";
        } else if ("12".equals(leads)) {
            return "常规心电图报告";
        } else if ("24".equals(leads)) {
            return "24小时心电采集分析";
        } else {
            return "片段心电报告";
        }
    }

    /**
     * init() fills this field; getRid and getEndTime read it, and setRid and setEndTime write it.
     */
    public String rid; // 终止时间

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setEndTime(String endTime) {
        this.rid = endTime;
    }

    public String getEndTime() {
        return rid;
    }

    /**
     * Reverses init(): parses rid and steps back getLongTime() seconds, so for a 40-second
     * recording it returns the time 40 seconds before rid. rid must hold a time in the pattern
     * shown.
     */
    public String getStartTime() {
        Calendar calendar = Calendar.getInstance();
        Date date = FormatUtils.parse("yyyy-MM-dd HH:mm:ss", rid);
        calendar.setTime(date);
        calendar.add(Calendar.SECOND, (int) (0 - getLongTime()));
        return FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", calendar.getTime());
    }

    /**
     * Call only after takeTime, leads, times and fileName are set, because each one feeds the
     * duration added here.
     */
    public void init() {
        Calendar calendar = Calendar.getInstance();
        Date date = FormatUtils.parse("yyyy-MM-dd HH:mm:ss", takeTime);
        calendar.setTime(date);
        calendar.add(Calendar.SECOND, (int) (getLongTime()));
        setEndTime(FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", calendar.getTime()));
    }

    /**
     * For leads "24" the duration is times read as a number. Otherwise it comes from the file
     * size: a 6400-byte file gives 6400 * 4 / 5 = 5120, and 5120 / 128 = 40 seconds, with integer
     * division at each step. With no file on disk the result is 0.
     */
    public long getLongTime() {
        if ("24".equals(leads)) {
            return FormatUtils.toLong(times, 0);
        }
        File file1 = getFile();
        return file1 != null ? ((file1.length() * 4) / 5) / 128 : 0;
    }

    /**
     * Reads times as a number, passing 0 as the fallback, and compares it with CHECKLONG.
     */
    public boolean checkUpdate() {
        return FormatUtils.toLong(times, 0) >= CHECKLONG;
    }

    /**
     * Uses fileName, not filePath, as the path, and returns null when fileName is null or the file
     * does not exist.
     */
    public File getFile() {
        if (fileName != null) {
            File file1 = new File(fileName);
            if (file1.exists())
                return file1;
        }
        return null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((takeTime == null) ? 0 : takeTime.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EcgBean other = (EcgBean) obj;
        if (takeTime == null) {
            if (other.takeTime != null)
                return false;
        } else if (!takeTime.equals(other.takeTime))
            return false;
        return true;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    /**
     * Any error other than "1", null included, is reset to "0", and local becomes "1" so updated()
     * returns 0. UpdateDataService is started before the row is written.
     */
    @Override
    public boolean saveOrUpdate() {
        if (!"1".equals(error)) {
            error = "0";
        }
        local = "1";
        XApp.getContext().startService(new Intent(XApp.getContext(), UpdateDataService.class));
        return super.saveOrUpdate();
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "EcgBean [rid=" + rid + ", userNo=" + userNo + ", deviceNo=" + deviceNo + ", deviceType=" + deviceType
                + ", fileId=" + fileId + ", fileName=" + fileName + ", filePath=" + filePath + ", takeTime=" + takeTime
                + ", checkType=" + checkType + ", leads=" + leads + ", times=" + times + ", lat=" + lat + ", lon=" + lon
                + ", local=" + local + ", report=" + report + ", error=" + error + "]";
    }

    /**
     * Deletes the file found by getFile before the row; synchronized on this entry.
     */
    @Override
    public synchronized int delete() {
        File file1 = getFile();
        if (file1 != null && file1.exists()) {
            file1.delete();
        }
        return super.delete();
    }

    /** The recording on this device that this entry was made from, or null. */
    public LocalEcg create() {
        // beginTime is passed as its decimal string, so an entry whose beginTime was never set
        // queries with 0.
        return DataSupport.getObject(LocalEcg.class, "beginTime = ?", String.valueOf(beginTime));
    }

    /** The 24-hour recording on this device that this entry was made from, or null. */
    public Local24Ecg create24() {
        return DataSupport.getObject(Local24Ecg.class, "beginTime = ?", String.valueOf(beginTime));
    }
}
