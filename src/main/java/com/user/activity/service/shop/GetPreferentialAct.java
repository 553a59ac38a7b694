/*
 * Collects a coupon code for an order amount received in the Intent's "flag" extra, prefilling any
 * code already applied from "value". The save menu item starts the presenter, which has getAmount
 * and getCouponNo available through the view interface. toNext returns the discount under "value"
 * and the typed code under "flag" with RESULT_OK, the keys CreateOrderAct reads.
 */
package com.user.activity.service.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.bean.PreferentialBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telbelix.BaseP;
import com.telbelix.service.shop.GetPreferentialP;
import com.ralvoro.BaseAct;

@ContentView(R.layout.act_getpreferential)
public class GetPreferentialAct extends BaseAct implements GetPreferentialP.GetPreferentialV {
	BaseP<GetPreferentialP.GetPreferentialV> getPreferentialp;
	String amount;
	String value;
	@ViewInject(R.id.youhuimoney)
	EditText youhuimoney;

	@Override
	protected void init() {
		setTitle("优惠码");
		getPreferentialp = new GetPreferentialP().init(this);
		this.amount = this.getIntent().getStringExtra("flag");
		this.value = this.getIntent().getStringExtra("value");
		// Prefills the code already in use, so reopening the screen shows it again.
		if (!TextUtils.isEmpty(value))
			youhuimoney.setText(value);
	}

	@Override
	public String getAmount() {
		return amount;
	}

	@Override
	public String getCouponNo() {
		// Reads the field live, so the code checked is whatever is typed when save is pressed.
		return youhuimoney.getText().toString();
	}

	@Override
	public void toNext(PreferentialBean bean) {
		Intent intent = new Intent();
		intent.putExtra("value", bean.getDiscountAmount());
		// The code is read from the field again when the result is returned, matching what
		// getCouponNo supplied.
		intent.putExtra("flag", youhuimoney.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the save item starts the check; other items fall through to the default handling.
		if (item.getItemId() == R.id.action_save) {
			getPreferentialp.start();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
