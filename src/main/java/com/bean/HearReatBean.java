package com.bean;

/**
 * Not Serializable; every value, the rate included, is held as a string.
 */
public class HearReatBean {
    public String heartRate;// 心率
    public String takeTime;// yyyy-MM-dd HH:mm:ss
    public String warn;// 心率预警类型
}
