/*
 * Edits a single drinking or smoking field of a PersonLifeBean passed in the launching Intent.
 * init reads the "type" extra and builds either a numeric text box from a ViewStub or a titled
 * radio group from a string array resource. Listeners write each change straight into the shared
 * patientInfor bean. The save menu item sends all lifestyle fields plus the member number as one
 * request and keeps its id in what. handle matches the reply against that id and, on success,
 * returns the type and edited bean to the caller with result -1 (RESULT_OK); otherwise it shows
 * the reply text.
 */
package com.evmelor.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bean.PersonLifeBean;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.net.Task;

import java.util.HashMap;

/**
 * The layout supplies contentLayout, scrollView and the editStub used by showEditView; radio
 * groups are appended to contentLayout.
 */
@ContentView(R.layout.act_editpersonlife)
public class EditPersonLifeAct extends BaseAct{
	@ViewInject(R.id.contentLayout)
	LinearLayout			contentLayout;
	/**
	 * Bean read from the Intent in init; every listener writes into it, the save request reads
	 * from it and a successful reply returns it, so it must be non-null before init builds an
	 * editor.
	 */
	private PersonLifeBean patientInfor;
	@ViewInject(R.id.scrollView)
	ScrollView				scrollView;
	private String	patientId;
	/**
	 * Value of the "type" extra; it picks the editor in init and the bean field that
	 * afterTextChanged writes.
	 */
	private int				type;
	/**
	 * Request id returned by Task start on save; handle ignores messages whose what differs.
	 */
	int						what;
	int						what_bpLevel;
	/**
	 * Values accepted in the "type" extra: the six TYPE_INPUT ones give a numeric text box and the
	 * four TYPE_RADIO ones a radio group.
	 */
	public static final int TYPE_INPUT_DRINK_AMT=0x00a1;
	public static final int TYPE_INPUT_START_DRINK=0x00a2;
	public static final int TYPE_INPUT_DRINKOUT_TIME=0x00a3;
	public static final int TYPE_INPUT_START_SMONK=0x00a4;
	public static final int TYPE_INPUT_SMONK_AMT=0x00a5;
	public static final int TYPE_INPUT_SMONKOUT_TIME=0x00a6;
	public static final int TYPE_RADIO_SMONKOUT=0x00a7;
	public static final int TYPE_RADIO_DRINK_FENC=0x00a8;
	public static final int TYPE_RADIO_DRINK_OUT=0x00a9;
	public static final int TYPE_RADIO_DRINK_TYPE=0x0A01;
	/**
	 * Codes of checked boxes mapped to their labels, filled only by the listeners that
	 * createCheckBox installs.
	 */
	HashMap<String, String> DrinkType = new HashMap<String, String>();

