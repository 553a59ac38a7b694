/*
 * Stores one blood-pressure reading as a LitePal DataSupport row whose identity is its measurement
 * time dt. Equality, the hash, the getUnique clause and the sort order all use dt alone. Pressure
 * and heart rate are kept as strings. value() and level() parse them to integers, with 0 when they
 * can't be read, to convert to kPa or to grade the reading. saveOrUpdate sets the error code to a
 * default, starts UpdateDataService and then persists the row.
 */
package com.bean;

import android.content.Intent;
import android.text.TextUtils;

import com.telbelix.UpdateDataService;
import com.user.Configs;
import com.ralvoro.FormatUtils;
import com.ralvoro.XApp;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class BpBean extends DataSupport implements Comparable<BpBean>, Serializable {
    public String bpId;// 主键
    /**
     * dt : date
     * bloodGrade : 1 是否高血压
     * shr : 111
     * dia : 69
     * hr : 8888
     */

    private String dt;// 测量时间
    private String bloodGrade;
    private String shr;// 收缩压
    private String dia;// 舒张压
    private String hr;// 心脏频率
    public String deviceType; // 设备型号
    private String userNo;// 关联用户id
    public String xlbqFlag;
    private String dev;
    private String lat;
    private String lon;

    public String temperature; // 温度
    public String humidity; // 湿度
    private String error; // 错误类型，成功为0，其它为错误类型
    public String h24Flag; // 24小时的标志
    public String deviceId;// 血压设备Id，字符串唯一值

    @Override
    public String[] getUnique() {
        // Returns a where-clause and its argument that match rows with this reading's dt.
        return new String[]{"dt = ?", dt};
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getBloodGrade() {
        return bloodGrade;
    }

    public void setBloodGrade(String bloodGrade) {
        this.bloodGrade = bloodGrade;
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

    public String getHr() {
        return hr;
    }

    public void setHr(String hr) {
        this.hr = hr;
    }

    @Override
    public int compareTo(BpBean c) {
        // Compares the other bean against this one, which reverses the natural order. Sorting puts
        // the greatest dt first, which is the latest reading when the dt strings sort by time. A
        // null dt on either side throws.
        return c.dt.compareTo(dt);
    }

    public String value() {
        if (Configs.isKpa()) {
            // 0 is passed as the fallback for a missing or non-numeric value. For example, 120
            // mmHg divides to 16.0 kPa.
            double shr = FormatUtils.toInteger(getShr(), 0) / 7.5;
            double dia = FormatUtils.toInteger(getDia(), 0) / 7.5;
            return FormatUtils.formatDouble("###.#", shr) + "/" + FormatUtils.formatDouble("###.#", dia);
        }
        // In mmHg mode the raw strings are joined as they are, so a null field shows as "null".
        return getShr() + "/" + getDia();
    }

    public String unit() {
        return Configs.isKpa() ? "kpa" : "mmHg";
    }

    public int updated() {
        // Returns 1 when no userNo is linked, including an empty one, and 0 otherwise.
        return TextUtils.isEmpty(userNo) ? 1 : 0;
    }

    public int level() {
        int shr = FormatUtils.toInteger(getShr(), 0);
        int dia = FormatUtils.toInteger(getDia(), 0);
        // Bands are checked from the highest down, and one value is enough for bands 2 to 5, so
        // 150/70 gives 3. Band 1 needs both shr at least 90 and dia at least 60. Anything lower,
        // including unreadable values counted as 0, stays 0.
        int level = 0;

        if (shr >= 180 || dia >= 110) {// 5
            level = 5;

        } else if (shr >= 160 || dia >= 100) {// 4
            level = 4;

        } else if (shr >= 140 || dia >= 90) {// 3
            level = 3;

        } else if (shr >= 120 || dia >= 80) {// 2
            level = 2;

        } else if (shr >= 90 && dia >= 60) {// 1
            level = 1;
        }

        return level;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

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

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public boolean saveOrUpdate() {
        // Any error other than "1", null included, is replaced with "0" before the save.
        if (!"1".equals(error)) {
            error = "0";
        }

        // The service starts before the save runs, so it is started even if the save then fails.
        XApp.getContext().startService(new Intent(XApp.getContext(), UpdateDataService.class));
        return super.saveOrUpdate();
    }

    @Override
    public int hashCode() {
        // The hash uses only dt, to match equals, so two readings with the same dt count as
        // duplicates in hash sets and maps.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((dt == null) ? 0 : dt.hashCode());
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
        BpBean other = (BpBean) obj;
        if (dt == null) {
            if (other.dt != null)
                return false;
        } else if (!dt.equals(other.dt))
            return false;
        return true;
    }

}
