/*
 * Holds one blood-pressure protocol frame, converting it to bytes or verifying one that was
 * parsed. A frame is 0x5b, cmd, little-endian seq and length, a state byte, the parameters, a
 * CRC-8 and 0x5d, so its length is 9 plus the parameter count.
 */
package ble.bp;

import ble.Tool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 血压指令信息封装
 */
public class MessageBean {
	public static final byte MSG_HEAD = 0x5b;
	public static final byte MSG_TAIL = 0x5d;

	public MessageBean() {

	}

	public boolean head = false;
	public byte cmd;

	public short seq = 0;
	public byte[] param;
	public short msgLength;

	public byte state = 0;

	public byte checksum;

	public MessageBean(byte cmd, short seq, byte[] param, byte state) {
		this.cmd = cmd;
		this.seq = seq;
		this.param = param;
		// The nine fixed bytes are head, cmd, two of seq, two of length, state, checksum and tail.
		this.msgLength = (short) (param == null ? 9 : (9 + param.length));
		this.state = state;
	}

	public MessageBean(byte cmd, short seq, byte[] param) {
		this(cmd, seq, param, (byte) 0x0);
	}

	public MessageBean(byte cmd, byte[] param) {
		this(cmd, (short) 0, param, (byte) 0x0);
	}

	public byte[] byShort(short s) {
		ByteBuffer bb = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
		bb.putShort(s);
		return bb.array();
	}

	public byte[] toBytes() {
		Tool t = Tool.getIntance(msgLength);
		t.write(0x5b);
		t.write(cmd);
		try {
			t.write(byShort(seq));
			t.write(byShort(msgLength));
			t.write(state);
			if (param != null)
				t.write(param);
			// The CRC covers cmd through the last parameter, which is msgLength minus head,
			// checksum and tail; for NBLOODCMD that is 7 of its 10 bytes.
			checksum = CRC8.calcCrc8(t.getBuffer(), 1, msgLength - 3);
			t.write(checksum);
			t.write(0x5d);
		} catch (Throwable e) {

		}

		return t.getBuffer();
	}

	/**
	 * Rebuilds the frame from the parsed fields and compares CRCs, so a corrupted field rejects
	 * the frame, and a thrown error also counts as failure.
	 */
	public boolean check() {
		Tool t = Tool.getIntance(msgLength);
		t.write(0x5b);
		t.write(cmd);
		try {
			t.write(byShort(seq));
			t.write(byShort(msgLength));
			t.write(state);
			if (param != null)
				t.write(param);
			byte check = CRC8.calcCrc8(t.getBuffer(), 1, msgLength - 3);
			return checksum == check;
		} catch (Throwable e) {

		}
		return false;
	}

	@Override
	public String toString() {
		return "MessageBean [cmd=" + cmd + ", seq=" + seq + ", msgLength="
				+ msgLength + ", state=" + state + ", checksum=" + checksum
				+ "]";
	}
}
