/*
 * Holds the device status and device type from a scanned QR code.
 */
package com.bean;

/**
 * @ClassName: ScanResult
 * @Description:扫描二维码结果bean
 * 
 */
public class ScanResult {

	public String deviceStatus;

	public String deviceType;

}
