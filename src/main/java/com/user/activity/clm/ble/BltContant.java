/*
 * Integer codes 1000 to 1004 for Bluetooth open, close, search and clear actions, plus the
 * standard Bluetooth Serial Port Profile UUID.
 */
package com.user.activity.clm.ble;

import java.util.UUID;

/**
 * 常量
 *
 */
public class BltContant {

	/** 蓝牙打开 */
	public static final int BLUE_TOOTH_OPEN = 1000;
	/** 蓝牙关闭 */
	public static final int BLUE_TOOTH_CLOSE = 1001;
	/** 蓝牙搜索 */
	public static final int BLUE_TOOTH_SEARTH = 1002;
	public static final int BLUE_TOOTH_MY_SEARTH = 1003;
	
	public static final int BLUE_TOOTH_CLEAR= 1004;
		
	public static UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
}
