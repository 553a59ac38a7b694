/*
 * Screen for one blood-pressure measurement over Bluetooth LE; it owns a BleManager running on its
 * own HandlerThread and acts as that manager's listener. Status codes from the manager go through
 * UiHandler and come back in handle, which sets the animation, the state text and isConnected, and
 * writes the start command 2 s after services are found. onGetData parses the device's
 * notifications and passes them to to on the UI thread, which opens the result screen after a
 * successful reading. onResume shows the member's latest stored reading, and the change button
 * picks which device is bound.
 */
package com.bluetooth;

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
import com.ixreno.BaseFragment;
import com.ixreno.BleListener;
import com.ixreno.DevListCache;
import com.bluetooth.BleDefineds.BlePrefix;
import com.bluetooth.BleDefineds.BleStatus;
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

@ContentView(value = com.evmelor.user.R.layout.fragment_blood)
public class BloodFragment extends BaseFragment implements BleListener {

	/**
	 * Indexes 0, 1 and 2 show getShr, getDia and getHeart of the stored reading.
	 */
	@ViewInjects({R.id.shr, R.id.dia, R.id.heart})
	TextView[] tv = new TextView[3];
	@ViewInject(R.id.prompt)
	ImageView iv;
	@ViewInject(R.id.devId)
	TextView devId;
	@ViewInject(R.id.shr_value)
	TextView shr_value;
	@ViewInject(R.id.dia_value)
	TextView dia_value;
	
	BleManager mBleManager;
	boolean isConnected = false;
	