	@Override
	protected void handle(Message msg) {
		// Only the reply to this screen's save request is acted on: arg1 0 hands back the type and
		// edited bean and closes the screen, and any other value shows the message text.
		if (what == msg.what) {
			if (msg.arg1 == 0) {
				Intent it = new Intent();
				it.putExtra("type", type);
				it.putExtra("patientinfor", patientInfor);
				setResult(-1, it);
				finish();
			} else {
				showToast(msg.obj.toString());
			}
		}else if (what_bpLevel == msg.what) {
			Log.d("EditFormAct", msg.obj.toString());
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		patientId = getIntent().getStringExtra("patientId");
		patientInfor = (PersonLifeBean) getIntent().getSerializableExtra("patientinfor");
		String tag = getIntent().getStringExtra("tag");
		setTitle(tag);
		type = getIntent().getIntExtra("type", 0);
		// Each case passes the bean's current value for its field so the editor starts from it;
		// the switch has no default, so an unknown type, including the default 0, leaves the
		// screen without an editor.
		switch (type){
			case TYPE_INPUT_DRINK_AMT:
				showEditView(tag, InputType.TYPE_CLASS_NUMBER, patientInfor.dailyDrinkAmt);
				break;
			case TYPE_INPUT_START_DRINK:
				showEditView(tag, InputType.TYPE_CLASS_NUMBER, patientInfor.startDrinkAge);
				break;
			case TYPE_INPUT_DRINKOUT_TIME:
				showEditView(tag, InputType.TYPE_CLASS_NUMBER, patientInfor.stopDrinkAge);
				break;
			case TYPE_INPUT_START_SMONK:
				showEditView(tag, InputType.TYPE_CLASS_NUMBER, patientInfor.startSmokeAge);
				break;
			case TYPE_INPUT_SMONK_AMT:
				showEditView(tag, InputType.TYPE_CLASS_NUMBER, patientInfor.dailySmokeAmt);
				break;
			case TYPE_INPUT_SMONKOUT_TIME:
				showEditView(tag, InputType.TYPE_CLASS_NUMBER, patientInfor.stopSmokeAge);
				break;
				
			case TYPE_RADIO_SMONKOUT:
				showSmonk(tag, patientInfor.smokeStatusCode);
				break;
			case TYPE_RADIO_DRINK_FENC:
				showDrinkFreq(tag, patientInfor.drinkFreqCode);
				break;
			case TYPE_RADIO_DRINK_TYPE:
				showDrinkType(tag, patientInfor.alcoholType);
				break;
			case TYPE_RADIO_DRINK_OUT:
				showDrink(tag, patientInfor.stopDrinkMark);
				break;
		}
	}

	/**
	 * Inflating the stub replaces it in the layout, so this can build the text editor only once
	 * per screen.
	 */
	public void showEditView(String tag, int inputType, String context){
		ViewStub editStub = (ViewStub) findViewById(R.id.editStub);
		View view = editStub.inflate();
		TextView itemTag = (TextView) view.findViewById(R.id.itemTag);
		itemTag.setText(tag);
		EditText editText = (EditText) view.findViewById(R.id.editText);
		// An empty value and "0" both show as a blank box, so the hint appears instead of a zero
		// age or amount.
		if (TextUtils.isEmpty(context) || "0".equals(context))
			editText.setText("");
		else
			editText.setText(context);
		
		editText.setHint("请输入" + tag);
		//限制3位数字
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(3);
		editText.setFilters(filters);
		// A positive input type replaces the layout's; init always passes TYPE_CLASS_NUMBER, which
		// brings up a digits keyboard.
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
				// The bean is updated on every keystroke, so save sends whatever the box holds at
				// that moment, including an empty string; for example, typing 12 under
				// TYPE_INPUT_DRINK_AMT leaves dailyDrinkAmt as "12".
				if (type == TYPE_INPUT_DRINK_AMT){
					patientInfor.dailyDrinkAmt = s.toString();
				}else if (type == TYPE_INPUT_START_DRINK){
					patientInfor.startDrinkAge = s.toString();
				}else if (type == TYPE_INPUT_DRINKOUT_TIME){
					patientInfor.stopDrinkAge  = s.toString();
				}else if (type == TYPE_INPUT_START_SMONK){
					patientInfor.startSmokeAge = s.toString();
				}else if (type == TYPE_INPUT_SMONK_AMT){
					patientInfor.dailySmokeAmt = s.toString();
				}else if (type == TYPE_INPUT_SMONKOUT_TIME){
					patientInfor.stopSmokeAge  = s.toString();
				}
			}
		});
	}
	
	public void showSmonk(String tag, String context){
		// Entries are read as code;label, and createRadioGroup gives the button for entry i the id
		// i+1, which is why the listener reads radios[checkedId - 1].
		String[] radios = getResources().getStringArray(R.array.smokes);
		RadioGroup rg = createRadioGroup(tag, radios);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String str = radios[checkedId - 1];
				int idx = str.indexOf(';');
				
				// Only the code before ';' is stored; an entry "0;label" stores "0".
				patientInfor.smokeStatusCode = str.substring(0, idx);
				 // Status code "0" blanks the three other smoking fields so they are saved empty.
				 if ("0".equals(patientInfor.smokeStatusCode)){
						patientInfor.startSmokeAge = "";
						patientInfor.dailySmokeAmt = "";
						patientInfor.stopSmokeAge  = "";
				 }
			}
		});
		// The stored code is matched against the button tags to pre-check the current choice;
		// since the listener is already attached, checking it writes the same code back into the
		// bean.
		if (!TextUtils.isEmpty(context)){
			View v = rg.findViewWithTag(context);
			if (null != v)
				((RadioButton) v).setChecked(true);
		}
		contentLayout.addView(rg);
	}
	
	public void showDrink(String tag, String context){
		String[] radios = getResources().getStringArray(R.array.drinkAlcoholics);
		RadioGroup rg = createRadioGroup(tag, radios);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String str = radios[checkedId - 1];
				int idx = str.indexOf(';');
				// Stores only the code part of the chosen entry, as in showSmonk.
				patientInfor.stopDrinkMark = str.substring(0, idx);
			}
		});
		if (!TextUtils.isEmpty(context)){
			View v = rg.findViewWithTag(context);
			if (null != v)
				((RadioButton) v).setChecked(true);
		}
		contentLayout.addView(rg);
	}	
	
	
	public void showDrinkFreq(String tag, String context){
		String[] radios = getResources().getStringArray(R.array.drinkFreq);
		RadioGroup rg = createRadioGroup(tag, radios);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String str = radios[checkedId - 1];
				int idx = str.indexOf(';');
				patientInfor.drinkFreqCode = str.substring(0, idx);
				// Frequency code "1" blanks the daily amount, stop mark, start age and alcohol
				// type; stopDrinkAge is left as it was.
				if ("1".equals(patientInfor.drinkFreqCode)){
					patientInfor.dailyDrinkAmt = "";
					patientInfor.stopDrinkMark = "";
					patientInfor.startDrinkAge = "";
					patientInfor.alcoholType   = "";
				}
				
			}
		});
		if (!TextUtils.isEmpty(context)){
			View v = rg.findViewWithTag(context);
			if (null != v)
				((RadioButton) v).setChecked(true);
		}
		contentLayout.addView(rg);
	}
	
	public void showDrinkType(String tag, String context){
		String[] radios = getResources().getStringArray(R.array.drinkType);
		RadioGroup rg = createRadioGroup(tag, radios);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String str = radios[checkedId - 1];
				int idx = str.indexOf(';');
				// The chosen drink type is stored as its single code; this editor offers one
				// choice, not several.
				patientInfor.alcoholType = str.substring(0, idx);
			}
		});
		if (!TextUtils.isEmpty(context)){
			View v = rg.findViewWithTag(context);
			if (null != v)
				((RadioButton) v).setChecked(true);
		}
		contentLayout.addView(rg);
	}
	
	/**
	 * Builds the same titled column as createRadioGroup but with independent check boxes; instead
	 * of writing to the bean, each box adds or removes its code and label in DrinkType.
	 */
	public LinearLayout createCheckBox(String tag, String[] strRadios, int type){
		LinearLayout rg = new LinearLayout(this);
		rg.setPadding(px2dp(10), px2dp(10), px2dp(10), px2dp(10));
		rg.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		rg.setOrientation(LinearLayout.VERTICAL);
		rg.setTag(tag);
		TextView itemTag = new TextView(this);
		itemTag.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		itemTag.setText(tag);
		itemTag.setTextColor(getResources().getColor(R.color.black));
		itemTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		rg.addView(itemTag, 0);
		int k = 1;
		for (String str : strRadios){
			String vTag;
			int idx = str.indexOf(';');
			if (idx != -1){
				vTag = str.substring(0, idx);
				str  = str.substring(idx + 1, str.length());
			}else{
				vTag = str;
			}
			CheckBox box = new CheckBox(this);
			//添加复选框背景
			box.setBackgroundResource(R.drawable.bg_border_white_shape);
			box.setTag(vTag);
			box.setId(k);
			box.setLayoutParams(new RadioGroup.LayoutParams(-1, -2));
			box.setPadding(px2dp(10), px2dp(40), px2dp(10), px2dp(40));
			box.setText(str);
			box.setTextColor(getResources().getColor(R.color.black));
			box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The tag holds the entry's code, so DrinkType is keyed by code and holds at
					// most one label per code.
					String tag = buttonView.getTag().toString();
					if(isChecked){
						DrinkType.put(tag, buttonView.getText().toString());
					}else{
						if (DrinkType.containsKey(tag)){
							DrinkType.remove(tag);
						}
					}
				}
			});
			rg.addView(box, k++);
		}
		return rg;
	}
	
	/**
	 * Puts a title TextView at index 0 and one button per entry after it; an entry "code;label"
	 * gives tag code and text label, and an entry without ';' uses the whole string for both.
	 * Button ids run 1, 2, 3 in array order.
	 */
	public RadioGroup createRadioGroup(String tag, String[] strRadios){
		RadioGroup rg = new RadioGroup(this);
		rg.setPadding(px2dp(10), px2dp(10), px2dp(10), px2dp(10));
		rg.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		rg.setOrientation(LinearLayout.VERTICAL);
		rg.setTag(tag);
		TextView itemTag = new TextView(this);
		itemTag.setLayoutParams(new RadioGroup.LayoutParams(-1, -2));
		itemTag.setText(tag);
		itemTag.setTextColor(getResources().getColor(R.color.black));
		itemTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		rg.addView(itemTag, 0);
		int k = 1;
		for (String str : strRadios){
			String vTag;
			int idx = str.indexOf(';');
			if (idx != -1){
				vTag = str.substring(0, idx);
				str  = str.substring(idx + 1, str.length());
			}else{
				vTag = str;
			}
			RadioButton rb = createRadioButton(vTag, str, k);
			rg.addView(rb, k++);
		}
		return rg;
	}

	public RadioButton createRadioButton(String tag, String str, int id){
		RadioButton rb = new RadioButton(this);
		//添加单选按钮背景
		rb.setBackgroundResource(R.drawable.bg_border_white_shape);
		rb.setTag(tag);
		rb.setId(id);
		rb.setLayoutParams(new RadioGroup.LayoutParams(-1, -2));
		rb.setPadding(px2dp(10), px2dp(40), px2dp(10), px2dp(40));
		rb.setText(str);
		rb.setTextColor(getResources().getColor(R.color.black));
		rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		return rb;
	}
	
	/**
	 * Divides by the display density and truncates: at density 2.0, 10 becomes 5 and 40 becomes
	 * 20; at density 3.0, 10 becomes 3.
	 */
	public int px2dp(float pxVal){
		float scale=getResources().getDisplayMetrics().density;
		return (int)(pxVal/scale);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// All lifestyle fields are sent together, not just the one edited here, so fields blanked
		// by the radio listeners are sent as empty strings.
		if (item.getItemId() == R.id.action_save){
			HashMap<String,Object> params=new HashMap<String,Object>();
			params.put("userNo", Configs.getMemberNo() );
			params.put("drinkFreqCode", patientInfor.drinkFreqCode );
			params.put("dailyDrinkAmt", patientInfor.dailyDrinkAmt );
			params.put("stopDrinkMark", patientInfor.stopDrinkMark );
			params.put("startDrinkAge", patientInfor.startDrinkAge );
			params.put("alcoholType", patientInfor.alcoholType );
			params.put("stopDrinkAge", patientInfor.stopDrinkAge );
			params.put("smokeStatusCode", patientInfor.smokeStatusCode );
			params.put("startSmokeAge", patientInfor.startSmokeAge );
			params.put("dailySmokeAmt", patientInfor.dailySmokeAmt );
			params.put("stopSmokeAge", patientInfor.stopSmokeAge );
			System.out.println(patientInfor.drinkFreqCode+"!!!"+
			patientInfor.dailyDrinkAmt+"---"+patientInfor.stopDrinkMark
			+patientInfor.startDrinkAge);
			// The returned id is kept in what so handle can recognise the reply.
			what=Task.create().setRes(R.array.req_C034).putAll(params).start();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
