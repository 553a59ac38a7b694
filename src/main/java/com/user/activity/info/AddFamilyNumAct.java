/*
 * Form for adding a family phone number. The save menu item starts the presenter, which reads the
 * fields through the getters: name, phone, relation, combined landline and priority. On success
 * the presenter calls toNext, which returns result code 2 to the caller and closes the form. The
 * relation and priority values come from XTextView.getValue rather than from the displayed text.
 */
package com.user.activity.info;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.BaseP;
import com.telbelix.info.AddFamilyNumP;
import com.ralvoro.BaseAct;
import com.ralvoro.widget.XTextView;

/**
 * 更多号码
 * 
 * 
 */
@ContentView(R.layout.act_add_familynum)
public class AddFamilyNumAct extends BaseAct implements AddFamilyNumP.AddFamilyNumV {

	BaseP<AddFamilyNumP.AddFamilyNumV> addfamilyNumP;

	@ViewInject(R.id.fam_name)
	TextView fam_name;
	@ViewInject(R.id.family_phone)
	TextView family_phone;
	@ViewInject(R.id.guding_quhao)
	TextView guding_quhao;
	@ViewInject(R.id.guding_phone)
	TextView guding_phone;

	@ViewInject(R.id.fam_relation)
	XTextView fam_relation;
	@ViewInject(R.id.youxian)
	XTextView youxian;

	String name, relationship, mobile;

	@Override
	protected void init() {
		setTitle(R.string.title_add_phone);
		addfamilyNumP = new AddFamilyNumP().init(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_save, menu);
		// Returning true makes the inflated save item appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			addfamilyNumP.start();
		}
		// Falls through to the superclass for every item, including save, so base handling such as
		// the home button still runs.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public String getName() {
		return fam_name.getText().toString();
	}
	@Override
	public String getPhone() {
		return family_phone.getText().toString();
	}

	@Override
	public String getRelation() {
		return fam_relation.getValue();
	}

	@Override
	public void toNext() {
		Intent intent = new Intent();
		// The intent carries no extras; only result code 2 tells the caller that a number was
		// saved.
		setResult(2, intent);
		finish();
	}

	@Override
	public String getMobile() {
		// Joins area code and number with no separator. For example, "010" and "12345678" give
		// "01012345678", and two empty fields give an empty string.
		return guding_quhao.getText().toString()+guding_phone.getText().toString();
	}

	@Override
	public String getPriority() {
		return youxian.getValue();
	}
}
