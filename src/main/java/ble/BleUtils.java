/*
 * Groups Bluetooth Low Energy helpers: integer message codes for the scan, connect, discover and
 * write steps and their timeouts, decoding of packed sample bytes, expansion of short service ids,
 * parsing of advertised UUID lists, a GATT connection check, ECG log file paths and a rate entry
 * point that passes a fixed 1280-point, rate-128 window to CECG.Analysis. The helpers share no
 * state. Some code values repeat across groups (CMD_START_SCAN_DEV and FOUND_DEV are both 1,
 * CMD_CONNECT_DEV and CONNECT_DEV_TIME_OUT both 3), so a value alone does not tell which group it
 * belongs to.
 */
package ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.ralvoro.FormatUtils;
import com.ralvoro.XApp;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class BleUtils {
    /**
     * 连接设备超时
     */
    public static final int CONNECT_DEV_TIME_OUT = 3;

    public static final int Clming_outTime = 10;

    public static final int LEAVE_DATA_TIME_OUT = 104;
    /**
     * 开始扫描设备
     */
    public static final int CMD_START_SCAN_DEV = 1;

    public static final int CLMINIT = 1001;

    public static final int CLM = 1000;

    /**
     * 停止扫描设备
     */
    public static final int CMD_STOP_SCAN_DEV = 2;
    /**
     * 连接设备
     */
    public static final int CMD_CONNECT_DEV = 3;
    /**
     * 发现服务
     */
    public static final int CMD_DISCOVER_SERVICES = 5;
    /**
     * 写数据
     */
    public static final int CMD_WRITE_DATA = 7;

    public static final int SCAN_DEV = 0;
    /**
     * 扫描到设备
     */
    public static final int FOUND_DEV = 1;
    /**
     * 未扫描到设备
     */
    public static final int NO_FOUND_DEV = 2;
    /**
     * 连接设备超时
     */
    public static final int MARK_CONNECT_DEV_TIME_OUT = 4;
    /**
     * 发现服务超时
     */
    public static final int MARK_DISCOVER_SERVICES_TIME_OUT = 6;
    /**
     * 写数据超时
     */
    public static final int MARK_WRITE_DATA_TIME_OUT = 8;

    public static final int MARK_LEAVE_DATA_TIME_OUT = 9;


    /**
     * 未连接
     */

    public static final int DISCONNECTED = 100;
    /**
     * 发现可用服务
     */
    public static final int FOUND_SERVICES = 101;
    /**
     * 写数据
     */

    public static final int WRITE_DATA = 102;
    /**
     * 写数据超时
     */
    public static final int WRITE_DATA_TIME_OUT = 103;


    // 每5字节解为4个10位采样值：第5字节存放前4个字节的高2位
    public static int DecodeData5BTo4W(int len, byte[] data, int[] out) {
        // Decoding starts at offset len, so a len-byte header is skipped. Everything after it must
        // be whole 5-byte groups, since each pass reads up to i+4, and out needs room for 4 values
        // per group; the return value is how many values were written.
        int i = len;
        int j = 0;
        while (i < data.length) {
            int head = data[i+4] & 0xff;
            // Each value is a 2-bit field of the fifth byte moved to bits 8-9, plus the low byte;
            // e.g. head 0x40 and data[i] 0x10 give (0x40 & 0xc0) << 2 = 0x100, plus 0x10 = 272.
            out[j++] = ((head & 0xc0) << 2) + (data[i] & 0xff);
            out[j++] = ((head & 0x30) << 4) + (data[i + 1] & 0xff);
            out[j++] = ((head & 0x0c) << 6) + (data[i + 2] & 0xff);
            out[j++] = ((head & 0x03) << 8) + (data[i + 3] & 0xff);
            i += 5;
        }
        return j;
    }

    public static UUID fromString(String uuid) {
        // A 4-character id such as "ffe0" is completed with the Bluetooth base UUID suffix; any
        // other string is parsed as a full UUID.
        return uuid.length() == 4 ? UUID.fromString(uuid + "-0000-1000-8000-00805f9b34fb") : UUID.fromString(uuid);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isConnected(Context c, BluetoothDevice device) {
        // Asks the system BluetoothManager for the device's GATT connection state; a null device
        // or a missing manager gives false, as does any state other than STATE_CONNECTED.
        if (null != device) {
            BluetoothManager manager = (BluetoothManager) XApp.getContext()
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            if (null != manager) {
                int status = manager.getConnectionState(device,
                        BluetoothProfile.GATT);

                if (status == BluetoothProfile.STATE_CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int Analysis(double[] data) {
        // data must hold at least 1280 points; the result is 128 * 60 over the mean spacing of the
        // detected peaks, or 0 when fewer than two peaks are found.
        return CECG.Analysis(data, 1280, 128);
    }

    /**
     * Uses an ECGFILE folder on mounted external storage, creating it if absent; otherwise it uses
     * the app's external cache, or the internal cache when that is null. The name is t as a
     * 14-digit yyyyMMddHHmmss stamp plus .txt, so two calls within the same second give the same
     * file.
     */
    public static File getFile(long t) {
        Context context = XApp.getContext();
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String dirPath = Environment.getExternalStorageDirectory().toString() + "/ECGFILE";
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            return new File(file, FormatUtils.formatDate("yyyyMMddHHmmss", new Date(t)) + ".txt");
        } else {
            File dir = context.getExternalCacheDir();
            if (null == dir) {
                dir = context.getCacheDir();
            }
            return new File(dir, FormatUtils.formatDate("yyyyMMddHHmmss", new Date(t)) + ".txt");
        }
    }

    /**
     * Same placement rules as getFile but under ECGSRCFILE and with a src.txt suffix, so the two
     * files of one time share the stamp part.
     */
    public static File getFileSrc(long t) {
        Context context = XApp.getContext();
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String dirPath = Environment.getExternalStorageDirectory().toString() + "/ECGSRCFILE";
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            return new File(file, FormatUtils.formatDate("yyyyMMddHHmmss", new Date(t)) + "src.txt");
        } else {
            File dir = context.getExternalCacheDir();
            if (null == dir) {
                dir = context.getCacheDir();
            }
            return new File(dir, FormatUtils.formatDate("yyyyMMddHHmmss", new Date(t)) + "src.txt");
        }
    }


    // 128bit uuid is packed in litle-endian order [lsb..msb]
    // msb of 128bit uuid is equal to msb of 32bit uuid followed with:
    // 00001000-8000-00805f9b34fb
    public static ArrayList<UUID> parseUUIDs(final byte[] advertisedData) {
        ArrayList<UUID> uuids = new ArrayList<UUID>();
        int offset = 0;
        // Each advertisement structure is a length byte, a type byte and len-1 payload bytes; the
        // loop stops with fewer than three bytes left or at a zero length.
        while (offset < (advertisedData.length - 2)) {
            int len = advertisedData[offset++];
            if (len == 0)
                break;
            int type = advertisedData[offset++];
            switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    // len still counts the type byte, so pairs are read until only that 1 is left;
                    // e.g. len 3 yields one id.
                    while (len > 1) {
                        String u1 = String.format("%02x",
                                advertisedData[offset++] & 0xFF);
                        String u2 = String.format("%02x",
                                advertisedData[offset++] & 0xFF);
                        len -= 2;
                        // The two bytes are little-endian, so the second is written first: bytes
                        // e0 ff give "ffe0" before the base suffix is added.
                        UUID uuid = UUID.fromString(u2 + u1
                                + "-0000-1000-8000-00805f9b34fb");
                        uuids.add(uuid);
                    }
                    break;
                case 0x06:// Partial list of 128-bit UUIDs
                case 0x07:
                    // Loop through the advertised 128-bit UUID's.
                    while (len >= 16) {
                        // The offset++ inside wrap and the += 15 in finally together advance
                        // exactly 16 bytes per id, even when wrap throws because fewer than 16
                        // bytes remain.
                        try {
                            // Wrap the advertised bits and order them.
                            ByteBuffer buffer = ByteBuffer
                                    .wrap(advertisedData, offset++, 16)
                                    .order(ByteOrder.LITTLE_ENDIAN);
                            // In little-endian order the first long read is the low half of the
                            // UUID, so it is passed as the constructor's second, least significant
                            // argument despite the variable names.
                            long mostSignificantBit = buffer.getLong();
                            long leastSignificantBit = buffer.getLong();
                            uuids.add(new UUID(leastSignificantBit,
                                    mostSignificantBit));
                        } catch (IndexOutOfBoundsException e) {
                            // Defensive programming.
                            continue;
                        } finally {
                            // Move the offset to read the next uuid.
                            offset += 15;
                            len -= 16;
                        }
                    }
                    break;
                default:
                    // Any other type is skipped by its payload size, len minus the type byte
                    // already read.
                    offset += (len - 1);
                    break;
            }
        }
        return uuids;
    }

}
