/*
 * Drives a BLE measuring device found through the BG and J names from getSuffix. init gives a
 * BleManager its own HandlerThread. BleManager events arrive in onHandler, which reposts them
 * through UiHandler tagged with this layout id, and handle turns each one into status text,
 * animation and writes of BLOODCMD. Readings arrive as text in onGetData off the UI thread; they
 * are parsed and handed to the UI thread, where to updates the state and may open ResultAct.
 * onResume shows the newest saved record for the current member, and tapping devId opens a chooser
 * over the cached device list.
 */
package com.ixreno;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.LocalBlood;
import com.evmelor.Configs;
import com.evmelor.clm.ResultAct;
import com.evmelor.user.R;
import com.ralvoro.XApp;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.UiHandler;
import com.ralvoro.XBaseAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.ViewInjects;
import com.lidroid.xutils.view.annotation.event.OnClick;
import google.zxing.client.android.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_blood)
public class BloodFragment extends BaseFragment implements BleListener {

	@ViewInject(R.id.prompt)
	ImageView iv;
	@ViewInject(R.id.devId)
	TextView devId;
	@ViewInjects({ R.id.shr, R.id.dia, R.id.heart })
	TextView[] tv = new TextView[3];
	BleManager mBleManager;
	boolean isConnected = false;
	/**
	 * Indexed by LocalBlood.getIndex(), which must therefore lie in 0..5.
	 */
	int[] resIds = { R.drawable.prompt_pd, R.drawable.prompt_zc, R.drawable.prompt_gz, R.drawable.prompt_qd,
			R.drawable.prompt_zd, R.drawable.prompt_zdd };
	// 不能末尾加空格
	public String ss[] = { new String("设备连接失败"), new String("断开连接"), new String("测压失败"), new String("未找到设备"), new String(
			"连接服务失败"), new String("测压成功"), new String("开始测压") };

	@Override
	protected int getColors(int id) {

		return getResources().getColor(id);
	}