	/**
	 * onResume indexes this array with the stored reading's getIndex() to pick the prompt image.
	 */
	int [] resIds = new int[]{
			R.drawable.prompt_pd,
			R.drawable.prompt_zc,
			R.drawable.prompt_gz,
			R.drawable.prompt_qd,
			R.drawable.prompt_zd,
			R.drawable.prompt_zdd,
	};
	@Override
	public void onResume() {
		super.onResume();
		// Only the current member's newest record: sorted by time descending and limited to one.
		List<LocalBlood> dbs = LocalBlood.where("userNo = ?", Configs.getMemberNo()).order("time desc").limit(1).find(LocalBlood.class);
		if(dbs == null || dbs.isEmpty()){
			int i = tv.length;
			while(--i >= 0)
				tv[i].setText("--");
			
			iv.setVisibility(View.INVISIBLE);
			iv.setVisibility(View.GONE);
			if(Configs.isBpm()){
				shr_value.setText("mmHg");
				dia_value.setText("mmHg");
			}else{
				shr_value.setText("kPa");
				dia_value.setText("kPa");
			}
		}else{
			LocalBlood db = dbs.get(0);
			if(Configs.isBpm()){
				tv[0].setText(String.valueOf(db.getShr()));
				tv[1].setText(String.valueOf(db.getDia()));
				
				shr_value.setText("mmHg");
				dia_value.setText("mmHg");
			}else{
				// kPa mode divides the stored value by 7.5; for example, 120 gives 16.0.
				double shr = db.getShr() / 7.5;
				double dia = db.getDia() / 7.5;
				tv[0].setText(FormatUtils.formatDouble("###.#", Double.valueOf(shr)));
				tv[1].setText(FormatUtils.formatDouble("###.#", Double.valueOf(dia)));
				
				shr_value.setText("kPa");
				dia_value.setText("kPa");
			}
			tv[2].setText(String.valueOf(db.getHeart()));
			iv.setImageResource(resIds[db.getIndex()]);
			iv.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Called when a scan finds nothing. It offers a switch only if devices were seen before, and
	 * Yes opens the same list as the change button.
	 */
	private void show(){
		ArrayList<String> devs = DevListCache.create().getBloodDevList();
		if(devs == null || devs.isEmpty()) return;
		new PromptDialog.Builder(getActivity())
		.setViewStyle(3)
		.setTitle("是否切换设备")
		.setButton1("是", new PromptDialog.OnClickListener() {
			@Override
			public void onClick(Dialog dialog, int which) {
				BloodFragment.this.onClick(null);
				dialog.dismiss();
			}
		})
		.setButton2("否", new PromptDialog.OnClickListener() {
			@Override
			public void onClick(Dialog dialog, int which) {
				dialog.dismiss();
			}
		})
		.show();
	}
	
	@OnClick(R.id.change)
	public void onClick(View v) {
		Context mContent = getActivity();
		// Switching is refused while connected, because onLeScan matches against the bound name.
		if(isConnected){
			Toast.makeText(mContent, "设备连接中不能切换设备", Toast.LENGTH_SHORT).show();
			return;
		}
		final ArrayList<String> devs = DevListCache.create().getBloodDevList();
		if(devs == null || devs.isEmpty()){
			Toast.makeText(mContent, "没有可选设备", Toast.LENGTH_SHORT).show();
			return;
		}
		
		AlertDialog.Builder b = new AlertDialog.Builder(mContent);
		final XBaseAdapter<String> adapter = new XBaseAdapter<String>(mContent, R.layout.item_login_name);
		
		// The bound name is read once when the list opens, and that entry is shown in green.
		final String old = Cache.create().get(BlePrefix.BP_DOUBLE);
		adapter.setFactory(new XBaseAdapter.XFactory<String>() {
			@Override
			public XBaseAdapter.XHolder<String> getTag(View v) {
				return new XBaseAdapter.XHolder<String>() {
					@ViewInject(android.R.id.text1)
					TextView tv;
					String t;
					@Override
					public void init(String t, int position) {
						String dev;
						// Strips the name prefix for display: BG123 shows as 123, and any other
						// name loses only its first character.
						if(t.startsWith(BlePrefix.BP_DOUBLE))
							dev = t.substring(2);
						else
							dev = t.substring(1);
						tv.setText(dev);
						
						if(old != null && old.equals(t)){
							tv.setTextColor(BloodFragment.this.getColors(R.color.light_green));
						}else{
							tv.setTextColor(BloodFragment.this.getColors(R.color.light_gray));
						}
						
						this.t = t;
					}

					@OnClick(R.id.del)
					public void onClick(View v) {
						// Removes the name from the cache list and from this adapter; the bound
						// name stored in Cache is kept.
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
				// The next scan accepts only the newly bound name.
				Cache.create().put(BlePrefix.BP_DOUBLE, t);
				initDevId();
				dialog.dismiss();
			}
		});
		b.setTitle("切换设备");
		b.create().show();
	}
	
	@Override
	protected void handle(Message msg) {
		// Only messages whose what is this layout id are handled; arg1 holds the BleStatus code
		// sent by onHandler.
		if(R.layout.fragment_blood == msg.what)
			switch (msg.arg1) {
			case BleStatus.SCAN_DEV:
				isConnected = false;
				startAnimation();
				setState("正在扫描设备");
				break;
			case BleStatus.NO_FOUND_DEV:
				isConnected = false;
				stopAnimation(false);
				setState("未找到设备");
				show();
				break;
			case BleStatus.CONNECT_DEV_TIME_OUT:
				isConnected = false;
				stopAnimation(false);
				setState("设备连接失败");
				break;
			case BleStatus.PERIPHERAL_FOUND:
				isConnected = false;
				startAnimation();
				setState("找到了设备");
				break;
			case BleStatus.PERIPHERAL_CONNECTED:
				initDevId();
				isConnected = true;
				startAnimation();
				setState("连接了设备");
				break;
			case BleStatus.PERIPHERAL_DISCONNECTED:
				isConnected = false;
				stopAnimation(false);
				setState("断开连接");
				break;
			case BleStatus.DISCOVER_SERVICES_TIME_OUT:
				isConnected = false;
				stopAnimation(false);
				setState("连接服务失败");
				break;
			case BleStatus.FOUND_SERVICES://准备测压
				isConnected = true;
				startAnimation();
				setState("准备测压");
				mBleManager.write(BLOODCMD, 2000);
				break;
			case BleStatus.WRITE_DATA://将要测压
				isConnected = true;
				startAnimation();
				setState("将要测压");
				break;
			case BleStatus.WRITE_DATA_TIME_OUT://测压失败
				stopAnimation(false);
				setState("测压失败");
				break;
			}
	}
	/**
	 * States in which the start button is allowed to act; clm checks them by prefix.
	 */
	public String [] ss = new String[]{
			"设备连接失败",
			"断开连接",
			"测压失败",
			"未找到设备",
			"连接服务失败",
			
			"测压成功",
			"开始测压",
	};
	
	@OnClick(R.id.helowing)
	public void clm(View v) {
		// Checks whether the state text starts with any entry. For example, while the state shows
		// the scanning text, nothing matches and the tap is ignored.
		boolean flag = false;
		int i = ss.length;
		while(--i >= 0)
			if(getState().startsWith(ss[i])){
				flag = true;
			}
		
		if(flag){
			if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {// 没开启蓝牙就开启
	            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);  
	            // Only asks to enable Bluetooth; the user has to tap again afterwards to measure.
	            startActivityForResult(enableIntent, 110);
	        } else {
	        	startAnimation();
	        	// When connected, the command is written at once. Otherwise a new scan starts, and
	        	// connect, discovery and the delayed write then follow through handle.
	        	if(isConnected){
	        		setState("准备测压");
	        		mBleManager.write(BLOODCMD, 0);
	        	}else{
	        		setState("扫描设备中");
	        		((XApp)getActivity().getApplication()).startLocation(1000);
	        		mBleManager.startScan();
	        	}
	        }
		}
	}
	
	@Override
	protected void init(View fragmentView) {
		// The manager's Handler runs on this thread, which keeps its Bluetooth work off the UI
		// thread; onDestroy quits this looper.
		HandlerThread ht = new HandlerThread("blood");
		ht.start();
		mBleManager = new BleManager(ht.getLooper(), false);
		mBleManager.setmBleListener(this);
		
		initDevId();
	}
	
	private void initDevId(){
		String t = Cache.create().get(BlePrefix.BP_DOUBLE);
		if(t != null){
			String dev;
			if(t.startsWith(BlePrefix.BP_DOUBLE))
				dev = t.substring(2);
			else
				dev = t.substring(1);
			devId.setText(dev);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mBleManager != null) {
			// Closing first releases the GATT before the looper that runs the manager stops.
			mBleManager.close();
			mBleManager.getLooper().quit();
		}
	}
	
	@Override
	public void onHandler(int type) {
		// Called on the manager's thread; handle expects the layout id in what and this code in
		// arg1.
		UiHandler.create(R.layout.fragment_blood).arg1(type).send();
	}
	
	@Override
	public void onGetData(byte[] buffer) {
		String string = new String(buffer);
		// Splits the text after +SLA: on ^ and converts every field except the last to an int; the
		// array has at least two entries. For example, +SLA:3^1^120^80^70^X gives [3,1,120,80,70].
		if(string.startsWith("+SLA:")){
			String [] strs = string.substring(5).split("\\^");
			final int[] data = new int[Math.max(strs.length - 1, 2)];
			int i = strs.length - 1;
			while(--i >= 0)
				data[i] = FormatUtils.toInteger(strs[i], 0);
			// Runs on the manager's thread, so the UI update is posted to the UI thread.
			getActivity().runOnUiThread(new Runnable() {public void run() {to(data); }});
		}
	}
	

	public void to(int[] data){
		// data[0] selects the branch: 2 or 4 shows progress; 3 or 5 ends the reading, which
		// succeeded when data[1] is nonzero; 6 with data[1] equal to 1 resets and disconnects.
		if(data[0] == 2 || data [0] == 4){
			startAnimation();
			setState("测压中");
		}else if(data[0] ==3 || data [0] == 5){
			boolean success = data[1] == 0 ? false : true;
			if(success){
				String name = Cache.create().get(BlePrefix.BP_DOUBLE);
				if(name != null && getActivity() != null){
					Intent intent = new Intent(getActivity(), ResultAct.class);
					intent.putExtra("name", name);
					// The whole parsed array is passed to ResultAct together with the bound name.
					intent.putExtra("data", data);
					startActivity(intent);
				}
			}
			
			stopAnimation(success);
			setState(success ? "测压成功" : "测压失败");
		}else if(data[0] == 6){
			if(data[1] == 1){
				isConnected = false;
				stopAnimation(true);
				setState("开始测压");
				// With isConnected now false, the next tap on the start button scans again.
				if(mBleManager != null)
					mBleManager.close();
			}
		}
	}
}
