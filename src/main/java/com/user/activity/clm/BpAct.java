/*
 * Binds to BpService in init and loads the history through GetBpsP. The measure button starts a
 * BLE scan when no BP address is stored, and otherwise asks the bound service to measure. Status
 * updates arrive as messages whose what is the layout id; on ClmOk the service's result fills the
 * three fields and the history is loaded again. bpService is null until binding completes and
 * after a disconnect, so each use checks it first.
 */
package com.user.activity.clm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.BpBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.Cache;
import com.telbelix.BaseP;
import com.telbelix.service.GetBpsP;

import java.util.ArrayList;

import ble.BleStatus;
import ble.DevManager;
import ble.crc.TimeMessage;
import ble.service.BpService;

/**
 * Measures blood pressure with the member's BP device (BpService): the first time, the nearby
 * device whose name has a BP prefix is looked for and remembered. The status, the result and the
 * history (C072 with the readings not sent yet) are shown; BpService saves and sends a reading.
 * The ambulatory schedule is edited in AmbBpAct.
 */
@ContentView(R.layout.act_bp)
public class BpAct extends BaseAct implements GetBpsP.GetBpsV, BluetoothAdapter.LeScanCallback {
	@ViewInject(R.id.status) TextView status;
	@ViewInject(R.id.shr) TextView shr;
	@ViewInject(R.id.dia) TextView dia;
	@ViewInject(R.id.hr) TextView hr;
	@ViewInject(R.id.list) ListView list;
	BpService bpService;
	BaseP<GetBpsP.GetBpsV> mGetBpsP;
	/**
	 * Holds the only reference to the bound service; it is set on connect and cleared on
	 * disconnect.
	 */
	final ServiceConnection connection = new ServiceConnection() {
		@Override public void onServiceConnected(ComponentName name, IBinder service) {
			bpService = ((BpService.LocalBinder) service).getService();
		}

		@Override public void onServiceDisconnected(ComponentName name) {
			bpService = null;
		}
	};

	@Override protected void init() {
		setTitle("血压测量");
		// BIND_AUTO_CREATE creates the service if it isn't running; the connection arrives later,
		// so bpService is still null right after this call.
		bindService(new Intent(this, BpService.class), connection, BIND_AUTO_CREATE);
		mGetBpsP = new GetBpsP().init(this);
		mGetBpsP.start();
	}

	@OnClick(R.id.clm)
	public void clm(View v) {
		// With no stored address the tap only scans; measuring starts from onLeScan once a device
		// is found.
		if (DevManager.getBpMac() == null) {
			status.setText(BleStatus.ScanDev.getName());
			BluetoothAdapter.getDefaultAdapter().startLeScan(this);
		} else if (bpService != null) {
			// If the service isn't bound yet, a tap with a known device does nothing.
			bpService.start();
		}
	}

	/** The ambulatory schedule: the one the device reported, else a new one. */
	@OnClick(R.id.dongtai)
	public void amb(View v) {
		Intent intent = new Intent(this, AmbBpAct.class);
		// Falls back to a new TimeMessage when the service is unbound or has no schedule yet.
		intent.putExtra("tm", bpService != null && bpService.tm != null ? bpService.tm : new TimeMessage());
		startActivity(intent);
	}

	@Override public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		String name = device.getName();
		// Devices with no advertised name are skipped; the first device whose name starts with any
		// prefix in DevManager.BP_Prefix is taken.
		for (String prefix : DevManager.BP_Prefix)
			if (name != null && name.startsWith(prefix)) {
				// The scan is stopped first so later callbacks don't pick another device; the name
				// is cached under DevManager.BP and the address stored in DevManager, so later
				// taps measure directly.
				BluetoothAdapter.getDefaultAdapter().stopLeScan(this);
				Cache.create().put(DevManager.BP, name);
				DevManager.setBpMac(device.getAddress());
				// When binding hasn't finished, the device is still remembered but no measurement
				// starts until the next tap.
				if (bpService != null)
					bpService.start();
				return;
			}
	}

	@Override protected void handle(Message msg) {
		super.handle(msg);
		// Status messages carry the layout id as what and a BleStatus in obj; other messages go
		// only to the base handler, which runs first.
		if (msg.what == R.layout.act_bp) {
			BleStatus s = (BleStatus) msg.obj;
			status.setText(s.getName());
			if (s == BleStatus.ClmOk && bpService != null) {
				BpBean bp = bpService.getBpResult();
				shr.setText(bp.getShr());
				dia.setText(bp.getDia());
				hr.setText(bp.getHr());
				// Loading the history again after a finished measurement brings the list up to
				// date.
				mGetBpsP.start();
			}
		}
	}

	/**
	 * Nothing to do when a load ends; the list changes only in initValue.
	 */
	@Override public void end() {
	}

	@Override public void initValue(ArrayList<BpBean> values) {
		ArrayList<String> rows = new ArrayList<String>();
		for (BpBean bp : values)
			rows.add(bp.getDt() + "  " + bp.getShr() + "/" + bp.getDia() + " mmHg  " + bp.getHr() + " bpm");
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// The default adapter is null on a device without Bluetooth; stopping here ends a scan
		// from clm() that never found a device.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null)
			adapter.stopLeScan(this);
		// Matches the bindService call in init.
		unbindService(connection);
	}
}
