/*
 * Holds one measurement row from a newer device stored through LitePal: pressure, heart rate,
 * location, temperature, humidity, the CCData/DC30/DC200 strings and an optional file named by
 * fileName. getUnique keys rows by mesureTime alone, while equals and hashCode use mesureTime and
 * userNo together. toBpBean copies part of the row into a BpBean, and delete removes the file
 * before the row.
 */
package com.bean;

import java.io.File;

import org.litepal.crud.DataSupport;

/**
 * 新设备数据对象
 * 
 */
public class NewBpBean extends DataSupport {

    /**
     * 用户id
     */
    private String userNo;

    /**
     * 设备编号
     */
    private String deviceId;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 收缩压
     */
    private String shr;

    /**
     * 舒张压
     */
    private String dia;

    /**
     * 心率
     */
    private String heartRate;

    /**
     * 测量时间
     */
    private String mesureTime;

    /**
     * 经度
     */
    private String longitude;

    /**
     * 纬度
     */
    private String latitude;

    /**
     * 温度
     */
    private String temperature;

    /**
     * 湿度
     */
    private String humidity;

    /**
     * 心率标签
     */
    private String xlbqFlag;

    /**
     * 是否是24小时心电图
     */
    private String h24Flag;

    /**
     * CC数据
     */
    private String CCData;

    /**
     * 前30S数据
     */
    private String DC30;

    /**
     * 前200S数据
     */
    private String DC200;

    /**
     * 时长
     */
    private String length;

    /**
     * 点数
     */
    private String pointNum;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 异常提交标志，0表示正常，1表示异常
     */
    private String error = "0";

    /**
     * The result of file.delete() is ignored, so a file already gone from disk does not stop the
     * row from being deleted.
     */
    @Override
    public synchronized int delete() {
        // 无文件的记录也可删除
        if (fileName != null) {
            File file = getFile();
            file.delete();
        }
        return super.delete();
    }

    /**
     * Matches on mesureTime only, so rows from two users with the same mesureTime fit this clause
     * even though equals tells them apart.
     */
    @Override
    public String[] getUnique() {
        return new String[]{"mesureTime = ?", mesureTime};
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getShr() {
        return shr;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getMesureTime() {
        return mesureTime;
    }

    public void setMesureTime(String mesureTime) {
        this.mesureTime = mesureTime;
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

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getXlbqFlag() {
        return xlbqFlag;
    }

    public void setXlbqFlag(String xlbqFlag) {
        this.xlbqFlag = xlbqFlag;
    }

    public String getH24Flag() {
        return h24Flag;
    }

    public void setH24Flag(String h24Flag) {
        this.h24Flag = h24Flag;
    }

    public String getCCData() {
        return CCData;
    }

    public void setCCData(String cCData) {
        CCData = cCData;
    }

    public String getDC30() {
        return DC30;
    }

    public void setDC30(String dC30) {
        DC30 = dC30;
    }

    public String getDC200() {
        return DC200;
    }

    public void setDC200(String dC200) {
        DC200 = dC200;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * fileName must be non-null, since new File(null) throws a NullPointerException; delete()
     * checks this before calling. The file is not checked for existence.
     */
    public File getFile() {
        return new File(getFileName());
    }

    /**
     * Copies mesureTime to dt, heartRate to hr, and dia, shr and userNo unchanged, and sets lat to
     * the literal "new". The device, location, temperature, humidity and signal fields are not
     * carried over.
     */
    public BpBean toBpBean() {
        BpBean bpBean = new BpBean();
        bpBean.setDt(mesureTime);
        bpBean.setDia(dia);
        bpBean.setHr(heartRate);
        bpBean.setShr(shr);
        bpBean.setLat("new");
        bpBean.setUserNo(userNo);
        return bpBean;
    }

    /**
     * Two rows are equal when both mesureTime and userNo match, with null matching only null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        NewBpBean other = (NewBpBean) obj;
        if (mesureTime == null) {
            if (other.mesureTime != null)
                return false;
        } else if (!mesureTime.equals(other.mesureTime))
            return false;
        if (userNo == null) {
            if (other.userNo != null)
                return false;
        } else if (!userNo.equals(other.userNo))
            return false;
        return true;
    }

    /**
     * Uses the same two fields as equals. With both null the result is 31 * (31 * 1 + 0) + 0 =
     * 961.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ((mesureTime == null) ? 0 : mesureTime.hashCode());
        result = 31 * result + ((userNo == null) ? 0 : userNo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "NewBpBean [userNo=" + userNo + ", deviceId=" + deviceId + ", deviceType="
                + deviceType + ", shr=" + shr + ", dia=" + dia + ", heartRate=" + heartRate
                + ", mesureTime=" + mesureTime + ", longitude=" + longitude + ", latitude="
                + latitude + ", temperature=" + temperature + ", humidity=" + humidity
                + ", xlbqFlag=" + xlbqFlag + ", h24Flag=" + h24Flag + ", CCData=" + CCData
                + ", DC30=" + DC30 + ", DC200=" + DC200 + ", length=" + length + ", pointNum="
                + pointNum + ", fileName=" + fileName + ", error=" + error + "]";
    }

}
