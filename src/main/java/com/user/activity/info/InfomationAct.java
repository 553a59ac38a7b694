package com.user.activity.info;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bean.UserInfo;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;
import com.user.Configs;

/**
 * The current member's profile (C014): each field opens its editor (C017), the photo its screen
 * and the medical history its own; the profile is read again when an editor saved, and the
 * caller told so (RESULT_OK).
 */
@ContentView(R.layout.act_infomation)
public class InfomationAct extends BaseAct {
	@ViewInject(R.id.info_name)
	TextView name;
	@ViewInject(R.id.info_sex)
	TextView sex;
	@ViewInject(R.id.info_birthday)
	TextView birthday;
	@ViewInject(R.id.info_height)
	TextView height;
	@ViewInject(R.id.info_wight)
	TextView weight;
	@ViewInject(R.id.info_marray)
	TextView married;
	@ViewInject(R.id.medicalCard)
	TextView medicalCard;
	int what;

	@Override
	protected void init() {
		setTitle(R.string.infomation);
		show(Configs.getMember());
		load();
	}

	private void load() {
		what = Task.create().setRes(R.array.req_C014, Configs.getMemberNo()).setClazz(UserInfo.class).start();
	}

	@Override
	protected void handle(Message msg) {
		if (msg.what == what) {
			if (msg.arg1 == 0) {
				UserInfo info = (UserInfo) msg.obj;
				info.saveOrUpdate();
				Configs.setMember(null);
				Configs.setUser(null);
				show(info);
			} else {
				XApp.showToast(msg.obj.toString());
			}
		}
	}

	private void show(UserInfo info) {
		if (info == null)
			return;
		name.setText(info.realName);
		sex.setText("1".equals(info.sex) ? "男" : "2".equals(info.sex) ? "女" : "");
		birthday.setText(info.birthday);
		height.setText(info.height);
		weight.setText(info.weight);
		married.setText("10".equals(info.married) ? "未婚" : "20".equals(info.married) ? "已婚" : "");
		medicalCard.setText(info.medicalCard);
	}

	@OnClick({R.id.layoutName, R.id.info_sex, R.id.info_birthday, R.id.info_height, R.id.info_wight, R.id.info_marray, R.id.medicalCard, R.id.photo, R.id.sick_history})
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.photo) {
			startActivityForResult(new Intent(this, EditInfoPhotoAct.class), 1);
			return;
		}
		if (id == R.id.sick_history) {
			startActivity(new Intent(this, HistoryAct.class));
			return;
		}
		Class<?> editor;
		String key, tag, hit = "";
		TextView value;
		if (id == R.id.layoutName) {
			editor = EditInfoEditTextAct.class; key = "realName"; tag = "姓名"; hit = "请输入姓名"; value = name;
		} else if (id == R.id.info_sex) {
			editor = EditInfoCheckAct.class; key = "sex"; tag = "性别"; value = sex;
		} else if (id == R.id.info_birthday) {
			editor = EditInfoBirthdayAct.class; key = "birthday"; tag = "出生日期"; value = birthday;
		} else if (id == R.id.info_height) {
			editor = EditInfoEditTextAct.class; key = "height"; tag = "身高(cm)"; hit = "请输入身高"; value = height;
		} else if (id == R.id.info_wight) {
			editor = EditInfoEditTextAct.class; key = "weight"; tag = "体重(kg)"; hit = "请输入体重"; value = weight;
		} else if (id == R.id.info_marray) {
			editor = EditInfoCheckAct.class; key = "married"; tag = "婚姻状况"; value = married;
		} else {
			editor = EditInfoMedicCardEditTextAct.class; key = "medicalCard"; tag = "医保卡号"; hit = "请输入医保卡号"; value = medicalCard;
		}
		Intent intent = new Intent(this, editor);
		intent.putExtra("key", key);
		intent.putExtra("tag", tag);
		intent.putExtra("hit", hit);
		intent.putExtra("value", TextUtils.isEmpty(value.getText()) ? "" : value.getText().toString());
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			load();
		}
	}
}
