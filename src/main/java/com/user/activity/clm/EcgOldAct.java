/*
 * Screen that records an ECG over Bluetooth in one of two modes, chosen in init by comparing the
 * title with TAG: a segment mode backed by EcgP and a 24-hour mode backed by Ecg24P. A tap on the
 * start view checks for a bound device and an enabled adapter before starting the recording
 * presenter, which reports energy, heart rate and waveform samples back through the EcgV
 * callbacks. GetEcgP loads past records, and only the first one is listed. The update button
 * uploads that record if it has not been uploaded yet; otherwise it, like a list tap, either
 * downloads a report or opens a detail screen. selectedEcg is the state shared between these click
 * handlers and getValue.
 */
package com.user.activity.clm;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.EcgBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.BaseP;
import com.telbelix.ble.Ecg24P;
import com.telbelix.ble.EcgP;
import com.telbelix.service.DowloadEcgReportP;
import com.telbelix.service.GetEcgP;
import com.telbelix.service.UpdateEcgP;
import com.user.Configs;
import com.user.activity.info.ChangeEquAct;
import com.user.activity.info.InfomationAct;
import com.user.activity.service.EcgDetailsAct;
import com.user.activity.service.EcgListAct;
import com.user.activity.service.LocalEcgDetailAct;
import com.ralvoro.Cache;
import com.ralvoro.XAdapter;
import com.ralvoro.XApp;
import com.ralvoro.adapter.Adapters;
import com.ralvoro.widget.ShowEcgDisplayLayer;

import java.util.ArrayList;

