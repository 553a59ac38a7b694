/*
 * Opens a GATT connection to the view's Bluetooth device, turns on notifications for the chosen
 * characteristic, and forwards connection events and incoming values to the view. start posts a
 * timeout message to the view's handler and connects; the platform callback then drives
 * connection, service discovery and data delivery. The connecting flag is shared by start, the
 * timeout and service discovery. It blocks a second connect and lets the timeout fail only an
 * attempt that never found its service.
 */
package com.telbelix.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Message;

import com.bluetooth.BleDefineds;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.XApp;

import java.util.UUID;

@SuppressLint("NewApi")
public class ConnectDevP extends BaseP<ConnectDevP.ConnectDevV> {
	boolean connecting = false;
	private static final long CONNECT_TIMEOUT = 2 * 60 * 1000;
	private BluetoothGatt mBluetoothGatt;
	private BluetoothGattService mBluetoothGattService;

	@Override
	public void handle(Message msg) {
		// The timeout is not removed on success; it is ignored because onServicesDiscovered clears
		// connecting. If the service never appears, connecting stays true, so this path closes the
		// connection and reports connectFail.
		if (msg.what == 3) {
			if (connecting) {
				connecting = false;
				if (mBluetoothGatt != null) {
					mBluetoothGatt.disconnect();
					mBluetoothGatt.close();
				}
				mBaseV.connectFail();
			}
		}
	}

	@Override
	public void start() {
		// Removing any earlier timeout first leaves at most one pending. autoConnect is set only
		// for ECG devices in 24-hour mode, which lets the platform reconnect when the device comes
		// back in range.
		if (!connecting) {
			connecting = true;
			// message 3 signals the connection timeout
			mBaseV.getHandler().removeMessages(3);
			mBaseV.getHandler().sendEmptyMessageDelayed(
					3, CONNECT_TIMEOUT);
			mBluetoothGatt = mBaseV.getDev().connectGatt(XApp.getContext(),
					mBaseV.isEcg() && EcgService.isH24(), mGattCallback);
		}
	}

	private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(final BluetoothGatt gatt,
				final int status, final int newState) {
			ConnectDevP.this.onConnectionStateChange(gatt, status, newState);
		}

		@Override
		public void onServicesDiscovered(final BluetoothGatt gatt,
				final int status) {
			ConnectDevP.this.onServicesDiscovered(gatt, status);
		}

		@Override
		public void onCharacteristicChanged(
				final BluetoothGatt gatt,
				final android.bluetooth.BluetoothGattCharacteristic characteristic) {
			ConnectDevP.this.onCharacteristicChanged(gatt, characteristic);
		}
	};

	/**
	 * Called from the GATT callback, off the main thread. The status code is not checked, and
	 * service discovery starts right after the view is told of the connection.
	 */
	protected void onConnectionStateChange(final BluetoothGatt gatt,
			final int status, final int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			mBaseV.connected(mBluetoothGatt);
			mBluetoothGatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			mBaseV.disconnected();
		}
	}

	protected void onCharacteristicChanged(
			final BluetoothGatt gatt,
			final android.bluetooth.BluetoothGattCharacteristic characteristic) {
		mBaseV.onGetData(characteristic.getValue());
	}

	protected void onServicesDiscovered(final BluetoothGatt gatt,
			final int status) {
		// Both the service and the characteristic are chosen by isDouble. If the characteristic is
		// missing, the view still receives the service.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			mBluetoothGattService = gatt.getService(mBaseV.isDouble() ? BleDefineds.Service.DOUBLE
					: BleDefineds.Service.SINGLE);
			if (mBluetoothGattService != null) {
				connecting = false;
				BluetoothGattCharacteristic c = mBluetoothGattService
						.getCharacteristic(mBaseV.isDouble() ? BleDefineds.Characteristic.DOUBLE
								: BleDefineds.Characteristic.SINGLE_NOTIFY);
				if (c != null) {
					gatt.setCharacteristicNotification(c, true);
					if (!mBaseV.isDouble()) {
						notifiy(gatt, c);
					}
				}
				mBaseV.findService(mBluetoothGattService);
			}
		}
	}

	/**
	 * Writes the enable value to the standard Client Characteristic Configuration descriptor
	 * (0x2902), so the device starts sending. setCharacteristicNotification alone only enables
	 * local delivery, and double mode skips this write.
	 */
	private void notifiy(BluetoothGatt gatt,
			android.bluetooth.BluetoothGattCharacteristic c) {
		BluetoothGattDescriptor descriptor = c
				.getDescriptor(UUID
						.fromString("00002902-0000-1000-8000-00805f9b34fb"));
		if (descriptor != null) {
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(descriptor);
		}
	}

	public static interface ConnectDevV extends BaseV {
		boolean isDouble();

		void onGetData(byte[] value);

		void connectFail();

		boolean isEcg();

		void connected(BluetoothGatt mBluetoothGatt);

		void disconnected();

		void findService(BluetoothGattService mBluetoothGattService);

		BluetoothDevice getDev();

		Handler getHandler();
	}
}
