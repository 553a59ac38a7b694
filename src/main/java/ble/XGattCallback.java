/*
 * Passes GATT connection, discovery, notification and reliable-write events to a BleEventListener.
 * It keeps the connected gatt so read() can enable notifications on a chosen characteristic. After
 * a successful discovery, every characteristic of every service is reported to the listener,
 * followed by one completion call.
 */
package ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.List;
import java.util.UUID;

public class XGattCallback extends BluetoothGattCallback {
    public static final String NewBpRead = "d44bc439-abfd-45a2-b575-925416129601";
    public final static String NewBpWrite = "d44bc439-abfd-45a2-b575-925416129600";
    private static final String TAG = "GattCallback";
    final BleEventListener mBleEventListener;
    BluetoothGatt gatt;

    public XGattCallback(BleEventListener callback) {
        mBleEventListener = callback;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        final byte[] values = characteristic.getValue();
        mBleEventListener.onCharacteristicsRetreived(values);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {//连接成功
            this.gatt = gatt;
            // Discovery is requested before the listener hears of the connection.
            gatt.discoverServices();
            mBleEventListener.onPeripheralConnected();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // A disconnect is reported as a failed connection, even after a connection that had
            // succeeded.
            mBleEventListener.onFailConnectPeripheral();
        }
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

        // Only successful reliable-write completions are reported.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mBleEventListener.onWriteComplete();
        }
    }


    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) return;
        List<BluetoothGattService> services = gatt.getServices();
        // Characteristics are reported in reverse order: last service and last characteristic
        // first.
        for (int i = services.size(); --i >= 0; ) {
            final BluetoothGattService s = services.get(i);
            List<BluetoothGattCharacteristic> chs = s.getCharacteristics();
            for (int j = chs.size(); --j >= 0; ) {
                BluetoothGattCharacteristic c = chs.get(j);
                c.getValue();
                mBleEventListener.onCharacteristicsFound(c);
            }
        }
        mBleEventListener.onDiscoveredComplete();
    }


    public void read(BluetoothGattCharacteristic read) {
        // Does nothing before a connection is stored; the descriptor is written only when the
        // characteristic lacks PROPERTY_READ.
        if (gatt == null) return;
        gatt.setCharacteristicNotification(read, true);
        int properties = read.getProperties();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {//不支持读取时，写入描述符开启通知
            notifiy(gatt, read);
        }
    }

    private void notifiy(BluetoothGatt gatt, BluetoothGattCharacteristic ch) {
        // Asks the device to notify through the standard 0x2902 descriptor; nothing is sent if the
        // characteristic has none.
        BluetoothGattDescriptor clientConfig = ch.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (clientConfig != null) {
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(clientConfig);
        }
    }

}
