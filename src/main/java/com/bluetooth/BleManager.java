/*
 * Runs one Bluetooth LE session on the Looper it is given: scan for a device whose name fits the
 * blood-pressure or ECG prefixes, connect, discover the service, enable notifications, then write
 * commands and pass each notification's bytes to a BleListener. Each step is a Handler message
 * that arms a delayed timeout message, and the GATT callback for the next stage removes that
 * timeout. A timeout that fires is reported as a BleStatus code. startScan starts the chain, and
 * close releases the GATT connection.
 */
package com.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixreno.BleListener;
import com.ixreno.BleUtils;
import com.ixreno.DevListCache;
import com.bluetooth.BleDefineds.BleCMD;
import com.bluetooth.BleDefineds.BlePrefix;
import com.bluetooth.BleDefineds.BleStatus;
import com.ralvoro.XApp;
import com.ralvoro.Cache;

import java.util.List;
import java.util.UUID;

@TargetApi(18)
public class BleManager extends Handler implements BluetoothAdapter.LeScanCallback {

	private final boolean isEcg;
	private BleListener mBleListener;
	public BleListener getmBleListener() { return mBleListener; }
	public void setmBleListener(BleListener mBleListener) { this.mBleListener = mBleListener; }
	
	/**
	 * Set by startScan and cleared wherever the scan is stopped, so stopLeScan is not called twice
	 * for one scan.
	 */
	private boolean mBtScaning;//是否正在扫描设备
	private boolean isDouble;//是否是双口蓝牙
	private BluetoothDevice mBlueToothDevice;
	private BluetoothGatt mBluetoothGatt;//BluetoothGatt，通用属性配置文件
	private BluetoothGattService mBluetoothGattService;//BluetoothGattService,打开BluetoothGatt链接通道
	
	public BleManager(Looper looper, boolean isEcg) { 
		super(looper); 
		this.isEcg = isEcg;
	}
	
	private static final long TIME_CONNECT = 5000;//连接设备超时
	private static final long TIME_SCAN = 3000;//扫描设备
	private static final long TIME_OUT = 8 * 1000;//发送数据操时
	
