/*
 * Asks whether the user drinks and, if so, the amount, frequency and type. The rbs[0] listener
 * calls checkFalse, which enables or greys out the detail rows and always clears their text.
 * Frequency and type are picked in single-choice dialogs whose listeners write the label on screen
 * and a code to fxpg0 at once. isDrink and dailyDrinkAmt are written only in checked().
 */
package com.user.activity.service.risk4;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.XApp;

@ContentView(R.layout.act_select7)
public class Select9Act extends SelectBaseAct implements CompoundButton.OnCheckedChangeListener {

	@ViewInject({R.id.radio0, R.id.radio1})
	RadioButton[] rbs = new RadioButton[2];
	@ViewInject(R.id.drink_count)
	EditText drink_count;
	@ViewInject(R.id.drink_fre)
	TextView drink_fre;
	@ViewInject(R.id.drink_type)
	TextView drink_type;
	@ViewInject(R.id.first)
	TextView first;
	@ViewInject(R.id.second)
	TextView second;
	@ViewInject(R.id.third)
	TextView third;
	@ViewInject(R.id.count)
	TextView count;

	@ViewInject(R.id.textView)
	LinearLayout textView;
	@ViewInject(R.id.textView1)
	LinearLayout textView1;
	@ViewInject(R.id.textView2)
	LinearLayout textView2;

	private ListView areaListView;
	/**
	 * Both dialog listeners start at index 1, so each dialog first opens with its second entry
	 * marked. After a pick, the stored index is the one preselected next time.
	 */
	private RadioOnClick OnClick = new RadioOnClick(1);
	private RadioOnClick1 OnClick1 = new RadioOnClick1(1);
	/**
	 * drinkType and drinkTypeId are parallel arrays: index i of one gives the code for the label
	 * at i of the other, e.g. index 3 is "啤酒" with code "2". Both arrays must keep the same length
	 * and order.
	 */
	private String[] drinkType = {"白酒", "白酒≥42度", "白酒<42度", "啤酒", "红酒", "黄酒", "其他",};
	private String[] drinkTypeId = {"1", "11", "12", "2", "3", "4", "9",};

	/**
	 * Frequency uses the same pairing, e.g. index 4, "5天/周-6天/周", maps to code "31".
	 */
	private String[] drinkFreq = {"偶尔", "1天/月-3天/月", "少于1天/月", "经常", "5天/周-6天/周", "3天/周-4天/周", "1天/周-2天/周", "每天"};
	private String[] drinkFreqId = {"2", "21", "22", "3", "31", "32", "33", "4"};

	@Override
	protected void init() {
		super.init();
		String isDrink = fxpg0.isDrink;
		// checkFalse empties the amount, frequency and type text. After init the frequency and
		// type fields are blank; the amount is put back when isDrink is "1". alcoholType and
		// drinkFreqCode stay in fxpg0.
		checkFalse(false);
		if("1".equals(isDrink))
		{
			// The rows are enabled before the amount is restored, because checkFalse(true) also
			// clears drink_count.
			checkFalse(true);
			rbs[0].setChecked(true);
			drink_count.setText(fxpg0.dailyDrinkAmt);
			first.setTextColor(getResources().getColor(R.color.black));
			second.setTextColor(getResources().getColor(R.color.black));
			third.setTextColor(getResources().getColor(R.color.black));
			count.setTextColor(getResources().getColor(R.color.black));
		}else if("0".equals(isDrink))
		{
			checkFalse(false);
			rbs[1].setChecked(true);
			first.setTextColor(getResources().getColor(R.color.gray));
			second.setTextColor(getResources().getColor(R.color.gray));
			third.setTextColor(getResources().getColor(R.color.gray));
			count.setTextColor(getResources().getColor(R.color.gray));
		}
		// The listener is added after the stored answer is restored, so setting the radio above
		// does not run checkFalse and wipe the restored amount.
		rbs[0].setOnCheckedChangeListener(this);
	}

