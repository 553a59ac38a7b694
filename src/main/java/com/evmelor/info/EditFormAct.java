/*
 * Shows an editor for a single field of a user's profile, chosen by the "type" intent extra, and
 * saves the whole profile to the server. init reads the UserInfo, title and hint from the intent
 * and builds one input into the layout: a text field, a date field that opens a picker, or a radio
 * group. Listeners on that input write each change straight into patientInfor, so the object
 * always holds the latest edit. The save menu item sends every profile field in one request and
 * keeps its id in what. handle matches the reply by that id and, on success, returns the type and
 * the updated UserInfo to the caller as RESULT_OK.
 */
package com.evmelor.info;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bean.UserInfo;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.ralvoro.FormatUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.net.Task;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 编辑基本资料
 */
@ContentView(R.layout.act_editform)
public class EditFormAct extends BaseAct {
	@ViewInject(R.id.contentLayout)
	LinearLayout contentLayout;
	/**
	 * Field codes passed in the "type" extra. Only name, sex, height, weight, birthday and
	 * marriage build an input in init; any other code leaves the form empty.
	 */
	public static final int TYPE_INPUT_NAME = 161;
	public static final int TYPE_RADIO_SEX = 162;
	public static final int TYPE_INPUT_HEIGHT = 163;
	public static final int TYPE_INPUT_WEIGHT = 164;
	public static final int TYPE_INPUT_PHOTO = 166;
	public static final int TYPE_INPUT_BIRTHDAY = 167;
	public static final int TYPE_RADIO_MARRAY = 168;
	public static final int TYPE_INPUT_RELNAME = 169;
	public static final int TYPE_INPUT_PHONE = 2576;
	public static final int TYPE_INPUT_RELATIONSHIP = 2577;

	/**
	 * Profile being edited. Listeners change it in place, and both the save request and the
	 * activity result read it.
	 */
	private UserInfo patientInfor;
	private String patientId;

	@ViewInject(R.id.scrollView)
	ScrollView scrollView;
	private int type;
	private DatePickerDialog dialog;
	/**
	 * Holds the stored birthday and the latest date picked. showTextView sets it, and the picker
	 * both starts from it and writes back into it.
	 */
	DatePickerDialog dpd;
	Calendar calendar;
	/**
	 * Request id returned by Task.start in onOptionsItemSelected. handle ignores any message whose
	 * what differs from it.
	 */
	int what, updateWhat;