@ContentView(R.layout.act_ecg)
public class EcgOldAct extends BleBaseAct
	implements EcgP.EcgV, AdapterView.OnItemClickListener, Adapters.Click,
							GetEcgP.GetEcgV, UpdateEcgP.UpdateEcgV, DowloadEcgReportP.DowloadEcgReportV,
							XAdapter.XFactory<EcgBean>{

	/**
	 * init compares this value with mTitle, and only a screen whose title equals it runs in
	 * segment mode.
	 */
	public static final String TAG = "采集片段心电";

	/** 采集情况, 连接是否成功后数字增长 */
	@ViewInject(R.id.energy) public TextView energy;
	/** 展现心电图界面 */
	@ViewInject(R.id.edl) ShowEcgDisplayLayer mEdl;
	@ViewInject(R.id.heart) public TextView heart;// 心率

	@ViewInject(R.id.list) ListView list;

	@ViewInject(R.id.stop)TextView stop;
	/**
	 * True in 24-hour mode; it selects the recording and loading presenters and the wording of the
	 * list label.
	 */
	boolean isCheck=false;

    XAdapter<EcgBean> adapter;
    Adapters<EcgBean> adapters;
	BaseP<EcgP.EcgV> mEcgP;
	BaseP<GetEcgP.GetEcgV> mGetEcgP;
	UpdateEcgP mUpdateEcgP;
	BaseP<DowloadEcgReportP.DowloadEcgReportV> mdowecgP;
	/**
	 * Record chosen by the update button or a list tap, and exposed through getValue.
	 */
	EcgBean selectedEcg;

	@OnClick(R.id.txt)
	public void onClick(View v) {
		// No cached "BD" entry means no device is bound, so the user is sent to pick one before
		// any recording starts.
		if (Cache.create().get("BD")==null) {
			startActivity(new Intent(this,ChangeEquAct.class));
			XApp.showToast("您还没有添加心电常用设备,请添加");
			return;
		}
		if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			// Request code 110 is matched in onActivityResult, which starts recording once the
			// user has enabled Bluetooth.
			startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 110);
		}else {
			mEcgP.start();
		}
	}

	@Override protected void onResume() {
		super.onResume();
		initDevId();
	}
	private void initDevId(){
		String value= Cache.create().get("BD");
		if(!TextUtils.isEmpty(value)){
			// Strips the prefix: "BD1234" gives "1234", and any other value only loses its first
			// character, so "X1234" also gives "1234".
			value=value.startsWith("BD")?value.substring(2):value.substring(1);
			devId.setText(value);
		}
	}

	@Override protected void init() {
		super.init();
		isCheck=!TAG.equals(mTitle);
		if(isCheck){
			mEcgP=(new Ecg24P()).init(this);
			// In 24-hour mode the stop view is shown only when Configs.isH24() holds; otherwise it
			// keeps its layout visibility.
			if(Configs.isH24()){
				stop.setVisibility(View.VISIBLE);
			}
		}else{
			mEcgP=(new EcgP()).init(this);
			stop.setVisibility(View.INVISIBLE);
		}
		mdowecgP=(new DowloadEcgReportP("24小时心电采集分析")).init(this);
		// The 24 or 1 passed here matches the recording mode, so the loaded records fit the
		// screen.
		mGetEcgP=(new GetEcgP(isCheck?24:1)).init(this);
		mUpdateEcgP=(UpdateEcgP) new UpdateEcgP().init(this);

		adapters=Adapters.loadAdapter(this, R.xml.ecg);
		adapters.setClick(this).addClickViewId(R.id.update);
		adapter=new XAdapter<>(this, R.layout.item_ecg, this);
		list.setAdapter(adapter);
		// Loading starts after the adapter is attached to the list, because initValue writes into
		// that adapter.
		mGetEcgP.start();
		list.setOnItemClickListener(this);
	}

	@Override protected void handle(Message msg) {
		super.handle(msg);
		switch (msg.what) {
		case R.id.what_ecg:
			// Only in 24-hour mode does this message close the screen and open the record list;
			// segment mode ignores it.
			if(isCheck){
				Intent intent=new Intent(this,EcgListAct.class);
				intent.putExtra("title", "24小时心电采集分析");
				startActivity(intent);
				finish();
			}
			break;
		case R.id.stop:
			if(isCheck){
				if (Configs.isH24()) {
					stop.setVisibility(View.VISIBLE);
					}else stop.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}

	@Override public boolean isAnimation() {
		return animationView.getAnimation()!=null;
	}

	@Override public void setEnergy(String num) {
		energy.setText(num);
	}

	@Override public void setBuffer(int[] buffer) {
		mEdl.setBuffer(buffer);
	}

	@Override public void setHeart(String heart) {
		this.heart.setText(heart);
	}

	@Override protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==110 && resultCode==RESULT_OK){
			mEcgP.start();
		}
	}

	@Override public void noInfo() {
		startActivity(new Intent(this, InfomationAct.class));
		Toast.makeText(this, "请完善个人信息之后再上传", Toast.LENGTH_LONG).show();
    }

	@Override public void doit(int position, Object v) {
		selectedEcg=(EcgBean) v;
		// An updated() value of 0 means the record is not uploaded yet, so the upload runs instead
		// of opening the record.
		int updated = selectedEcg.updated();
		if(updated==0)// 未上传的记录先上传
			mUpdateEcgP.start();
		else 		doit();

	}

	private void doit(){
		// Records with 3, 12 or 24 leads have a downloadable report; any other record opens a
		// detail screen, the cloud one when updated() is 1 and the local one otherwise.
		if("3".equals(selectedEcg.getLeads())
				|| "12".equals(selectedEcg.getLeads())
				|| "24".equals(selectedEcg.getLeads())){// 下载
			mdowecgP.start();
		}else{// 本地和云运算
			Intent intent=new Intent(this, selectedEcg.updated()==1?EcgDetailsAct.class
					:LocalEcgDetailAct.class);
			intent.putExtra("value", selectedEcg);
			startActivity(intent);
		}
	}

	@Override public void end() {
	}

	@Override public void ok() {
	}

	@Override public void initValue(ArrayList<EcgBean> value) {
		adapter.clear();
		// Only the first record is listed; an empty result leaves the list cleared.
		if(value.size()>0){
			adapter.add(value.get(0));
			adapter.notifyDataSetChanged();
		}
	}

	@Override public EcgBean getValue() {
		return selectedEcg;
	}

	@Override public Activity getAct() {
		return this;
	}

	@Override public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		selectedEcg=adapter.getItem((int)id);
		doit();
	}

	@Override public Activity getActivity() {
		return this;
	}

	@Override public XAdapter.XHolder<EcgBean> getTag(View row) {
		return new XAdapter.XHolder<EcgBean>(){
			// Reuses the holder built from the R.xml.ecg config, then overrides the name label
			// with the main colour and text for the current mode.
			XAdapter.XHolder<EcgBean> xh=adapters.getTag(row);
			@ViewInject(R.id.name)TextView name;
			@Override public void init(EcgBean value, int position) {
				xh.init(value, position);
				name.setTextColor(getResources().getColor(R.color.main_color));
				name.setText(isCheck?"上一次24小时心电采集时间":"上一次片段心电采集时间");
			}
		};
	}
}
