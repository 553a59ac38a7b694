package ble.scan;

import android.bluetooth.BluetoothDevice;

/** Receives a device found by a scan; true when it is taken. */
public interface ScanResultCallback {
    boolean find(String name, String mac, BluetoothDevice device);
}
