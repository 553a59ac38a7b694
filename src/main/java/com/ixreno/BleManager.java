/*
 * Runs one Bluetooth LE session in ECG or non-ECG mode, doing all its timing as messages on the
 * Looper it is built with. init() wires scan and connect presenters back to this object.
 * scannDev() scans, findDev() connects, and findService() marks the link up and queues a command
 * write. Replies arrive in onGetData(), which forwards the bytes to the BleListener and, in ECG
 * mode, writes again a second later. Progress reaches the listener as int codes through onHandler,
 * and other Handler messages go to the registered callbacks.
 */
package com.ixreno;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telbelix.BaseP;
import com.telbelix.ble.ConnectDevP;
import com.telbelix.ble.ScanDevP;
import com.bluetooth.BleDefineds;
import com.ralvoro.Cache;
import com.ralvoro.UiHandler;
import com.ralvoro.XApp;

import java.util.ArrayList;

/**
 * @ClassName: BleManager
 * @Description:蓝牙连接业务管理类
 */
@SuppressLint("NewApi")
public class BleManager extends Handler implements ScanDevP.ScanDevV, ConnectDevP.ConnectDevV,
		BleListener {
	/**
	 * Five seconds: if no reply arrives this long after a write, message 8 reports code 103 and
	 * marks the link down.
	 */
	private static final long WRITE_DATA_TIME_OUT = 5 * 1000;

	private ArrayList<UiHandler.XCallback> xCallbacks = new ArrayList<UiHandler.XCallback>();

    BluetoothGatt mBluetoothGatt;

    BluetoothGattService mBluetoothGattService;

    BleListener bleListener;

    BaseP<ScanDevP.ScanDevV> mScanDevP;

    BaseP<ConnectDevP.ConnectDevV> mConnectDevP;

    boolean isEcg;

    BluetoothDevice device;

    private boolean isConnected = false;

    /**
     * Set from a write until a reply or the timeout; message 8 acts only while it is set, so a
     * reply turns any pending timeout into a no-op.
     */
    private boolean isWriteDataing = false;

    public BleListener getBleListener() {
	return bleListener;
    }

    public void setBleListener(BleListener bleListener) {
	this.bleListener = bleListener;
    }

    public BleManager(Looper loop) {
	super(loop);
    }

    /**
     * Errors while releasing the GATT handle are printed and swallowed, so the connected flag is
     * still cleared afterwards.
     */
    public void close() {
	if (mBluetoothGatt != null) {
	    try {
		mBluetoothGatt.disconnect();
		mBluetoothGatt.close();
		mBluetoothGatt = null;
	    } catch (Throwable e) {
		e.printStackTrace();
	    }
	}
	setConnected(false);
    }

    @Override
    public void connected(BluetoothGatt mBluetoothGatt) {
	this.mBluetoothGatt = mBluetoothGatt;

    }

    @Override
    public void connectFail() {
	setConnected(false);
	onHandler(3);
    }

    @Override
    public void disconnected() {
	setConnected(false);
	onHandler(100);

    }

    @Override
    public void findDev(BluetoothDevice dev) {
	setConnected(false);
	onHandler(1);
	device = dev;
	mConnectDevP.start();
    }

    @Override
    public void findService(BluetoothGattService bluetoothGattService) {
	this.mBluetoothGattService = bluetoothGattService;
	setConnected(true);
	onHandler(101);
	sendCmd();
    }

    @Override
    public boolean isEcg() {
	return isEcg;
    }

    @Override
    public BluetoothDevice getDev() {
	return device;
    }

    @Override
    public String getDevName() {
	// ECG mode reads the saved name under key "BD", other modes under "BG"; null means no device
	// name is stored.
	return Cache.create().getString(isEcg ? "BD" : "BG",
		null);
    }

    @Override
    public Handler getHandler() {
	return this;
    }

    @Override
    public void handleMessage(Message msg) {
	// 7: 写入指令, 8: 写入超时, 9: 心电循环读取
	if (msg.what == 7) {
	    writeData();
	} else if (msg.what == 8) {
	    if (isWriteDataing) {
		isWriteDataing = false;
		setConnected(false);
		onHandler(103);
	    }
	} else if (msg.what == 9) {
	    if (isEcg) {
		writeData();
	    }
	} else {
	    // Any other message code goes to the registered callbacks, newest first, by counting down
	    // from the end of the list.
	    int len = xCallbacks.size();
	    while (--len >= 0) {
		xCallbacks.get(len).handle(msg);
	    }
	}
    }

    public BleManager init(boolean ecg) {
	isEcg = ecg;
	// Must run before scannDev, findDev or checkDev, because they start these presenters.
	mScanDevP = new ScanDevP().init(this);
	mConnectDevP = new ConnectDevP().init(this);
	return this;
    }

    @Override
    public boolean isDouble() {
	String name = getDevName();
	return name.startsWith("BD")
		|| name.startsWith("BG");
    }

    @Override
    public void noDev() {
	setConnected(false);
	onHandler(2);
    }

    @Override
    public void onGetData(byte[] buffer) {
	// Replaces any pending re-poll so only one is queued; message 9 writes again only in ECG mode,
	// so ECG reads repeat every second while other modes stop after one reply.
	removeMessages(9);
	sendEmptyMessageDelayed(9, 1000);
	isWriteDataing = false;
	if (bleListener != null) {
	    bleListener.onGetData(buffer);
	}
    }

    @Override
    public void onHandler(int result) {
	if (bleListener != null) {
	    bleListener.onHandler(result);
	}
    }

    @Override
    public void register(UiHandler.XCallback xCallback) {
	xCallbacks.add(xCallback);
    }

    public void scannDev() {
	setConnected(false);
	onHandler(0);
	close();
	mScanDevP.start();
    }

    public void checkDev() {
	if (getDevName() == null) {
	    return;
	}
	// Rescans when no device is held or its name differs from the saved one. Otherwise the known
	// device is reused: it writes at once if the system reports a live GATT link and reconnects if
	// not.
	if (device == null || !getDevName().equals(device.getName())) {
	    scannDev();
	} else {
	    BluetoothManager mBluetoothManager = (BluetoothManager) XApp
		    .getContext().getSystemService(Context.BLUETOOTH_SERVICE);
	    if (mBluetoothManager != null
		    && mBluetoothManager.getConnectionState(device,
			    BluetoothGatt.GATT) == BluetoothGatt.STATE_CONNECTED
		    && mBluetoothGatt != null) {
		sendCmd();
	    } else {
		mConnectDevP.start();
	    }
	}

    }

    public void sendCmd() {
	sendEmptyMessageDelayed(7, 1000);
    }

    private void writeData() {
	onHandler(102);
	if (mBluetoothGattService != null) {
	    // Device names starting with BD or BG write to the DOUBLE characteristic; others write to
	    // SINGLE_WRITE.
	    BluetoothGattCharacteristic writeCharacteristic = mBluetoothGattService
		    .getCharacteristic(isDouble() ? BleDefineds.Characteristic.DOUBLE
			    : BleDefineds.Characteristic.SINGLE_WRITE);
	    if (writeCharacteristic != null) {
		writeCharacteristic.setValue(isEcg ? BleDefineds.ECGCMD : BleDefineds.BLOODCMD);
		if (mBluetoothGatt != null) {
		    mBluetoothGatt.writeCharacteristic(writeCharacteristic);
		}
	    }
	}
	// The flag and timeout are set even when no service, characteristic or GATT was there to write
	// to, so such a write still ends in code 103 after five seconds.
	isWriteDataing = true;
	// Removing first keeps a single timeout pending across repeated writes.
	removeMessages(8);
	sendEmptyMessageDelayed(8,
		WRITE_DATA_TIME_OUT);
    }

    public boolean isConnected() {
	return isConnected;
    }

    public void setConnected(boolean isConnected) {
	this.isConnected = isConnected;
    }

}
