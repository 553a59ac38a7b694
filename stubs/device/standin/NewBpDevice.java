/*
 * Stand-in device for the tests: a simulated BP monitor of the framed protocol ("P1" + number;
 * service fee9, the app writes to ...9600 and reads notifications of ...9601). A frame is
 * 5B | cmd | seq (2 bytes) | length (2, the whole frame) | state | param | CRC-8 | 5D, little-endian,
 * the CRC (polynomial 0x07) over cmd..param; notifications go in 20-byte pieces. It logs in with
 * 0x01; on the app's start (0x11) it measures: 0x02 (measuring), 0x07 (the result), then the
 * record: 0x04 (its 28-byte head), 0x03 (the data packets) and 0x05 (their count).
 */
package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public final class NewBpDevice extends EcgDevice {
    public NewBpDevice(String name, String mac) {
        super(name, mac, UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("d44bc439-abfd-45a2-b575-925416129600"), UUID.fromString("d44bc439-abfd-45a2-b575-925416129601"));
    }

    static byte[] frame(int cmd, int seq, int state, byte[] param) {
        int length = 9 + param.length;
        ByteBuffer b = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 0x5B).put((byte) cmd).putShort((short) seq).putShort((short) length).put((byte) state).put(param);
        int crc = 0;
        for (int i = 1; i < length - 2; i++) {
            crc ^= b.get(i) & 0xff;
            for (int k = 0; k < 8; k++)
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
        }
        return b.put((byte) crc).put((byte) 0x5D).array();
    }

    void sendFrame(int cmd, int seq, int state, byte[] param) {
        byte[] f = frame(cmd, seq, state, param);
        for (int i = 0; i < f.length; i += 20)
            send(java.util.Arrays.copyOfRange(f, i, Math.min(f.length, i + 20)));
    }

    /** The device asks to log in (its time request). */
    public void login() {
        sendFrame(0x01, 0, 0, new byte[0]);
    }

    /** Whether the app's last write was the start of a measurement. */
    public boolean asked() {
        byte[] w = written();
        return w != null && w.length > 1 && w[0] == 0x5B && w[1] == 0x11;
    }

    /** Measures, then sends the record: the head at time t (seconds, UTC+8 wall clock) and data packets. */
    public void measure(int shr, int dia, int pulse, long t, int packets) {
        sendFrame(0x02, 0, 1, new byte[0]);
        sendFrame(0x07, 0, 1, ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) 0).putShort((short) shr).putShort((short) dia).putShort((short) pulse).array());
        ByteBuffer head = ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN);
        head.putInt((int) t).putShort((short) shr).putShort((short) dia).putShort((short) pulse).putShort((short) 365)
                .put((byte) 45).put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(packets * 16).put((byte) 0).put((byte) 0).put((byte) 0);
        sendFrame(0x04, 0, 1, head.array());
        for (int i = 0; i < packets; i++) {
            byte[] data = new byte[16];
            for (int k = 0; k < 16; k++)
                data[k] = (byte) (EcgDevice.level(i * 16 + k) >> 2);
            sendFrame(0x03, i, 1, data);
        }
        sendFrame(0x05, packets, 1, new byte[0]);
    }
}
