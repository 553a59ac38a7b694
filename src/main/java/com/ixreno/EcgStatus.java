/*
 * Status text and two flags that the service sends to the ECG screen.
 */
package com.ixreno;

public class EcgStatus {
	
	public String status = "开始采集";
	public boolean anim = false;
	public boolean flag = true;

}
