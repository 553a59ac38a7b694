/*
 * Drives one Bluetooth LE GATT connection for a single read/write characteristic pair and passes
 * its events to an NCallback. read(String) and write(String) set the target UUIDs and drop the
 * cached characteristics. connect opens the link, the connection callback starts service
 * discovery, and discovery caches the characteristics whose UUIDs match and enables notifications
 * on the read one. Notified values go to NCallback.onRead, and write(byte[]) sends data in 20-byte
 * pieces. The NCallback must be set before connecting because connection and discovery events call
 * it, and the UUIDs must be set before discovery to be matched.
 */
package ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import ble.service.XGatt;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class    GattCallback extends BluetoothGattCallback implements XGatt {

    BluetoothGatt gatt;
    UUID write;
    UUID read;
    private BluetoothGattCharacteristic readCh;
    private BluetoothGattCharacteristic writeCh;
    NCallback nCallback;
    /**
     * Starts true and becomes false only on disconnect; discoverServices acts only while it is
     * true.
     */
    boolean isConnected = true;


    @Override
    public GattCallback write(String write) {

        this.write = BleUtils.fromString(write);
        // Until discovery finds a characteristic with the new UUID, write(byte[]) sends nothing.
        writeCh = null;
        BleLogUtil.d("GattCallback", "writeUUID = " + this.write.toString());
        return this;
    }

    @Override
    public GattCallback read(String read) {
        this.read = BleUtils.fromString(read);

        readCh = null;
        BleLogUtil.d("GattCallback", "readUUID = " + this.read.toString());
        return this;
    }


    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);

        if (newState == BluetoothProfile.STATE_CONNECTED) {//连接成功
            // The gatt from the callback is kept so later writes and notification setup use this
            // connection.
            this.gatt = gatt;
            isConnected = true;//连接完成
            nCallback.onConnect();
            gatt.discoverServices();
            BleLogUtil.d("	蓝牙连接成功 ");
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            BleLogUtil.d("	蓝牙断开 ");
            isConnected = false;
            nCallback.onDisconnect();
            // A Throwable from close is only logged, so the disconnect callback finishes normally.
            if (this.gatt != null)
                try {
                    this.gatt.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void discoverServices() {


        // Turns on local notification, then writes the descriptor only when reads are unsupported:
        // properties 0x10 lack PROPERTY_READ (0x02), so the descriptor is written; 0x12 skips it.
        if (isConnected && gatt != null) {
            if (readCh != null) {
                final BluetoothGattCharacteristic read = readCh;
                gatt.setCharacteristicNotification(read, true);
                int properties = read.getProperties();
                if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {//不支持读取时，写入描述符开启通知
                    BleLogUtil.d("	" + "notifiy " + read.getUuid().toString() +
                            " " + properties);
                    notifiy(gatt, read);
                }
            }

        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        if (status != BluetoothGatt.GATT_SUCCESS) return;
        List<BluetoothGattService> services = gatt.getServices();
        // Services and characteristics are walked in reverse, so when several share a UUID the
        // first in list order is kept; onServicesDiscovered is reported even if nothing matched.
        for (int i = services.size(); --i >= 0; ) {
            BluetoothGattService service = services.get(i);
            BleLogUtil.d("GattCallback", "service = " + service.getUuid().toString());
            List<BluetoothGattCharacteristic> chs = service.getCharacteristics();
            for (int j = chs.size(); --j >= 0; ) {
                BluetoothGattCharacteristic ch = chs.get(j);
                BleLogUtil.d("	" + "charateristic = " + " " + ch.getUuid().toString());
                if (ch.getUuid().equals(read)) {
                    this.readCh = ch;
                    discoverServices();
                }
                if (ch.getUuid().equals(write)) {
                    BleLogUtil.d("	" + "notifiyWrite " + ch.getUuid().toString() +
                            " " + ch.getProperties());
                    writeCh = ch;
                }

            }
        }
        nCallback.onServicesDiscovered();
    }


    private void notifiy(BluetoothGatt gatt, BluetoothGattCharacteristic ch) {
        // 0x2902 is the standard Client Characteristic Configuration descriptor; if the
        // characteristic has none, no notification request reaches the device.
        BluetoothGattDescriptor clientConfig = ch.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (clientConfig != null) {
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(clientConfig);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        byte[] value = characteristic.getValue();
        BleLogUtil.d("GattCallback", "onCharacteristicChanged = " + Arrays.toString(value));

        nCallback.onRead(characteristic.getValue());


    }

    @Override
    public void write(byte[] value) {


        if (writeCh == null) return;
        BleLogUtil.d("GattCallback", "write = " + Arrays.toString(value));
        // Sends chunks of at most 20 bytes and sleeps 10 ms on the calling thread between them: 45
        // bytes go as 20, 20 and 5. An empty array sends nothing.
        int write = value.length;
        int currentWrite = Math.min(20, write);
        int position = 0;
        while (currentWrite > 0) {
            byte[] currentValue = new byte[currentWrite];
            System.arraycopy(value, position, currentValue, 0, currentWrite);
            // Checked again for each chunk; once cleared, the remaining chunks are dropped.
            if (writeCh == null) return;
            writeCh.setValue(currentValue);
            if (gatt != null) {
                gatt.writeCharacteristic(writeCh);
            }
            position += currentWrite;
            if (write != currentWrite)//不是最后一包
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            write -= currentWrite;
            currentWrite = Math.min(20, write);
        }

    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        BleLogUtil.d("GattCallback", "onCharacteristicRead = " +
                characteristic.getUuid().toString());
        // Only reads of the configured read characteristic are reported.
        if (characteristic.getUuid().equals(read)) {
            nCallback.onReadCallback();
        }

    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        BleLogUtil.d("GattCallback", "onCharacteristicWrite = " +
                characteristic.getUuid().toString());
        characteristic.getUuid().equals(write);

    }

    @Override
    public void connect(Context c, BluetoothDevice dev) {
        // Any earlier connection is closed before a direct connection (autoConnect false) is
        // requested; the returned gatt replaces the field at once.
        if (gatt != null) {
            try {
                gatt.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        gatt = dev.connectGatt(c, false, this);
    }


    @Override
    public XGatt NCallback(NCallback nCallback) {
        this.nCallback = nCallback;
        return this;
    }

    @Override
    public void close() {
        if (gatt != null) gatt.close();
    }

}
