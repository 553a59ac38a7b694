package com.bean;

import java.io.Serializable;

/**
 * The settings of a bound BP device (C084, written by C085): the alarm switches and up to five
 * medication alarm times.
 */
public class DeviceSetBean implements Serializable {
	public String bp24Flag;
	public String bpAlarmFlag;
	public String mediAlarmFlag;
	public String mediAlarm1;
	public String mediAlarm2;
	public String mediAlarm3;
	public String mediAlarm4;
	public String mediAlarm5;
}