	@OnClick( { R.id.devId })
	public void onClick(View v) {

		Context mContent = getActivity();
		final ArrayList<String> devs = DevListCache.create().getBloodDevList();
		if (devs == null || devs.isEmpty()) {
			Toast.makeText(mContent, "没有可选设备", Toast.LENGTH_SHORT).show();
			return;
		}
		AlertDialog.Builder b = new AlertDialog.Builder(mContent);
		final XBaseAdapter<String> adapter = new XBaseAdapter<String>(mContent, R.layout.item_login_name);
		// Cache key BloodDevName holds the selected device, which the list highlights in
		// light_green.
		final String old = Cache.create().get("BloodDevName");
		adapter.setFactory(new XBaseAdapter.XFactory<String>() {

			@Override
			public XBaseAdapter.XHolder<String> getTag(View v) {

				return new XBaseAdapter.XHolder<String>() {

					String t;
					@ViewInject(android.R.id.text1)
					TextView tv;

					public void init(String t, int position) {

						// The label drops the BG prefix, or otherwise only the first character, as
						// initDevId does. So BG1234 shows 1234 and J77 shows 77.
						String dev = null;
						if (t.startsWith("BG")) {
							dev = t.substring(2);
						}
						else {
							dev = t.substring(1);
						}
						tv.setText(dev);
						if (old != null && old.equals(t)) {
							tv.setTextColor(getColors(R.color.light_green));
						}
						else {
							tv.setTextColor(getColors(R.color.light_gray));
						}
						this.t = t;
					}

					@OnClick( { R.id.del })
					public void onClick(View v) {

						DevListCache.create().del(t);
						adapter.remove(t);
						adapter.notifyDataSetChanged();
					}
				};
			}
		});
		adapter.addAll(devs);
		adapter.notifyDataSetChanged();
		b.setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				String t = (String) adapter.getItem(which);
				Cache.create().put("BloodDevName", t);
				initDevId();
				dialog.dismiss();
			}
		});
		b.setTitle("切换设备");
		b.create().show();

	}

	@Override
	public void onResume() {

		super.onResume();
		List<LocalBlood> dbs = LocalBlood.where("userNo = ?", Configs.getMemberNo()).order("time desc").limit(1)
				.find(LocalBlood.class);
		if (dbs == null || dbs.isEmpty()) {
			// With no record yet, all three fields show dashes and the prompt image ends up GONE.
			for (int i = tv.length; --i >= 0;) {
				tv[i].setText("--");
			}
			iv.setVisibility(View.INVISIBLE);
			iv.setVisibility(View.GONE);
			return;
		}
		LocalBlood db = dbs.get(0);
		tv[0].setText(String.valueOf(db.getShr()));
		tv[1].setText(String.valueOf(db.getDia()));
		tv[2].setText(String.valueOf(db.getHeart()));
		iv.setImageResource(resIds[db.getIndex()]);
		iv.setVisibility(View.VISIBLE);
	}

	private void show() {

		// Only prompts when a cached device exists. onClick ignores its view, so passing null is
		// fine.
		final ArrayList<String> devs = DevListCache.create().getBloodDevList();
		if (devs == null || devs.isEmpty()) {
			return;
		}
		PromptDialog.Builder b = new PromptDialog.Builder(getActivity());
		b.setViewStyle(3);
		b.setTitle("是否切换设备");
		b.setButton1("是", new PromptDialog.OnClickListener() {

			@Override
			public void onClick(Dialog dialog, int which) {

				BloodFragment.this.onClick(null);
				dialog.dismiss();
			}
		});
		b.setButton2("否", new PromptDialog.OnClickListener() {

			@Override
			public void onClick(Dialog dialog, int which) {

				dialog.dismiss();
			}
		});
		b.show();

	}

	@Override
	protected void handle(Message msg) {

		// UiHandler is shared, so only messages tagged with this layout by onHandler are handled;
		// arg1 carries the BleManager event type.
		if (R.layout.fragment_blood == msg.what) {

			switch (msg.arg1) {
				case R.id.type_write_data_time_out:
					isConnected = false;
					stopAnimation(false);
					setState("测压失败");
					break;
				case R.id.type_peripheral_found:
					isConnected = false;
					setState("找到了设备");
					break;
				case R.id.type_peripheral_connected:
					initDevId();
					isConnected = true;
					startAnimation();
					setState("连接了设备");
					if (mBleManager.getDevName() != null) {
						// The connected name is cached under BGname; to needs it before it can
						// open ResultAct.
						Cache.create().put("BGname", mBleManager.getDevName());
					}
					break;
				case R.id.type_peripheral_disconnected:
					isConnected = false;
					stopAnimation(false);
					setState("断开连接");
					break;
				case R.id.type_discover_services:
					isConnected = true;
					startAnimation();
					setState("准备测压");
					// Once services are ready the command is sent immediately, passing 2000 as the
					// second argument rather than the 0 used in clm.
					mBleManager.writeCharacteristic(BLOODCMD, 2000);
					break;
				case R.id.type_no_found_dev:
					isConnected = false;
					stopAnimation(false);
					setState("未找到设备");
					// After a failed scan, offers to pick another cached device.
					show();
					break;
				case R.id.type_connect_dev_time_out:
					isConnected = false;
					stopAnimation(false);
					setState("设备连接失败");
					break;
				case R.id.type_discover_services_time_out:
					isConnected = false;
					stopAnimation(false);
					setState("连接服务失败");
					break;
				case R.id.type_get_data_time_out:
					// isConnected is left unchanged, so if it is still true the next tap writes
					// BLOODCMD without scanning.
					stopAnimation(false);
					setState("测压失败");
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void init(View fragmentView) {

		// getLooper waits until the thread's looper exists, and BleManager is built on that
		// looper.
		HandlerThread ht = new HandlerThread("blood");
		ht.start();
		mBleManager = new BleManager(ht.getLooper());
		mBleManager.setBleListener(this);
		mBleManager.setSuffixs(getSuffix(), false);
		initDevId();
	}

	private void initDevId() {

		String t = Cache.create().get("BloodDevName");
		if (t != null) {
			String dev = null;
			if (t.startsWith("BG")) {
				dev = t.substring(2);
			}
			else {
				dev = t.substring(1);
			}
			devId.setText(dev);
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		if (mBleManager != null) {
			mBleManager.close();
			mBleManager.getLooper().quit();
		}
	}

	public String[] getSuffix() {

		return new String[] { "BG", "J" };
	}

	@OnClick( { R.id.reserve })
	public void clm(View v) {

		boolean flag = false;
		// Acts only when the status starts with one of the ss texts. States set elsewhere in this
		// class but absent from ss, such as the scanning and measuring texts, make a tap do
		// nothing. The layout's initial status text must match one for the first tap to work.
		for (int i = ss.length; --i >= 0;) {
			if (getState().startsWith(ss[i])) {
				flag = true;
			}
		}
		if (flag) {
			if (!getAdapter().isEnabled()) {
				Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableIntent, 110);
			}
			else {
				startAnimation();
				if (isConnected) {
					setState("将要测压");
					mBleManager.writeCharacteristic(BLOODCMD, 0);
				}
				else {
					// When not connected, location updates are started with 1000 and a fresh scan
					// begins; later steps come back through handle.
					setState("扫描设备中");
					((XApp) getActivity().getApplication()).startLocation(1000);
					mBleManager.startScan();
				}
			}
		}
	}

	@Override
	public void onGetData(byte[] buffer) {

		String string = new String(buffer);
		System.out.println(string);
		if (string.startsWith("+SLA:")) {
			// Fields after the +SLA: prefix are split on ^ and parsed with default 0. The last
			// field is not copied, so +SLA:3^1^9 yields {3, 1}.
			String[] strs = string.substring(5).split("\\^");
			final int[] data = new int[strs.length - 1];
			for (int i = strs.length - 1; --i >= 0;) {
				data[i] = FormatUtils.toInteger(strs[i], 0);
			}
			// onGetData runs off the UI thread, so to is posted to the UI thread.
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {

					to(data);
				}
			});
		}
	}

	private long lastResultTime;
	int what;

	public void to(final int[] data) {

		// The code branches on data[0]. A value of 2 or 4 keeps the measuring state. A value of 3
		// or 5 is a result, successful when data[1] is nonzero. A value of 6 with data[1] equal to
		// 1 resets the state and closes the connection.
		if (data[0] == 2 || data[0] == 4) {
			startAnimation();
			setState("测压中");
			return;
		}
		if (data[0] == 3 || data[0] == 5) {
			boolean success = !(data[1] == 0);
			if (success) {
				long tempLastTime = System.currentTimeMillis();
				// At most one ResultAct opens per 30 s. lastResultTime starts at 0, so the first
				// success opens it; a success 20 s later does not, and one 31 s later does. The
				// time is stamped only when a launch actually happens.
				if ((tempLastTime - lastResultTime) > 30 * 1000) {
					String name = Cache.create().get("BGname");
					if (name != null && getActivity() != null) {
						lastResultTime = tempLastTime;
						Intent intent = new Intent(getActivity(), ResultAct.class);
						intent.putExtra("name", name);
						intent.putExtra("data", data);
						what = UiHandler.generateViewId();
						intent.setAction(what + "");
						startActivity(intent);
					}
				}
			}
			stopAnimation(success);
			setState(success ? "测压成功" : "测压失败");
		}
		else {
			if (data[0] == 6 && data[1] == 1) {
				isConnected = false;
				stopAnimation(true);
				setState("开始测压");
				if (mBleManager != null) {
					mBleManager.close();
				}
			}
		}
	}

	@Override
	public void onHandler(int type) {

		// Events are routed through UiHandler so that handle runs via the callback registered in
		// onCreateView.
		UiHandler.create(R.layout.fragment_blood).arg1(type).send();
	}
}
