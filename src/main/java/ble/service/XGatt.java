package ble.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import ble.NCallback;

/**
 * A GATT client: the characteristics to read (notify) and write, the connection, and the writes.
 * Events go to the NCallback.
 */
public interface XGatt {
    XGatt NCallback(NCallback nCallback);

    XGatt read(String uuid);

    XGatt write(String uuid);

    void write(byte[] value);

    void connect(Context c, BluetoothDevice dev);

    /** Enables notification of the read characteristic. */
    void discoverServices();

    void close();
}
