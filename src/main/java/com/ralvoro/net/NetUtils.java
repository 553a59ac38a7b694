/*
 * Forwards the network check to Nets.isNetworkConnected.
 */
package com.ralvoro.net;

public class NetUtils {
	public static boolean isNetworkConnected() {
		return Nets.isNetworkConnected();
	}
}
