/*
 * Application subclass holding one process-wide Bluetooth socket.
 */
package com.user.activity.clm.ble;

import android.app.Application;
import android.bluetooth.BluetoothSocket;

public class BltAppliaction extends Application {
	public static BluetoothSocket bluetoothSocket;

}
