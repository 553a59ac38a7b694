/*
 * Rebuilds frames from a byte stream one byte at a time, using a state machine whose progress
 * lives in fields between calls. The single shared instance from create() must therefore get bytes
 * in order from one thread. It returns a MessageBean only after a correct tail and a matching CRC,
 * and null for every other byte.
 */
package ble.bp;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MessageFactory {
	int status = 0;
	byte cmd, crc;
	short seq, msgLength;
	int length, index;
	byte[] bat = null;
	ByteBuffer bb = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
	int MSG_FIX = 9;

	static MessageFactory mf = new MessageFactory();

	public static MessageFactory create() {
		return mf;
	}

	public void init() {
		status = 0;
	}

	private byte temp;

	public MessageBean init(byte b) {
		switch (status) {
		case 0: { // 判断头是否正确
			if (b == MessageBean.MSG_HEAD) {
				status = 1;
			}
			break;

		}
		case 1: { // 读取命令
			status = 2;
			bb.rewind();
			cmd = b;
			break;
		}
		case 2: { // 读取seq
			bb.put(b);
			if (bb.position() == 2) {
				bb.rewind();
				seq = bb.getShort();
				bb.rewind();
				status = 4;// 进入读取长度
			}
			break;

		}
		case 4: {// 读取长度
			bb.put(b);
			if (bb.position() == 2) {
				bb.rewind();
				this.msgLength = bb.getShort();
				status = 6;
			}
			break;
		}
		case 6: { // 读取状态
			temp = b;
			// A length below the 9 fixed bytes cannot be a frame, so parsing resyncs on the next
			// head; exactly 9 skips the parameter step.
			if (msgLength < MSG_FIX) {
				status = 0;
			} else if (msgLength == MSG_FIX) {
				status = 8;
			} else {
				length = msgLength - MSG_FIX;
				index = 0;
				status = 7;
				bat = new byte[length];
			}
			break;
		}
		case 7: { // 读取参数
			length--;
			bat[index++] = b;
			if (length == 0)
				status = 8;
			break;
		}
		case 8: { // 读取校验位
			crc = b;
			status = 9;
			break;
		}
		case 9: { // 判断尾是否正确
			// Reset first, so a bad tail or CRC drops the frame and the next byte is checked for a
			// head.
			status = 0;
			if (b == MessageBean.MSG_TAIL) {
				MessageBean mb = new MessageBean();
				mb.checksum = crc;
				mb.cmd = cmd;
				mb.msgLength = msgLength;
				mb.param = bat;
				mb.seq = seq;
				mb.state = temp;
				if (mb.check())
					return mb;
			}
			break;

		}
		default:
			break;

		}
		return null;
	}

}
