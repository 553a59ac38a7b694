package ble.crc;

/** CRC-8 (polynomial 0x07, initial value 0) over len bytes from off. */
public class CRC8 {
    public static byte calcCrc8(byte[] buf, int off, int len) {
        int crc = 0;
        for (int i = off; i < off + len; i++) {
            crc ^= buf[i] & 0xff;
            for (int k = 0; k < 8; k++)
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
        }
        return (byte) crc;
    }
}
