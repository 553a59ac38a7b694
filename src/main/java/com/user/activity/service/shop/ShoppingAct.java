/*
 * Shows the cart as a list and keeps it in step with the server. Every row action (jiajia,
 * jianjian, delete), every edit callback and every return from CreateOrderAct ends in a new fetch
 * through mShoppCarP, whose result arrives in initValue and replaces the whole list. A row writes
 * its product id into the shared productId field before it starts an edit presenter, and that
 * presenter reads the id back through productId(). Each bean's isCheck holds the row's tick.
 * checkOut gathers the ticked beans and hands them to CreateOrderAct.
 */
package com.user.activity.service.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bean.GoodsBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.XAdapter;
import com.ralvoro.XApp;
import com.telbelix.service.shop.EditShoppingP;
import com.telbelix.service.shop.GetEmptyShopP;
import com.telbelix.service.shop.ShoppCarP;
import com.user.BaseListAct;

import java.util.ArrayList;

/**
 * The shopping cart (C107): one more or one less of a product (C108 type 1 / 2), take it out
 * (C109), and check out the chosen ones.
 */
@ContentView(R.layout.act_shoppcar)
public class ShoppingAct extends BaseListAct implements ShoppCarP.ShoppCarV, EditShoppingP.EditShoppingV,
		GetEmptyShopP.GetEmptyShopV, XAdapter.XFactory<GoodsBean> {
	XAdapter<GoodsBean> adapter;
	ShoppCarP mShoppCarP;
	/**
	 * Same presenter class twice, told apart only by the type given to the constructor: 1 for
	 * jiajia taps, 2 for jianjian taps.
	 */
	EditShoppingP mAddP, mLessP;
	GetEmptyShopP mEmptyP;
	/**
	 * Id of the most recently tapped row; it holds one product at a time, so it must be set before
	 * each presenter start.
	 */
	String productId;

	@Override
	protected void init() {
		super.init();
		setTitle(R.string.title_shopping);
		adapter = new XAdapter<>(this, R.layout.shopp_item, this);
		setAdapter(adapter);
		mShoppCarP = (ShoppCarP) new ShoppCarP().init(this);
		mAddP = (EditShoppingP) new EditShoppingP(1).init(this);
		mLessP = (EditShoppingP) new EditShoppingP(2).init(this);
		mEmptyP = (GetEmptyShopP) new GetEmptyShopP().init(this);
		mShoppCarP.start();
	}

	@Override
	public void onRefresh() {
		mShoppCarP.start();
	}

	@Override
	public void initValue(ArrayList<GoodsBean> goods) {
		// Clearing first makes a reload replace the rows instead of appending a second copy of
		// them.
		adapter.clear();
		adapter.addAll(goods);
		adapter.notifyDataSetChanged();
	}

	@Override
	public XAdapter.XHolder<GoodsBean> getTag(View row) {
		return new XAdapter.XHolder<GoodsBean>() {
			@ViewInject(R.id.check)
			CheckBox check;
			@ViewInject(R.id.shop_name)
			TextView name;
			@ViewInject(R.id.price)
			TextView price;
			@ViewInject(R.id.count)
			TextView count;
			// The bean last bound by init, so a click acts on the product the row shows now.
			GoodsBean bean;

			@Override
			public void init(GoodsBean t, int position) {
				bean = t;
				name.setText(t.getProductName());
				price.setText("￥" + t.getProductPrice());
				count.setText(String.valueOf(t.getProductNum()));
				check.setChecked(t.isCheck);
			}

			@OnClick({R.id.check, R.id.jiajia, R.id.jianjian, R.id.delete})
			public void onClick(View v) {
				// Set for every button before any start below, so productId() answers with this
				// row's id.
				productId = bean.productId;
				// At a count of 1 a jianjian tap matches no branch and does nothing; at 2 it
				// starts mLessP.
				if (v.getId() == R.id.check)
					bean.isCheck = check.isChecked();
				else if (v.getId() == R.id.jiajia)
					mAddP.start();
				else if (v.getId() == R.id.jianjian && bean.getProductNum() > 1)
					mLessP.start();
				else if (v.getId() == R.id.delete)
					mEmptyP.start();
			}
		};
	}

	@Override
	public String productId() {
		return productId;
	}

	@Override
	public void editOk(int type) {
		mShoppCarP.start();
	}

	@Override
	public void flush() {
		mShoppCarP.start();
	}

	@OnClick(R.id.jiesuan)
	public void checkOut(View v) {
		// Collects the ticked beans in list order; with none ticked it only shows a toast and
		// opens nothing.
		ArrayList<GoodsBean> chosen = new ArrayList<GoodsBean>();
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i).isCheck)
				chosen.add(adapter.getItem(i));
		if (chosen.isEmpty()) {
			XApp.showToast(R.string.toast_pay_no_select_shop);
			return;
		}
		Intent intent = new Intent(this, CreateOrderAct.class);
		intent.putExtra("value", chosen);
		intent.putExtra("flag", true);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads on every return, whatever the request or result code.
		mShoppCarP.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
