/*
 * Collects a new family contact's name, phone number and relationship, checks them, and sends them
 * to the server when the save menu item is tapped. The request id returned by Task.start() is kept
 * in addwhat so handle can recognise the reply. On success, the FamilyBean built before sending
 * goes back to the caller under the extra family with result code 2, and the screen closes.
 */
package com.evmelor.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.bean.FamilyBean;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.ralvoro.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.net.Task;
import com.view.XTextView;

@ContentView(R.layout.act_add_familynum)
public class AddFamilyNumAct extends BaseAct{
	
	@ViewInject(R.id.fam_name)
	TextView fam_name;
	@ViewInject(R.id.family_phone)
	TextView family_phone;
	@ViewInject(R.id.fam_relation)
	XTextView fam_relation;
	String name,mobile,relationship;
	String DEF = "未填";
	int addwhat;
	FamilyBean family;
	@Override
	protected void handle(Message msg) {
		// Only the reply to this screen's add request counts, and only arg1 0 is taken as success;
		// any other outcome leaves the screen open.
		if (addwhat == msg.what) {
			if (msg.arg1 == 0) {
				Intent it = new Intent();
				it.putExtra("family", family);
				setResult(2,it);
				finish();
			}
		}
		
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle("添加亲情号码");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Checks run in the order name, phone, relationship, so only the first missing field is
		// reported. A relationship still equal to DEF means nothing was chosen.
		if (item.getItemId() == R.id.action_save) {
			name = fam_name.getText().toString();
			mobile = family_phone.getText().toString();
			relationship = fam_relation.getValue();
			if (name == null || "".equals(name)) {
				showToast("请输入姓名");
			}else if (mobile == null || "".equals(mobile)){
				showToast("请输入手机号");
			}else if (relationship.equals(DEF)) {
				showToast("请选择亲属关系");
			}else {
				String str = GetValue.setValue(relationship);
				boolean bool = Utils.isPhoneNo(mobile);
				if (bool) {
					family = new FamilyBean();
					family.name = name;
					family.mobile = mobile;
					family.relationship = str;
					addwhat = Task.create().
							setRes(R.array.req_C055,Configs.getUserNo(),Configs.getMemberNo(),name,mobile,str).
					start();
					return true;
				}else {
					showToast("手机号码格式不正确");
				}
			}
		}
		return super.onOptionsItemSelected(item);
	}
	
}
