package com.user.activity.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bean.News;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.ralvoro.XAdapter;
import com.ralvoro.adapter.Adapters;
import com.telbelix.BaseP;
import com.telbelix.news.MyCollectionP;
import com.user.BaseListAct;

import java.util.ArrayList;

/**
 * The news the user collected (C163); one opens its detail.
 */
@ContentView(R.layout.act_list)
public class MyCollectionAct extends BaseListAct implements MyCollectionP.MyCollectionV {
	XAdapter<News> adapter;
	BaseP<MyCollectionP.MyCollectionV> mMyCollectionP;

	@Override
	protected void init() {
		super.init();
		setTitle("我的收藏");
		adapter = new XAdapter<>(this, R.layout.item_news, Adapters.<News>loadAdapter(this, R.xml.news));
		setAdapter(adapter);
		mMyCollectionP = new MyCollectionP().init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMyCollectionP.start();
	}

	@Override
	public void onRefresh() {
		mMyCollectionP.start();
	}

	@Override
	public void initValue(ArrayList<News> news) {
		adapter.clear();
		adapter.addAll(news);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, NewsDetailAct.class);
		intent.putExtra("value", adapter.getItem(position));
		startActivity(intent);
	}
}
