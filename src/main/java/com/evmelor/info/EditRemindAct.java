/*
 * Edits one field of a RemindBean taken from the launching Intent: the repeat period, the time of
 * day or the text, chosen by the "type" extra. init builds the matching editor from one of three
 * ViewStubs, and its listeners write changes into the shared remind bean. Save first settles
 * periodValue from whichever period selector is visible, then sends rid, period, time and content
 * as one request whose id is kept in what. On a successful reply, handle returns the type, list
 * position and edited bean and closes the screen.
 */
package com.evmelor.info;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bean.RemindBean;
import com.evmelor.BaseAct;
import com.evmelor.user.R;
import com.ralvoro.FormatUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.ralvoro.net.Task;
import com.view.XTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

@ContentView(R.layout.act_edit_remind)
public class EditRemindAct extends BaseAct{
	private String	patientId;
	private int				type;
	/**
	 * Read from the Intent and only handed back in the result, so the caller can locate the edited
	 * reminder.
	 */
	private int position;
	XTextView editTextValue;
	XTextView editTextdayValue;
	/**
	 * Request id from Task start; handle acts only on the reply carrying it.
	 */
	int						what;
	/**
	 * Values accepted in the "type" extra; any other value builds no editor.
	 */
	public static final int TYPE_INPUT_PERIODUNIT=0x0A12;
	public static final int TYPE_INPUT_REMINDTIME=0x0A13;
	public static final int TYPE_INPUT_REMINDCONTENT=0x0A14;
	private RemindBean remind; 
	String DEF="未填";
	String time;
	/**
	 * Shared by the picker's open and set steps; each use first resets it to the current time.
	 */
	Calendar c =Calendar.getInstance();
	/**
	 * Last periodValue converted from a selector on save.
	 */
	String strtextvalue=null;
	@Override
	protected void handle(Message msg) {
		// arg1 0 returns type, position and the edited bean and closes the screen; any other value
		// shows the reply text.
		if (what == msg.what) {
			if (msg.arg1 == 0) {
				Intent it = new Intent();
				it.putExtra("type", type);
				it.putExtra("position", position);
				it.putExtra("remind", remind);
				setResult(-1, it);
				finish();
			} else {
				showToast(msg.obj.toString());
			}
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// Replaced by the tag title set right after.
		setTitle("修改提醒");
		
		position=getIntent().getIntExtra("position", 0);
		remind = (RemindBean) getIntent().getSerializableExtra("remind");
		String tag = getIntent().getStringExtra("tag");
		setTitle(tag);
		type = getIntent().getIntExtra("type", 0);
		switch (type){
			case TYPE_INPUT_PERIODUNIT:
				showxTextView(tag, remind.periodUnit, remind.periodValue);
				break;
			case TYPE_INPUT_REMINDTIME:
				showTextView(tag, InputType.TYPE_CLASS_NUMBER, remind.remindTime);
				break;
				
			case TYPE_INPUT_REMINDCONTENT:
				showEditView(tag, InputType.TYPE_NULL, remind.remindContent);
				break;
		}
	}

	public void showEditView(String tag, int inputType, String context){
		ViewStub editStub = (ViewStub) findViewById(R.id.editStub);
		View view = editStub.inflate();
		TextView itemTag = (TextView) view.findViewById(R.id.itemTag);
		itemTag.setText(tag);
		TextView editText = (TextView) view.findViewById(R.id.editText);
		editText.setText(context);
		editText.setHint("请输入" + tag);
		// InputType.TYPE_NULL is 0, so for the content field this test fails and the layout's own
		// input type stays in effect.
		if (inputType > 0)
			editText.setInputType(inputType);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The content is copied into the bean on every change, so save sends the current
				// text.
				if (type == TYPE_INPUT_REMINDCONTENT){
					remind.remindContent=s.toString();
				}
			}
		});
	}
	
	public void showTextView(String tag, int inputType, String context){
		ViewStub editStub = (ViewStub) findViewById(R.id.textStub);
		View view = editStub.inflate();
		TextView itemTag = (TextView) view.findViewById(R.id.itemTag);
		itemTag.setText(tag+":");
		
		final TextView editText = (TextView) view.findViewById(R.id.text1);
		// Stored times use the four-digit HHmm form and are shown here as HH:mm.
		editText.setText(FormatUtils.formatDate("HHmm", "HH:mm",context));
		editText.setHint("请选择" + tag);
		editText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The picker opens at the current time, not at the stored reminder time.
					c.setTimeInMillis(System.currentTimeMillis());
					int mHour = c.get(Calendar.HOUR_OF_DAY);
					int mMinute = c.get(Calendar.MINUTE);
					new TimePickerDialog(EditRemindAct.this, new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view,int hourOfDay, int minute) {
							c.setTimeInMillis(System.currentTimeMillis());
							c.set(Calendar.HOUR_OF_DAY, hourOfDay);
							c.set(Calendar.MINUTE, minute);
							c.set(Calendar.SECOND, 0);
						    c.set(Calendar.MILLISECOND, 0);
						    // Seconds and milliseconds are zeroed before formatting; picking 7:05
						    // stores "0705" in remindTime and shows 07:05.
						    SimpleDateFormat sdf=new SimpleDateFormat("HHmm");
							time = sdf.format(c.getTimeInMillis());
							editText.setText(FormatUtils.formatDate("HH:mm", c.getTime()));
							remind.remindTime=time;
						}
					}, mHour, mMinute,true).show();
			}
		});
	}
		
	/**
	 * context is the stored periodUnit code and con the stored periodValue; the two selectors are
	 * kept in fields so save can tell which one is visible.
	 */
	public void showxTextView(String tag,String context,String con){
		ViewStub editStub = (ViewStub) findViewById(R.id.selectStub);
		View view = editStub.inflate();
		TextView itemTag = (TextView) view.findViewById(R.id.itemTag);
		itemTag.setText(tag);
		final XTextView editText = (XTextView) view.findViewById(R.id.editText);
		editTextValue = (XTextView) view.findViewById(R.id.editTextValue);
		editTextdayValue = (XTextView) view.findViewById(R.id.editTextdayValue);
		String str=GetValue.getReclyValue(context);
		editText.setValue(str);
		
		//获取输入框默认值
		if(!context.equals("0")){
			if(context.equals("1")){
				editTextdayValue.setVisibility(View.GONE);
				editTextValue.setVisibility(View.VISIBLE);
				String strValue=GetValue.getReclyWeekValues(con);
				editTextValue.setValue(strValue);
			}else if(context.equals("2")){
				editTextValue.setVisibility(View.GONE);
				editTextdayValue.setVisibility(View.VISIBLE);
				String strValue=GetValue.getReclyDayValue(con);
				editTextdayValue.setValue(strValue);
			}
		}
		//当点击了选择，让它进行改变
		editText.setOnChangeListener(new XTextView.OnChangeListener() {
			@Override
			public void onChange(int index) {
				// Whatever is chosen, periodUnit is recomputed from the selector's text through
				// GetValue; index 2 reveals the week selector, index 3 the day selector, and any
				// other index hides both.
				if(index==2){
					String reclys =editText.getValue();
					String strtext=GetValue.setReclyValue(reclys);
					remind.periodUnit=strtext;
					editTextdayValue.setVisibility(View.GONE);
					editTextValue.setVisibility(View.VISIBLE);
				}else if(index==3){
					String reclys =editText.getValue();
					String strtext=GetValue.setReclyValue(reclys);
					remind.periodUnit=strtext;
					editTextValue.setVisibility(View.GONE);
					editTextdayValue.setVisibility(View.VISIBLE);
				}else{
					String reclys =editText.getValue();
					String strtext=GetValue.setReclyValue(reclys);
					remind.periodUnit=strtext;
					editTextValue.setVisibility(View.GONE);
					editTextdayValue.setVisibility(View.GONE);
				}
			}
		});
}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save){
			HashMap<String,Object> params=new HashMap<String,Object>();
			//首先判断"周"的参数，还有"天"的
				if(editTextValue!=null&&editTextValue.getVisibility()==View.VISIBLE){
					String periodValue=editTextValue.getValue();
					strtextvalue=GetValue.setReclyWeekValues(periodValue);
					remind.periodValue=strtextvalue;
				}else if(editTextdayValue!=null&&editTextdayValue.getVisibility()==View.VISIBLE){
					String perioddayValue=editTextdayValue.getValue();
					strtextvalue=GetValue.setReclyDayValue(perioddayValue);
					remind.periodValue=strtextvalue;
				}else if(editTextValue!=null){
					// With the period selectors shown but neither visible, periodValue is sent as "1".
					remind.periodValue="1";
				}
				// Every reminder field is sent, not only the one edited here.
				params.put("rid", remind.rid);
				params.put("periodUnit", remind.periodUnit);
				params.put("periodValue", remind.periodValue);
				params.put("remindTime" , remind.remindTime);
				params.put("remindContent" , remind.remindContent);
				what=Task.create().setRes(R.array.req_C065).putAll(params).start();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
