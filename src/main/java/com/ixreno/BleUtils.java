/*
 * Static helpers for the BLE screens. They unpack 5-byte groups into four 10-bit values, pull
 * service UUIDs from raw advertising bytes, name a cache file by its start time, and estimate
 * heart rate from a sample window. JavaEcgHrCount keeps its threshold and last rate in static
 * fields, so each call builds on the previous one and every caller shares them.
 */
package com.ixreno;

import android.content.Context;

import com.ralvoro.XApp;
import com.ralvoro.FormatUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

public class BleUtils {

	static int yuzhi = 30;
	static int pulse_rate = 76;

	/**
	 * Needs (pData.length - start) to be a multiple of 5 and rtnData to have room for four ints
	 * per group. Byte 4 holds the top two bits of each value, highest pair first, so byte4 0xC0
	 * with byte0 0x10 gives 0x300 + 0x10 = 784. Returns the count written.
	 */
	public static int DecodeData5BTo4W(int start, byte[] pData, int[] rtnData) {

		int k = 0;
		int B1;
		for (int i = start; i < pData.length; i += 5) {
			B1 = (pData[i + 4] & 0xFF);
			rtnData[k++] = ((B1 & 0xC0) << 2) + (pData[i + 0] & 0xFF);
			rtnData[k++] = ((B1 & 0x30) << 4) + (pData[i + 1] & 0xFF);
			rtnData[k++] = ((B1 & 0x0C) << 6) + (pData[i + 2] & 0xFF);
			rtnData[k++] = ((B1 & 0x03) << 8) + (pData[i + 3] & 0xFF);
		}
		return k;
	}

	public static ArrayList<UUID> parseUUIDs(final byte[] advertisedData) {

		final ArrayList<UUID> uuids = new ArrayList<UUID>();

		int offset = 0;
		while (offset < (advertisedData.length - 2)) {
			int len = advertisedData[offset++] & 0xFF;
			if (len == 0)
				break;

			int type = advertisedData[offset++];
			switch (type) {
				case 0x02: // Partial list of 16-bit UUIDs
				case 0x03: // Complete list of 16-bit UUIDs
					while (len > 1 && offset + 1 < advertisedData.length) {
						// Pairs are little-endian, so bytes 0x0D, 0x18 become the prefix 180d
						// ahead of the Bluetooth base UUID suffix.
						String lowPre = String.format("%02x", advertisedData[offset++] & 0xFF);
						String highPre = String.format("%02x", advertisedData[offset++] & 0xFF);
						len -= 2;
						uuids.add(UUID.fromString(highPre + lowPre + "-0000-1000-8000-00805f9b34fb"));
					}
					break;

				case 0x06:// Partial list of 128-bit UUIDs
				case 0x07:// Complete list of 128-bit UUIDs
					// Loop through the advertised 128-bit UUID's.
					while (len >= 16) {
						// offset++ in the wrap plus offset += 15 in finally advance 16 bytes per
						// UUID. Finally also runs after continue, so a truncated entry is still
						// stepped over.
						try {
							// Wrap the advertised bits and order them.
							ByteBuffer buffer = ByteBuffer.wrap(advertisedData, offset++, 16).order(
									ByteOrder.LITTLE_ENDIAN);
							long mostSignificantBit = buffer.getLong();
							long leastSignificantBit = buffer.getLong();
							// The first little-endian long is the low half, so it is passed as the
							// least significant bits whatever the variable names say.
							uuids.add(new UUID(leastSignificantBit, mostSignificantBit));
						} catch (IndexOutOfBoundsException e) {
							continue;
						} finally {
							// Move the offset to read the next uuid.
							offset += 15;
							len -= 16;
						}
					}
					break;

				default:
					offset += (len - 1);
					break;
			}
		}

		return uuids;
	}

	public static File getFile(long beginTime) {

		Context context = XApp.getContext();
		File f = context.getExternalCacheDir();
		if (f == null) {
			f = context.getCacheDir();
		}
		return new File(f, FormatUtils.formatDate("yyyyMMddHHmmss", new Date(beginTime)) + ".txt");

	}

	public static long getFileTime(long beginTime) {

		File file = getFile(beginTime);
		// Converts bytes to decoded values at 4 per 5, as in DecodeData5BTo4W, then divides by
		// 128. For example, 6400 bytes give 5120 values, which gives 40.
		return file.length() * 4 / 5 / 128;
	}

	public static int JavaEcgHrCount(int[] pdata, int lan, int time, int frequency) {

		if (frequency <= 0)
			return -1;
		if (frequency * time != lan)
			return -1;

		if (time < 4)
			return -1;

		int[] index_up = new int[100];
		// At 250 Hz the drop is measured over 10 samples, windows are 50 samples, and a new peak
		// must lie more than 50 samples after the last one.
		int pianyi = (int) (0.04 * frequency);
		int playNum = frequency / 10;// floor(frequency/10);
		int addQRSjida = 0;
		int indexup_count = 0;
		for (int i = 0; i < lan; i += 2 * playNum) {
			int ttt = -527;
			int jidazhi = i;
			for (int m = i; m < 2 * playNum + i && (m + pianyi) < lan; m++) {
				if (ttt < (pdata[m] - pdata[m + pianyi])) {
					ttt = pdata[m] - pdata[m + pianyi];
					jidazhi = m;
				}
			}
			if ((0 == addQRSjida || jidazhi > addQRSjida + 0.2 * frequency)
					&& (pdata[jidazhi] - pdata[jidazhi + pianyi]) > yuzhi / 2) {
				if (indexup_count == index_up.length)
					index_up = Arrays.copyOf(index_up, index_up.length * 2);
				index_up[indexup_count++] = jidazhi;
				addQRSjida = jidazhi;
			}

		}

		if (indexup_count > 3) {
			double sum = 0;
			double avg = 0;
			int k = 0;
			for (int i = 0; i < indexup_count; i++) {
				if (index_up[i] > 0 && index_up[i] + pianyi < lan) {
					sum += pdata[index_up[i]] - pdata[index_up[i] + pianyi];
					k++;
				}
			}
			if (k > 0)
				avg = sum / k;
			if (avg > 0.2) {
				yuzhi = (int) (((yuzhi + avg)) / 2);
			}
		}
		// 阈值过高自动减小
		if (indexup_count == 0) {
			yuzhi = (int) (yuzhi / 1.5);
		}
		try {
			// The second to second-last peak spans count-3 intervals. Six peaks 200 samples apart
			// at 250 Hz give nn 600 and 75 bpm, which averaged with a previous 76 gives 75. With
			// fewer than two peaks the caught exception leaves pulse_rate unchanged.
			int nn = index_up[indexup_count - 2] - index_up[1];
			if (indexup_count > 3 && nn >= indexup_count - 3 && indexup_count <= 100) {
				pulse_rate = (pulse_rate + frequency * 60 / (nn / (indexup_count - 3))) / 2;
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return pulse_rate;
	}

}