	/**
	 * Discovery is posted as a message rather than started here, so it runs on this Handler's
	 * looper and arms its own timeout. The connect timeout is removed first so it cannot fire
	 * after a successful connection.
	 */
	protected void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			removeMessages(BleCMD.MARK_CONNECT_DEV_TIME_OUT);
			onHandler(BleStatus.PERIPHERAL_CONNECTED);
			sendEmptyMessage(BleCMD.CMD_DISCOVER_SERVICES);//扫描连接设备的服务
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED)
			onHandler(BleStatus.PERIPHERAL_DISCONNECTED);//断开连接
	}

	protected void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		// Any notification counts as the device's reply and cancels the pending write timeout.
		removeMessages(BleCMD.MARK_WRITE_DATA_TIME_OUT);
		if (null != mBleListener) 
			mBleListener.onGetData(characteristic.getValue());
	}

	protected void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// On a failed status the discovery timeout stays armed and later reports
		// DISCOVER_SERVICES_TIME_OUT. If the service is missing, FOUND_SERVICES is never reported.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			removeMessages(BleCMD.MARK_DISCOVER_SERVICES_TIME_OUT);
			mBluetoothGattService = gatt.getService(isDouble ? BleDefineds.Service.DOUBLE : BleDefineds.Service.SINGLE);
			if (null != mBluetoothGattService) {
				BluetoothGattCharacteristic notifyCharacteristic = mBluetoothGattService.getCharacteristic(isDouble ? BleDefineds.Characteristic.DOUBLE : BleDefineds.Characteristic.SINGLE_NOTIFY);
				if (null != notifyCharacteristic) {
					gatt.setCharacteristicNotification(notifyCharacteristic, true);
					if (!isDouble)//单口蓝牙需要写入通知描述符
						notifiy(gatt, notifyCharacteristic);
				}
				onHandler(BleStatus.FOUND_SERVICES);
			}
		}
	}

	/**
	 * Writes ENABLE_NOTIFICATION_VALUE to the standard Client Characteristic Configuration
	 * descriptor (0x2902) so the peripheral sends notifications. setCharacteristicNotification
	 * only enables them on the phone side.
	 */
	private void notifiy(BluetoothGatt gatt, BluetoothGattCharacteristic notifyCharacteristic) {
		BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
		if (descriptor != null) {
			byte[] val = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
			descriptor.setValue(val);
			gatt.writeDescriptor(descriptor);
		}
	}
	
	private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) { BleManager.this.onConnectionStateChange(gatt, status, newState); }
		@Override public void onServicesDiscovered(BluetoothGatt gatt, int status) { BleManager.this.onServicesDiscovered(gatt, status); }
		@Override public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) { BleManager.this.onCharacteristicChanged(gatt, characteristic); }
	};

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case BleCMD.CMD_START_SCAN_DEV:
			onHandler(BleStatus.SCAN_DEV);
			BluetoothAdapter.getDefaultAdapter().startLeScan(this);
			break;
		case BleCMD.CMD_STOP_SCAN_DEV:
			removeMessages(BleCMD.CMD_STOP_SCAN_DEV);
			Log.d(BleManager.class.getSimpleName(), "停止扫描");
			
			// startScan resets mBlueToothDevice and onLeScan sets it, so null here means no device
			// was accepted within the scan window.
			if (null == mBlueToothDevice) {
				Log.d(BleManager.class.getSimpleName(), "未找到设备");
				onHandler(BleStatus.NO_FOUND_DEV);
			}
			if (mBtScaning) {
				mBtScaning = false;
				BluetoothAdapter.getDefaultAdapter().stopLeScan(this);
			}
			break;
		case BleCMD.CMD_CONNECT_DEV:
			Log.d(BleManager.class.getSimpleName(), "连接设备");
			// Needs mBlueToothDevice, which onLeScan sets before it posts this command. The 5 s
			// timer only reports CONNECT_DEV_TIME_OUT; onConnectionStateChange cancels it.
			mBluetoothGatt = mBlueToothDevice.connectGatt(XApp.getContext(), false, mGattCallback);
			sendTaskDelayed(BleCMD.MARK_CONNECT_DEV_TIME_OUT, TIME_CONNECT);//5秒超时
			break;
		case BleCMD.MARK_CONNECT_DEV_TIME_OUT:
			onHandler(BleStatus.CONNECT_DEV_TIME_OUT);
			Log.d(BleManager.class.getSimpleName(), "连接设备超时");
			break;
		case BleCMD.CMD_DISCOVER_SERVICES:
			Log.d(BleManager.class.getSimpleName(), "正在扫描服务");
			if (mBluetoothGatt != null) mBluetoothGatt.discoverServices();
			sendTaskDelayed(BleCMD.MARK_DISCOVER_SERVICES_TIME_OUT, TIME_OUT);//8秒超时
			break;
		case BleCMD.MARK_DISCOVER_SERVICES_TIME_OUT:
			onHandler(BleStatus.DISCOVER_SERVICES_TIME_OUT);
			Log.d(BleManager.class.getSimpleName(), "连接服务超时");
			break;
		case BleCMD.CMD_WRITE_DATA:
			write((byte[]) msg.obj);
			break;
		case BleCMD.MARK_WRITE_DATA_TIME_OUT:
			onHandler(BleStatus.WRITE_DATA_TIME_OUT);
			Log.d(BleManager.class.getSimpleName(), "向设备写数据超时");
			break;
		case BleCMD.MARK_LEAVE_DATA_TIME_OUT:
			onHandler(BleStatus.LEAVE_DATA_TIME_OUT);
			Log.d(BleManager.class.getSimpleName(), "向设备写数据超时");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Does nothing and arms no timeout until services have been found, or after close has cleared
	 * mBluetoothGatt. The 8 s timeout is armed even when the characteristic is missing.
	 */
	public void write(byte[] data) {
		if (null != mBluetoothGattService && null != mBluetoothGatt) {
			BluetoothGattCharacteristic characteristic = mBluetoothGattService.getCharacteristic(isDouble ? BleDefineds.Characteristic.DOUBLE : BleDefineds.Characteristic.SINGLE_WRITE);
			System.out.println(isDouble + " = isDouble");
			System.out.println(isEcg + " = isEcg ");
			Log.d(BleManager.class.getSimpleName(), "向设备写数据");
			if (null != characteristic) {
				characteristic.setValue(data);
				mBluetoothGatt.writeCharacteristic(characteristic);
			}
			sendTaskDelayed(BleCMD.MARK_WRITE_DATA_TIME_OUT, TIME_OUT);
		}
	}
	/** 向设备发送指令
	 * @param delayed 发送延时
	 */
	public void write(byte[] charData, int delayed) {
		// Queues the bytes so the write runs on this Handler's looper; for example, write(cmd,
		// 2000) writes two seconds later.
		Message msg = Message.obtain(this, BleCMD.CMD_WRITE_DATA, charData);
		sendMessageDelayed(msg, delayed);
	}
	
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		String name = device.getName();
		if (checkDeviceName(name)) {
			Log.d(BleManager.class.getSimpleName(), "find a device = " + name);
			List<UUID> ret = BleUtils.parseUUIDs(scanRecord);
			for(UUID uid:ret){
				// UUID strings in the base form read 0000xxxx-..., so characters 4 to 8 are the
				// 16-bit part: 0000ffe0-0000-1000-8000-00805f9b34fb gives ffe0.
				String Uuid16bit=uid.toString().substring(4,8);
				if(Uuid16bit.compareToIgnoreCase("ffe0")==0 || Uuid16bit.compareToIgnoreCase("ff12")==0){
					// Every matching advertiser is added to the device list, even after a device
					// has already been chosen.
					DevListCache.create().add(name);
					if (null == mBlueToothDevice) {
						// A different bound name skips this device; when no name is bound, the
						// first match is bound.
						String oldName = Cache.create().get(isEcg?BlePrefix.ECG_DOUBLE:BlePrefix.BP_DOUBLE);
						if (oldName != null && !oldName.equals(name))//已绑定其他设备
							continue;
						if(oldName == null)
							Cache.create().put(isEcg?BlePrefix.ECG_DOUBLE:BlePrefix.BP_DOUBLE, name);//缓存
						mBlueToothDevice = device;
						checkDouble(name);
						onHandler(BleStatus.PERIPHERAL_FOUND);
						if (mBtScaning) {
							mBtScaning = false;
							BluetoothAdapter.getDefaultAdapter().stopLeScan(this);
						}
						// Posted rather than called so the connection is made on the looper thread
						// after the scan has stopped.
						sendEmptyMessage(BleCMD.CMD_CONNECT_DEV);//连接设备
					}
				}
			}
		}
	}
	/**
	 * 开始扫描设备
	 */
	public void startScan() {
		close();
		mBlueToothDevice = null;
		if (false == mBtScaning) {
			mBtScaning = true;
			sendEmptyMessage(BleCMD.CMD_START_SCAN_DEV);
		}
		// Rescheduled on every call, so a call during an ongoing scan extends the 3 s window
		// without starting a second scan.
		sendTaskDelayed(BleCMD.CMD_STOP_SCAN_DEV, TIME_SCAN);//停止扫描
	}
	/**
	 * 停止并释放蓝牙资源
	 */
	public void close() {
		if (null != mBluetoothGatt) {
			try {
				mBluetoothGatt.disconnect();
				mBluetoothGatt.close();
				mBluetoothGatt = null;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	private void onHandler(int what) {
		if (null != mBleListener)
			mBleListener.onHandler(what);
	}
	
	/**
	 * Removes any pending message with the same id first, so each timer exists at most once and
	 * re-arming it restarts its delay.
	 */
	public void sendTaskDelayed(int what, long delayed) {
		removeMessages(what);
		sendEmptyMessageDelayed(what, delayed);
	}
	
	private boolean checkDeviceName(String name) {
		if(name == null) return false;
		// For example, with isEcg false, names starting with BG or J pass, and a name starting
		// with BD is rejected.
		if(isEcg) return (name.startsWith(BlePrefix.ECG_DOUBLE) || name.startsWith(BlePrefix.ECG_SINGLE));
		return (name.startsWith(BlePrefix.BP_DOUBLE) || name.startsWith(BlePrefix.BP_SINGLE));
	}
	
	private void checkDouble(String name) {
		isDouble = (name.startsWith(BlePrefix.BP_DOUBLE) || name.startsWith(BlePrefix.ECG_DOUBLE));
	}
}
