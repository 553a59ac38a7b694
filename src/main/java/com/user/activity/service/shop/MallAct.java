package com.user.activity.service.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bean.GoodsBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.ralvoro.XAdapter;
import com.ralvoro.adapter.Adapters;
import com.telbelix.BaseP;
import com.telbelix.service.shop.GetGoodsP;
import com.user.BaseListAct;

import java.util.ArrayList;

/**
 * The shop's goods (C100); one opens its detail.
 */
@ContentView(R.layout.act_list)
public class MallAct extends BaseListAct implements GetGoodsP.GetGoodsV {
	XAdapter<GoodsBean> adapter;
	BaseP<GetGoodsP.GetGoodsV> mGetGoodsP;

	@Override
	protected void init() {
		super.init();
		if (mTitle == null)
			setTitle("健康商城");
		adapter = new XAdapter<>(this, R.layout.item_goods, Adapters.<GoodsBean>loadAdapter(this, R.xml.goods));
		setAdapter(adapter);
		mGetGoodsP = new GetGoodsP().init(this);
		mGetGoodsP.start();
	}

	@Override
	public void onRefresh() {
		mGetGoodsP.start();
	}

	@Override
	public void initValue(ArrayList<GoodsBean> list) {
		adapter.clear();
		adapter.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, GoodsDetailAct.class);
		intent.putExtra("value", adapter.getItem(position));
		startActivity(intent);
	}
}
