package com.bean;

import java.io.Serializable;

/**
 * Every value, including heartRate, is kept as a string.
 */
public class EcgWarmBean implements Serializable {

    // 用户编号
    public String userNo;
    // 设备编号
    public String deviceNo;
    // 设备类型
    public String deviceType;
    // 检测时间
    public String takeTime;// yyyy-MM-dd HH:mm:ss
    // 心率
    public String heartRate;

}
