/*
 * Constants shared by the Bluetooth LE code: Handler message ids that BleManager posts to itself,
 * status codes it passes to its BleListener, name prefixes that decide which advertisers are
 * accepted and whether they use the one- or two-characteristic layout, and the GATT UUIDs looked
 * up after service discovery.
 */
package com.bluetooth;

import java.util.UUID;

public class BleDefineds {
	
	public static final String H24 = "h24";
	/** The commands that start an ECG stream and a blood pressure measurement. */
	public static final byte[] ECGCMD = { (byte) 0x77, 0x14, 0, 0 };
	/**
	 * getBytes() uses the platform default charset, but the text is plain ASCII, so the bytes are
	 * the same under any ASCII-compatible charset.
	 */
	public static final byte[] BLOODCMD = "+MAS:0^0^A4".getBytes();
	/**消息id*/
	public static class BleCMD {
		public static final int CMD_START_SCAN_DEV = 1;//开始扫描设备
		public static final int CMD_STOP_SCAN_DEV = 2;//停止扫描设备
		public static final int CMD_CONNECT_DEV = 3;//连接设备
		/**
		 * From here each id is the previous one plus one, so the ids run 1 to 9; they must stay
		 * distinct because handleMessage switches on them and removeMessages cancels by id.
		 */
		public static final int MARK_CONNECT_DEV_TIME_OUT = CMD_CONNECT_DEV + 1;//连接设备超时
		public static final int CMD_DISCOVER_SERVICES = MARK_CONNECT_DEV_TIME_OUT + 1;//扫描设备服务
		public static final int MARK_DISCOVER_SERVICES_TIME_OUT = CMD_DISCOVER_SERVICES + 1;//连接设备服务超时
		public static final int CMD_WRITE_DATA = MARK_DISCOVER_SERVICES_TIME_OUT + 1;//向设备写数据
		public static final int MARK_WRITE_DATA_TIME_OUT = CMD_WRITE_DATA + 1;//向设备写数据超时
		public static final int MARK_LEAVE_DATA_TIME_OUT = MARK_WRITE_DATA_TIME_OUT + 1;//向设备写数据超时
		
	}
	/**接口返回状态*/
	public static class BleStatus {
		public static final int SCAN_DEV = 0;//扫描设备
		public static final int PERIPHERAL_FOUND = 1;//找到外设
		public static final int NO_FOUND_DEV = 2;//未找到设备
		public static final int CONNECT_DEV_TIME_OUT = 3;//连接主设备超时
		public static final int PERIPHERAL_CONNECTED = 4;//外设连接成功
		public static final int DISCOVER_SERVICES_TIME_OUT = 5;//设备连接服务超时
		public static final int PERIPHERAL_DISCONNECTED = 100;//外设断开连接
		/**
		 * Chained from 100, so FOUND_SERVICES is 101 and the last code is 104, apart from the 0 to
		 * 5 codes above.
		 */
		public static final int FOUND_SERVICES = PERIPHERAL_DISCONNECTED + 1;
		public static final int WRITE_DATA = FOUND_SERVICES + 1;//向设备写数据
		public static final int WRITE_DATA_TIME_OUT = WRITE_DATA + 1;//向设备写数据超时
		public static final int LEAVE_DATA_TIME_OUT = WRITE_DATA_TIME_OUT + 1;//设备响应超时
	}
	/**蓝牙设备前缀*/
	public static class BlePrefix {
		public static final String BP_SINGLE = "J";//单口蓝牙设备
		/**
		 * BP_DOUBLE and ECG_DOUBLE are also the Cache keys under which the bound device name is
		 * stored, for single and double devices alike.
		 */
		public static final String BP_DOUBLE = "BG";//双口蓝牙设备
		
		public static final String ECG_SINGLE = "H";//单口蓝牙设备
		public static final String ECG_DOUBLE = "BD";//双口蓝牙设备
	}
	/**接口特征*/
	public static class Characteristic {
		public static final UUID SINGLE_NOTIFY = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");//单口蓝牙RX
		public static final UUID SINGLE_WRITE = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");//单口蓝牙TX
		/**
		 * The double layout uses this one characteristic for both notifications and writes; the
		 * single layout uses SINGLE_NOTIFY and SINGLE_WRITE.
		 */
		public static final UUID DOUBLE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
	}
	/**蓝牙服务号*/
	public static class Service {
		public static final UUID SINGLE = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb");//单口蓝牙
		public static final UUID DOUBLE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	}
}