	@Override
	protected void handle(Message msg) {
		// arg1 of 0 counts as success. Any other value shows msg.obj as a toast and leaves the
		// activity open, so the user can retry.
		if (what == msg.what) {
			if (msg.arg1 == 0) {
				Intent it = new Intent();
				it.putExtra("type", type);
				it.putExtra("patientinfor", patientInfor);
				setResult(Activity.RESULT_OK, it);
				finish();
			} else {
				showToast(msg.obj.toString());
			}
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// With no extra, a blank UserInfo is used, so the getters below never run on null.
		patientInfor = (UserInfo) getIntent().getSerializableExtra(
				"patientinfor");
		if (patientInfor == null) {
			patientInfor = new UserInfo();
		}

		String tag = getIntent().getStringExtra("tag");
		setTitle(tag);
		String hint = getIntent().getStringExtra("hint");
		type = getIntent().getIntExtra("type", 0);
		// Each case passes the current stored value so the input starts filled. Height and weight
		// allow decimal number entry; a name uses the layout's default input type, because 0 means
		// none is set.
		switch (type) {
		case EditFormAct.TYPE_INPUT_NAME:
			showEditView(tag, hint, 0, patientInfor.getRealName());
			break;
		case EditFormAct.TYPE_RADIO_SEX:
			showSex(tag, patientInfor.getSex());
			break;
		case EditFormAct.TYPE_INPUT_HEIGHT:
			showEditView(tag, hint, InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL, patientInfor
					.getHeight());
			break;
		case EditFormAct.TYPE_INPUT_WEIGHT:
			showEditView(tag, hint, InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL, patientInfor.getWeight());
			break;
		case EditFormAct.TYPE_INPUT_BIRTHDAY:
			showTextView(tag, InputType.TYPE_CLASS_NUMBER,
					patientInfor.getBirthday());
			break;
		case EditFormAct.TYPE_RADIO_MARRAY:
			CheckMarry(tag, patientInfor.getMarried());
			break;
		default:
			break;
		}

	}

	/**
	 * 修改性别
	 * 
	 * @param tag
	 *            标题
	 * @param context
	 *            现有内容
	 */
	public void showSex(String tag, String context) {
		// Each entry has the form "value;label". createRadioGroup gives button i the id i,
		// starting at 1, because position 0 holds the title TextView. The listener therefore reads
		// radios[checkedId - 1]: id 1 maps to radios[0] and stores the text before ';'.
		final String[] radios = getResources().getStringArray(R.array.sexs);
		RadioGroup rg = createRadioGroup(tag, radios);
		rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String str = radios[checkedId - 1];
				int idx = str.indexOf(';');
				patientInfor.setSex(str.substring(0, idx));
			}
		});

		// Buttons are tagged with the value part of their entry. Finding the button whose tag
		// equals the stored sex and checking it preselects the current choice. The listener fires
		// during this step too, which rewrites the same value.
		if (!TextUtils.isEmpty(context)) {
			View v = rg.findViewWithTag(context);
			if (v != null) {
				((RadioButton) v).setChecked(true);
			}
		}
		contentLayout.addView(rg);

	}

	/**
	 * 修改婚姻状况
	 * 
	 * @param tag
	 *            标题
	 * @param context
	 *            现有内容
	 */
	public void CheckMarry(String tag, String context) {

		// Works the same way as showSex, using the marriage array and setMarried.
		final String[] radios = getResources().getStringArray(R.array.marray);
		RadioGroup rg = createRadioGroup(tag, radios);
		rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String str = radios[checkedId - 1];
				int idx = str.indexOf(';');
				patientInfor.setMarried(str.substring(0, idx));
			}
		});

		if (!TextUtils.isEmpty(context)) {
			View v = rg.findViewWithTag(context);
			if (v != null) {
				((RadioButton) v).setChecked(true);
			}
		}
		contentLayout.addView(rg);

	}

	/**
	 * 显示文本输入项（姓名、身高、体重）
	 * 
	 * @param tag
	 *            标题
	 * @param hint
	 *            输入提示
	 * @param inputType
	 *            输入类型，0 表示不设置
	 * @param context
	 *            现有内容
	 */
	public void showEditView(String tag, String hint, int inputType,
			String context) {
		// Inflating the stub replaces it in the hierarchy. This method can therefore run only once
		// per activity, which holds because init builds a single field.
		ViewStub editStub = (ViewStub) findViewById(R.id.editStub);
		
		View view = editStub.inflate();
		TextView itemTag = (TextView) view.findViewById(R.id.itemTag);
		itemTag.setText(tag);
		final EditText editText = (EditText) view.findViewById(R.id.editText);
		// "-1.0" is treated as no value, so the user sees an empty field and the hint instead of
		// that number.
		if (TextUtils.isEmpty(context) || "-1.0".equals(context)) {
			editText.setText("");
		} else {
			editText.setText(context);
		}
		editText.setHint(hint);
		// Caps the typed length: 5 characters for height (for example "175.5") and 4 for weight
		// (for example "62.5").
		if (type == EditFormAct.TYPE_INPUT_HEIGHT)
			editText.setFilters(new InputFilter[] { new LengthFilter(5) });
		else if(type == EditFormAct.TYPE_INPUT_WEIGHT)
			editText.setFilters(new InputFilter[] { new LengthFilter(4) });
		if (inputType > 0) {
			editText.setInputType(inputType);
		}
		editText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Every edit is copied into the matching UserInfo field at once. Because of this, save
			// needs no separate read of the EditText.
			public void afterTextChanged(Editable s) {
				if (type == EditFormAct.TYPE_INPUT_NAME)
					patientInfor.setRealName(s.toString());
				else if (type == EditFormAct.TYPE_INPUT_HEIGHT)
					{System.out.println(s.toString()+"hight");
					patientInfor.setHeight(s.toString());
					}
				else if (type == EditFormAct.TYPE_INPUT_WEIGHT)
					{System.out.println(s.toString()+"weight");
					patientInfor.setWeight(s.toString());
					}
			}
		});

	}

	/**
	 * 显示出生日期
	 * 
	 * @param tag
	 *            标题
	 * @param inputType
	 *            输入类型，0 表示不设置
	 * @param context
	 *            现有日期（yyyyMMdd）
	 */
	public void showTextView(String tag, int inputType, String context) {
		// Uses a second stub holding a plain TextView. The stored value is in yyyyMMdd form and is
		// shown as yyyy-MM-dd, for example "19900315" becomes "1990-03-15".
		ViewStub editStub = (ViewStub) findViewById(R.id.textStub);
		View view = editStub.inflate();
		TextView itemTag = (TextView) view.findViewById(R.id.itemTag);
		itemTag.setText(tag);
		final TextView editText = (TextView) view.findViewById(R.id.text1);
		if (TextUtils.isEmpty(context)) {
			editText.setText("");
		} else {
			editText.setText(FormatUtils.formatDate("yyyyMMdd", "yyyy-MM-dd",
					context));
		}

		editText.setHint("请选择" + tag);
		if (inputType > 0) {
			editText.setInputType(inputType);
		}
		// The calendar starts at the stored birthday, so the picker first opens on that date
		// rather than on today.
		Date date = FormatUtils.parse("yyyyMMdd", context);
		calendar = Calendar.getInstance();
		calendar.setTime(date);

		editText.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (type == EditFormAct.TYPE_INPUT_BIRTHDAY) {
					dialog = new DatePickerDialog(EditFormAct.this,
							new OnDateSetListener() {

								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									// DatePicker months run from 0, the same as Calendar.MONTH, so
									// monthOfYear is stored without shifting. The birthday is
									// saved as yyyyMMdd to match what init reads, while the view
									// shows yyyy-MM-dd.
									calendar.set(Calendar.YEAR, year);
									calendar.set(Calendar.MONTH, monthOfYear);
									calendar.set(Calendar.DAY_OF_MONTH,
											dayOfMonth);
									SimpleDateFormat sdf = new SimpleDateFormat(
											"yyyyMMdd");
									String time = sdf.format(calendar.getTime());
									patientInfor.setBirthday(time);
									editText.setText(FormatUtils.formatDate(
											"yyyy-MM-dd", calendar.getTime()));
								}
							}, calendar.get(Calendar.YEAR), calendar
									.get(Calendar.MONTH), calendar
									.get(Calendar.DAY_OF_MONTH));
					dialog.show();
				}
			}
		});

	}

	/**
	 * 生成单选按钮组
	 * 
	 * @param tag
	 *            标题
	 * @param strRadios
	 *            选项，格式为 "值;显示文字"
	 * @return 单选按钮组
	 */
	public RadioGroup createRadioGroup(String tag, String[] strRadios) {
		RadioGroup rg = new RadioGroup(this);
		rg.setPadding(px2dp(10), px2dp(10), px2dp(10), px2dp(10));
		rg.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		rg.setOrientation(RadioGroup.VERTICAL);
		rg.setTag(tag);

		TextView itemTag = new TextView(this);
		itemTag.setLayoutParams(new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.WRAP_CONTENT));
		itemTag.setText(tag);
		itemTag.setTextColor(getResources().getColor(R.color.black));
		itemTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		rg.addView(itemTag, 0);
		// An entry with no ';' uses the whole string both as the tag and as the label.
		String vTag = null;
		int index = 1;
		int idx = 0;
		for (String str : strRadios) {
			idx = str.indexOf(';');
			vTag = str;
			if (idx != -1) {
				vTag = str.substring(0, idx);
				str = str.substring(idx + 1, str.length());
			}
			RadioButton rb = createRadioButton(vTag, str, index);
			// index starts at 1, so the title keeps child position 0, and each button's id equals
			// its child position.
			rg.addView(rb, index++);
		}
		return rg;
	}

	/**
	 * The tag carries the stored value, used for preselection, and id is the position that the
	 * checked listeners turn back into an array index.
	 */
	public RadioButton createRadioButton(String tag, String str, int id) {
		RadioButton rb = new RadioButton(this);
		rb.setBackgroundResource(R.drawable.bg_border_white_shape);
		rb.setTag(tag);
		rb.setId(id);
		rb.setLayoutParams(new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.WRAP_CONTENT));
		rb.setPadding(px2dp(10), px2dp(40), px2dp(10), px2dp(40));
		rb.setText(str);
		rb.setTextColor(getResources().getColor(R.color.black));
		rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		return rb;
	}

	// 像素转简单像素
	public int px2dp(float pxVal) {
		// Divides by the screen density: with a density of 2.0, 10 becomes 5, and the int cast
		// truncates any fraction.
		float scale = this.getResources().getDisplayMetrics().density;
		return (int) (pxVal / scale);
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
			// Sends every profile field, not just the one edited. Fields the form did not touch go
			// out with the values that came in the intent.
			HashMap<String, Object> params = new HashMap<String, Object>();

			params.put("userNo", Configs.getMemberNo());
			params.put("realName", patientInfor.getRealName());
			params.put("sex", patientInfor.getSex());
			params.put("age", patientInfor.getAge());
			params.put("height", patientInfor.getHeight());
			params.put("weight", patientInfor.getWeight());
			params.put("birthday", patientInfor.getBirthday());
			params.put("married", patientInfor.getMarried());
			// The reply reaches handle later; until then the activity stays open.
			what = Task.create().setRes(R.array.req_C017).putAll(params)
					.start();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
