/*
 * Shows the order confirmation screen for the goods passed in the Intent under "value", lets the
 * user change each line's quantity, pick a delivery address and apply a coupon code, then creates
 * and pays the order. initMoney recomputes the total and item count after every quantity change. A
 * coupon returned from GetPreferentialAct sets couponNo, discountAmount and newMoney, and from
 * then on quantity edits are refused. Once the order number arrives in toNext(String), the pay
 * presenter starts. Both pay outcomes, toNext() and tofaile(), open OrderAct and close this
 * screen.
 */
package com.user.activity.service.shop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.AddressBean;
import com.bean.GoodsBean;
import com.bean.OrderBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.BaseP;
import com.telbelix.service.shop.AddressP;
import com.telbelix.service.shop.CreateOrderP;
import com.telbelix.service.shop.PayP;
import com.user.Configs;
import com.ralvoro.BaseAct;
import com.ralvoro.FormatUtils;
import com.ralvoro.XAdapter;
import com.ralvoro.XApp;
import com.ralvoro.adapter.Adapters;
import com.ralvoro.net.Task;

import java.util.ArrayList;

@ContentView(R.layout.act_create_order)
public class CreateOrderAct extends BaseAct implements Adapters.Click, Adapters.CheckedChanged, AddressP.AddressV,
	CreateOrderP.CreateOrderV, PayP.PayV, View.OnFocusChangeListener {
	@ViewInject(R.id.amount)
	TextView aTextView;

	@ViewInject(R.id.allcount)
	TextView allcount;
	private XAdapter<GoodsBean> adapter;
	@ViewInject(android.R.id.list)
	ListView list;
	private GoodsBean value;

	OrderBean orderBean = new OrderBean();

	boolean flag;

	@ViewInject(R.id.address)
	TextView address;

	@ViewInject(R.id.username)
	TextView username;

	@ViewInject(R.id.userphone)
	TextView phone;

	@ViewInject(R.id.youhuimoney)
	TextView youhuimoney;

	@ViewInject(R.id.remarks)
	EditText remarks;

	String getyouhui;
	double newMoney;
	private BaseP<CreateOrderP.CreateOrderV> mCreateOrderP;

	private BaseP<AddressP.AddressV> mGetaddressP;

	AddressBean addressBean;

	PayP payPresenter;

	@Override
	protected void init() {
		setTitle("确认订单");
		// The pay presenter is kept so it can be started later in toNext(String), once an order
		// number exists.
		payPresenter = (PayP) new PayP().init(CreateOrderAct.this);
		mGetaddressP = new AddressP().init(CreateOrderAct.this);
		// The address request starts at once, and its list arrives in initValue(ArrayList).
		mGetaddressP.start();
		mCreateOrderP = new CreateOrderP().init(CreateOrderAct.this);
		flag = this.getIntent().getBooleanExtra("flag", false);
		// getExtras() must be non-null, and "value" must hold an ArrayList of GoodsBean;
		// GoodsDetailAct sends a one-item list.
		ArrayList<GoodsBean> value = (ArrayList<GoodsBean>) this.getIntent()
				.getExtras().getSerializable("value");
		Adapters adapters = Adapters.loadAdapter(this, R.xml.order_shop);
		// Taps on these row views arrive in doit(int, Object), with the row's GoodsBean as obj.
		adapters.setClick(this).addClickViewId(R.id.jiajia)
				.addClickViewId(R.id.jianjian).addClickViewId(R.id.delete).addClickViewId(R.id.edit);
		adapter = new XAdapter<GoodsBean>(this, R.layout.order_shop_item,
				adapters);
		adapter.addAll(value);
		list.setAdapter(adapter);
		remarks.setOnFocusChangeListener(this);
		// The totals are filled from the incoming quantities before the user touches anything.
		initMoney();
	}


	@Override
	public void doit(int id, Object obj) {
		// newMoney was computed from the total at the moment the coupon was applied, so changing
		// quantities afterwards would leave the discounted amount out of step with the goods.
		if (!TextUtils.isEmpty(couponNo)) {
			XApp.showToast(R.string.toast_pay_no_edit);
			return;
		}

		value = (GoodsBean) obj;
		if (id == R.id.jiajia) {
			// Each line's quantity stays within 1..10: at 10 the plus button only shows a toast,
			// and at 1 the minus button does the same.
			if (value.getProductNum() >= 10) {
				XApp.showToast(R.string.toast_pay_more);
			} else {
				value.productNum++;
				adapter.notifyDataSetChanged();
			}
		} else if (id == R.id.jianjian) {
			if (value.getProductNum() <= 1) {
				XApp.showToast(R.string.toast_pay_small);
			} else {
				value.productNum--;
				adapter.notifyDataSetChanged();
			}
		} else if (id == R.id.delete) {
			// Delete and edit only toggle the row's isShow state; the item stays in the adapter,
			// in the totals and in getValueBean.
			value.isShow = true;
			adapter.notifyDataSetChanged();
		} else if (id == R.id.edit) {
			value.isShow = false;
			adapter.notifyDataSetChanged();
		}
		initMoney();
	}

	@Override
	public void doit(int id, Object obj, boolean checked) {

	}

	@OnClick({ R.id.add, R.id.buy, R.id.username, R.id.youhuimoney})
	public void onClick(View v) {
		if (v.getId() == R.id.add) {
			this.finish();
		} else if (v.getId() == R.id.buy) {
			mCreateOrderP.start();
		} else if (v.getId() == R.id.youhuimoney) {
			Intent intent = new Intent(CreateOrderAct.this,
					GetPreferentialAct.class);
			intent.putExtra("value", couponNo);
			// The current total goes to the coupon screen under "flag", where it is read back as
			// getAmount().
			intent.putExtra("flag", FormatUtils.formatDouble("##.##", money));
			// Request code 200 means address and 201 means coupon; onActivityResult tells the
			// results apart by these codes.
			startActivityForResult(intent, 201);
		} else {
			// The only other id in the click list is username, so tapping the contact name opens
			// the address manager, with "flag" true.
			Intent intent = new Intent(CreateOrderAct.this, AddressManagerAct.class);
			intent.putExtra("flag", true);
			startActivityForResult(intent, 200);
		}
	}

	public void flushAddress() {

		if (addressBean != null) {
			username.setText(addressBean.getUserName());
			phone.setText(addressBean.getPhone());
			address.setText(addressBean.getAddress());
		}
	}

	@Override
	public void initValue(ArrayList<AddressBean> arrayList) {
		int i = arrayList.size();
		// Scans from the last entry backwards and takes the first whose default flag is "1".
		while (--i >= 0) {
			if ("1".equals(arrayList.get(i).getDefaultFlag())) {
				this.addressBean = arrayList.get(i);
				break;
			}
		}
		// With no default, the first address is used; an empty list leaves addressBean as it was,
		// null on first load.
		if (addressBean == null && !arrayList.isEmpty())
			this.addressBean = arrayList.get(0);
		flushAddress();
	}

	@Override
	public ArrayList<CreateOrderP.Bean> getValueBean() {
		ArrayList<CreateOrderP.Bean> lists = new ArrayList<>();
		// Builds one request bean per adapter row in display order, with the quantity sent as a
		// string.
		for (int i = 0; i < adapter.getCount(); i++) {
			CreateOrderP.Bean bean = new CreateOrderP.Bean();
			GoodsBean value = adapter.getItem(i);
			bean.price = value.productPrice;
			bean.productId = value.productId;
			bean.productNum = String.valueOf(value.productNum);
			lists.add(bean);
		}
		return lists;
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 200 && resultCode == RESULT_OK) {
			addressBean = (AddressBean) data.getSerializableExtra("value");
			flushAddress();
		} else if (requestCode == 201 && resultCode == RESULT_OK) {
			// GetPreferentialAct returns the discount under "value" and the coupon code under
			// "flag". For example, a total of 100 with a discount of "15.5" gives newMoney 84.5,
			// shown as "￥84.5"; an unparseable discount counts as 0.
			discountAmount = data.getStringExtra("value");
			couponNo = data.getStringExtra("flag");
			double discountAmountD = FormatUtils.toDouble(discountAmount, 0.0);
			newMoney = money - discountAmountD;
			String ss = FormatUtils.formatDouble("##.##", newMoney);
			orderBean.setAmount(ss);
			aTextView.setText("￥" + ss);
			youhuimoney.setText("￥" + FormatUtils.formatDouble("##.##", discountAmountD));
			youhuimoney.setTextColor(getResources().getColor(R.color.red));

		}
	}

	@Override
	public AddressBean getAddress() {
		return addressBean;
	}

	private double money;

	/**
	 * Sums quantity times price over all rows, and a price that cannot be parsed counts as 0. For
	 * example, rows of 2 × 12.5 and 1 × 5 give money 30 and a count of 3.
	 */
	private void initMoney() {
		money = 0;
		int all = 0;
		int i = adapter.getCount();
		while (--i >= 0) {
			GoodsBean value = adapter.getItem(i);
			money += value.getProductNum()
					* FormatUtils.toDouble(value.getProductPrice(), 0);
			all += value.getProductNum();
		}
		aTextView.setText("￥" + FormatUtils.formatDouble("##.##", money));
		allcount.setText(getString(R.string.text_pay_count, all));
	}

	@Override
	public void toNext(String orderNo) {
		// The amount follows getAccount, so it includes the coupon discount when a code is set.
		orderBean.setAmount(getAccount());
		orderBean.setOrderNo(orderNo);
		setResult(RESULT_OK);
		int i = adapter.getCount();
		while (--i >= 0) {
			// Sends one request per product, with the user number and product id; each is started
			// without waiting for a result.
			Task.create().setRes(R.array.req_C109, Configs.getUserNo(), adapter.getItem(i).productId).start();
		}

		payPresenter.start();
		// The bottom bar is hidden so the order cannot be placed a second time from this screen.
		this.findViewById(R.id.bottom).setVisibility(View.GONE);
	}

	@Override
	public String getAccount() {
		// An empty coupon code selects the plain total; otherwise the discounted newMoney is used.
		if (TextUtils.isEmpty(couponNo)) {
			return FormatUtils.formatDouble("##.##", money);
		} else {
			return FormatUtils.formatDouble("##.##", newMoney);
		}
	}

	@Override
	public OrderBean getValue() {
		return orderBean;
	}

	@Override
	public void end() {

	}

	@Override
	public void toNext() {
		// A successful payment leads to the order list, and this screen closes.
		startActivity(new Intent(CreateOrderAct.this, OrderAct.class));
		finish();
	}

	@Override
	public Activity getAct() {
		return CreateOrderAct.this;
	}

	@Override
	public void tofaile() {
		// A failed payment also leads to the order list, where the unpaid order can be found.
		startActivity(new Intent(CreateOrderAct.this, OrderAct.class));
		finish();
	}

	@Override
	public String getComment() {
		return remarks.getText().toString();
	}

	@Override
	public String getCouponNo() {
		return couponNo;
	}

	private String couponNo;

	@Override
	public String getDiscountAmount() {
		return discountAmount;
	}

	private String discountAmount;

	@Override
	public void onFocusChange(View arg0, boolean arg1) {
		// The first time the field gains focus the remarks are cleared. After that the listener is
		// removed, so text the user typed is kept when the field is focused again.
		if (arg1) {
			remarks.setText("");
			remarks.setOnFocusChangeListener(null);
		}
	}
}
