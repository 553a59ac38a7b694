/*
 * Stand-in device for the tests: a simulated old single-lead ECG recorder ("BD" + number, the
 * double-port kind), put on Robolectric's Bluetooth shadows. It advertises the ffe0 service, takes
 * the connection, and once the app writes the start command (77 14 00 00) to ffe1 it sends the
 * 16-byte packets the app parses: byte 5 = 0x80 (leads on) | battery %, bytes 6-15 two groups of
 * four 10-bit samples (4 low bytes and one byte of high bits), 128 samples a second, a beat at
 * 75/min over a baseline of 512.
 */
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class EcgDevice {
    static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    static final UUID PORT = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    static final byte[] START = {0x77, 0x14, 0, 0};

    public final BluetoothDevice device;
    public final String name;
    public int battery = 85;
    private final BluetoothGattCharacteristic port, input;
    private final UUID service;
    private BluetoothGatt gatt;
    private int sample;

    public EcgDevice(String name, String mac) {
        this(name, mac, SERVICE, PORT, PORT);
    }

    /** A device with one service: the app writes to one characteristic, reads notifications of another. */
    protected EcgDevice(String name, String mac, UUID service, UUID in, UUID out) {
        this.name = name;
        this.service = service;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        port = new BluetoothGattCharacteristic(out, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        input = in.equals(out) ? port : new BluetoothGattCharacteristic(in, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /** Answers every running LE scan with the advertising record; false when nobody scans. */
    public boolean advertise() {
        byte[] n = name.getBytes();
        byte[] record = new byte[9 + n.length];
        System.arraycopy(new byte[]{2, 1, 6, 3, 3, (byte) 0xE0, (byte) 0xFF, (byte) (n.length + 1), 9}, 0, record, 0, 9);
        System.arraycopy(n, 0, record, 9, n.length);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        List<BluetoothAdapter.LeScanCallback> scans = new java.util.ArrayList<>(shadowOf(adapter).getLeScanCallbacks());
        for (BluetoothAdapter.LeScanCallback scan : scans)
            scan.onLeScan(device, -50, record);
        return !scans.isEmpty();
    }

    /** Takes the connection the app asked for (false while it asked none): services, then connected. */
    public boolean accept() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        if (gatts.isEmpty())
            return false;
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(this.service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(port);
        if (input != port)
            service.addCharacteristic(input);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(port);
        shadowOf(gatt).notifyConnection(device.getAddress());
        return true;
    }

    /** Whether the app has written the start command. */
    public boolean started() {
        return Arrays.equals(START, written());
    }

    /** Sends that many packets (8 samples each), as notifications of ffe1. */
    public void stream(int packets) {
        for (int p = 0; p < packets; p++) {
            byte[] bs = new byte[16];
            bs[5] = (byte) (0x80 | battery);
            for (int g = 0; g < 2; g++) {
                int head = 0;
                for (int k = 0; k < 4; k++) {
                    int v = level(sample++);
                    bs[6 + g * 5 + k] = (byte) v;
                    head |= (v >> 8) << (6 - 2 * k);
                }
                bs[10 + g * 5] = (byte) head;
            }
            send(bs);
        }
    }

    /** One notification (of ffe1 on the old devices). */
    protected void send(byte[] value) {
        port.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, port);
    }

    /** What the app wrote last (null before its first write). */
    protected byte[] written() {
        return gatt == null ? null : shadowOf(gatt).getLatestWrittenBytes();
    }

    /** The trace: a QRS spike every 102 samples (75/min at 128 Hz) over a baseline of 512. */
    static int level(int i) {
        int t = i % 102;
        return t == 0 ? 900 : t == 1 ? 700 : t == 2 ? 400 : 512;
    }
}
