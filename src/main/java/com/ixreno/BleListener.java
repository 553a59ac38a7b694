package com.ixreno;

/**
 * What a Bluetooth manager tells its owner: the bytes a device sent, and its state changes
 * (the R.id what-codes of the connection).
 */
public interface BleListener {
	void onGetData(byte[] data);

	void onHandler(int what);
}
