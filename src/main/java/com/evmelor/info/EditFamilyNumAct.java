/*
 * Edits one field of an existing family contact, chosen by the type extra: the phone number
 * through a text field or the relationship through a selector, each inflated from its own
 * ViewStub. Changes are written into the FamilyBean received from the intent, and the save item
 * sends the whole record. On success the same bean is returned with its type and position so the
 * caller can update the matching entry.
 */
package com.evmelor.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import com.bean.FamilyBean;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.ralvoro.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.ralvoro.net.Task;
import com.ralvoro.widget.XTextView;

import java.util.HashMap;

@ContentView(R.layout.act_edit_family_num)
public class EditFamilyNumAct extends BaseAct {
	/**
	 * Type codes compared against the type extra. Only the phone and relationship codes have a
	 * branch in init, so any other value inflates no view.
	 */
	public static final int TYPE_INPUT_PHONE = 0xa10;
	public static final int TYPE_INPUT_RELATIONSHIP = 0xa11;
	public static final int TYPE_INPUT_RELNAME = 0xa9;
	/**
	 * Set only when the relationship selector is inflated. In phone mode it stays null, because
	 * showEditView uses a local EditText of the same name.
	 */
	XTextView editText;

	private FamilyBean patientInfor;
	private String patientId;
	private int position,type;
	int what;
	String DEF = "未填";
	@Override
	protected void handle(Message msg) {
		if(what == msg.what){
			if (msg.arg1 == 0) {
				Intent it = new Intent();
				it.putExtra("type", type);
				it.putExtra("position", position);
				it.putExtra("patientinfor", patientInfor);
				setResult(RESULT_OK, it);
				finish();
			}else {
				showToast(msg.obj.toString());
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle("修改亲情号码");
		position = getIntent().getIntExtra("position", 0);
		patientInfor = (FamilyBean) getIntent().getSerializableExtra(
				"patientinfor");
		String tag = getIntent().getStringExtra("tag");
		// The tag extra replaces the fixed title set above and also labels the inflated row.
		setTitle(tag);
		type = getIntent().getIntExtra("type", 0);
		switch (type) {
		case TYPE_INPUT_PHONE:
			showEditView(tag,InputType.TYPE_CLASS_NUMBER,patientInfor.mobile);
			break;
		case TYPE_INPUT_RELATIONSHIP:
			showxTextView(tag, patientInfor.relationship);
			break;
		default:
			break;
		}
	}


	public void showEditView(String tag,int inputType,String context){
		ViewStub editStub = (ViewStub) findViewById(R.id.editStub);
		View view = editStub.inflate();
		TextView itemTag = (TextView) view.findViewById(R.id.itemTag);
		itemTag.setText(tag);
		EditText editText = (EditText) view.findViewById(R.id.editText);
		editText.setText(context);
		editText.setHint("请输入"+tag);
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		if (inputType>0) 
			editText.setInputType(inputType);
		// Each edit is copied into patientInfor.mobile by this watcher, so save reads the bean
		// rather than the view.
		editText.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
					if (type == TYPE_INPUT_PHONE) {
						patientInfor.mobile = s.toString();
					}
			}

		});
	}
	@SuppressWarnings("deprecation")
	public void showxTextView(String tag,String context){
		ViewStub editStub = (ViewStub) findViewById(R.id.textStub);
		View view = editStub.inflate();
		TextView itemTag = (TextView) view.findViewById(R.id.itemTag);
		itemTag.setText(tag);
		editText = (XTextView) view.findViewById(R.id.editText);
		// The stored relationship is converted with GetValue.getValue for display, and save
		// converts the selection back with GetValue.setValue.
		String strs = GetValue.getValue(context);
		editText.setValue(strs);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {

			HashMap<String, Object> params = new HashMap<String, Object>();
			// The mobile number is checked even in relationship mode, where it is the unchanged
			// value from the intent.
			if (!Utils.isPhoneNo(patientInfor.mobile)) {
			 	showToast("手机号格式不正确");
			 	return true;
			}
			if (editText != null) {
				String str = GetValue.setValue(editText.getValue());
				patientInfor.relationship = str;
			}
			// Unlike the add screen, this request takes named parameters through putAll rather
			// than positional arguments.
			params.put("userNo", Configs.getUserNo());
			params.put("memberNo", Configs.getMemberNo());
			params.put("name", patientInfor.name);
			params.put("mobile", patientInfor.mobile);
			params.put("relationship", patientInfor.relationship);
			what = Task.create().
					setRes(R.array.req_C057).
					putAll(params).
					start();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
