package com.user.activity.info;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bean.MessRemindBean;
import com.bean.RemindSettingBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.ralvoro.XAdapter;
import com.ralvoro.XApp;
import com.ralvoro.adapter.Adapters;
import com.ralvoro.net.Task;
import com.telbelix.BaseP;
import com.telbelix.info.EditSettingOffP;
import com.user.BaseListAct;
import com.user.Configs;

import java.util.ArrayList;

/**
 * The push messages of the member (C060), with the switch that lets them come (C061 reads it,
 * C062 writes it).
 */
@ContentView(R.layout.act_list)
public class MessRemindAct extends BaseListAct implements EditSettingOffP.EditSettingOffV, CompoundButton.OnCheckedChangeListener {
	XAdapter<MessRemindBean> adapter;
	BaseP<EditSettingOffP.EditSettingOffV> mEditSettingOffP;
	CheckBox sendMsg;
	int listWhat, settingWhat;

	@Override
	protected void init() {
		super.init();
		setTitle("消息提醒");
		sendMsg = new CheckBox(this);
		sendMsg.setText("接收消息推送");
		listView.addHeaderView(sendMsg);
		adapter = new XAdapter<>(this, R.layout.mess_remind_item, Adapters.<MessRemindBean>loadAdapter(this, R.xml.import_remind));
		setAdapter(adapter);
		mEditSettingOffP = new EditSettingOffP().init(this);
		settingWhat = Task.create().setRes(R.array.req_C061, Configs.getMemberNo()).setClazz(RemindSettingBean.class).start();
		onRefresh();
	}

	@Override
	public void onRefresh() {
		listWhat = Task.create().setRes(R.array.req_C060, Configs.getMemberNo(), 0, 100).setArrayClass().setClazz(MessRemindBean.class).start();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handle(Message msg) {
		if (msg.what == listWhat) {
			end();
			if (msg.arg1 == 0) {
				adapter.clear();
				adapter.addAll((ArrayList<MessRemindBean>) msg.obj);
				adapter.notifyDataSetChanged();
			} else {
				XApp.showToast(msg.obj.toString());
			}
		} else if (msg.what == settingWhat && msg.arg1 == 0) {
			RemindSettingBean setting = (RemindSettingBean) msg.obj;
			sendMsg.setChecked(setting == null || !"0".equals(setting.sendMsgFlag));
			sendMsg.setOnCheckedChangeListener(this);
		} else if (msg.what == settingWhat) {
			XApp.showToast(msg.obj.toString());
			sendMsg.setOnCheckedChangeListener(this);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		mEditSettingOffP.start();
	}

	@Override
	public String getValue() {
		return sendMsg.isChecked() ? "1" : "0";
	}

	@Override
	public void onfinish() {
		XApp.showToast(R.string.toast_setting_ok);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