	@Override
	public boolean checked() {
		// Only the yes/no choice is required; amount, frequency and type are not checked. When "0"
		// is selected the disabled amount field has been emptied, so dailyDrinkAmt becomes "".
		if (rbs[0].isChecked()) {
			fxpg0.isDrink = "1";
		} else if (rbs[1].isChecked()) {
			fxpg0.isDrink = "0";
		}else {
			XApp.showToast("请选择是否饮酒");
			return false;
		}
		fxpg0.dailyDrinkAmt = drink_count.getText().toString();
		return true;
	}

	/**
	 * When b is true, the three rows and the amount field become usable with black labels. When b
	 * is false, the labels are greyed and the rows disabled.
	 */
	public void checkFalse(boolean b) {
		if (b) {
			first.setTextColor(getResources().getColor(R.color.black));
			second.setTextColor(getResources().getColor(R.color.black));
			third.setTextColor(getResources().getColor(R.color.black));
			count.setTextColor(getResources().getColor(R.color.black));
		} else {
			first.setTextColor(getResources().getColor(R.color.gray));
			second.setTextColor(getResources().getColor(R.color.gray));
			third.setTextColor(getResources().getColor(R.color.gray));
			count.setTextColor(getResources().getColor(R.color.gray));
		}
		textView.setFocusable(b);
		textView.setEnabled(b);
		textView.setClickable(b);
		textView1.setFocusable(b);
		textView1.setEnabled(b);
		textView1.setClickable(b);
		textView2.setFocusable(b);
		textView2.setEnabled(b);
		textView2.setClickable(b);
		drink_count.setFocusable(b);
		drink_count.setEnabled(b);
		drink_count.setClickable(b);

		drink_count.setFocusableInTouchMode(b);

		drink_count.setText("");
		drink_fre.setText("");
		drink_type.setText("");
	}

	/**
	 * The xUtils annotation binds this only to textView and textView1. Each tap builds a new
	 * dialog that preselects the listener's last index.
	 */
	@OnClick({R.id.textView, R.id.textView1})
	public void alertDialog(View v) {
		switch (v.getId()) {
			case R.id.textView:
				//显示出选择饮酒类型

				AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择饮酒类型")
						.setSingleChoiceItems(drinkType, OnClick.getIndex(), OnClick).create();
				areaListView = dialog.getListView();
				dialog.show();
				break;
			case R.id.textView1:
				//选择饮酒频率
				AlertDialog dialog1 = new AlertDialog.Builder(this).setTitle("选择饮酒频率")
						.setSingleChoiceItems(drinkFreq, OnClick1.getIndex(), OnClick1).create();
				areaListView = dialog1.getListView();
				dialog1.show();
				break;
		}
	}

	@Override
	public int getIndex()
	{
		return 9;
	}

	@Override
	public String getTip()
	{
		return "是否饮酒";
	}

	class RadioOnClick implements DialogInterface.OnClickListener {
		private int index;

		public RadioOnClick(int index) {
			this.index = index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			// whichButton is the tapped item's position, and the same index picks both label and
			// code, e.g. 0 gives "白酒" and "1".
			setIndex(whichButton);
			drink_type.setText(drinkType[index]);
			fxpg0.alcoholType = drinkTypeId[index];
			dialog.dismiss();
		}
	}

	class RadioOnClick1 implements DialogInterface.OnClickListener {
		private int index;

		public RadioOnClick1(int index) {
			this.index = index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			setIndex(whichButton);
			drink_fre.setText(drinkFreq[index]);
			fxpg0.drinkFreqCode = drinkFreqId[index];
			dialog.dismiss();
		}
	}

	/**
	 * Fires on every state change of rbs[0]. It reads the current radios rather than b, and does
	 * nothing if neither is checked.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean b) {

		if(rbs[0].isChecked())
		{
			checkFalse(true);
		}else if(rbs[1].isChecked())
		{
			checkFalse(false);
		}


	}
}
