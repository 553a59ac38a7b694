package com.user.activity.news;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bean.InterestBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.XAdapter;
import com.telbelix.BaseP;
import com.telbelix.news.GetMyInterestP;
import com.telbelix.news.SubscribeP;
import com.telbelix.news.UnsubscribeP;
import com.user.BaseListAct;

import java.util.ArrayList;

/**
 * The news topics (C150), each subscribed (C151) or unsubscribed (C152) by its box.
 */
@ContentView(R.layout.act_list)
public class MyInterestAct extends BaseListAct implements GetMyInterestP.GetMyInterestV, SubscribeP.SubscribeV,
		UnsubscribeP.UnsubscribeV, XAdapter.XFactory<InterestBean> {
	XAdapter<InterestBean> adapter;
	BaseP<GetMyInterestP.GetMyInterestV> mGetMyInterestP;
	BaseP<SubscribeP.SubscribeV> mSubscribeP;
	BaseP<UnsubscribeP.UnsubscribeV> mUnsubscribeP;
	InterestBean selected;

	@Override
	protected void init() {
		super.init();
		setTitle("我的兴趣");
		adapter = new XAdapter<>(this, R.layout.my_interest_item, this);
		setAdapter(adapter);
		mGetMyInterestP = new GetMyInterestP().init(this);
		mSubscribeP = new SubscribeP().init(this);
		mUnsubscribeP = new UnsubscribeP().init(this);
		mGetMyInterestP.start();
	}

	@Override
	public void onRefresh() {
		mGetMyInterestP.start();
	}

	@Override
	public void initValue(ArrayList<InterestBean> news) {
		adapter.clear();
		adapter.addAll(news);
		adapter.notifyDataSetChanged();
	}

	@Override
	public XAdapter.XHolder<InterestBean> getTag(View row) {
		return new XAdapter.XHolder<InterestBean>() {
			@ViewInject(R.id.check)
			CheckBox check;

			@Override
			public void init(final InterestBean t, int position) {
				check.setOnCheckedChangeListener(null);
				check.setText(t.categoryName);
				check.setChecked(t.rid != null && !t.rid.isEmpty());
				check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						selected = t;
						if (isChecked)
							mSubscribeP.start();
						else
							mUnsubscribeP.start();
					}
				});
			}
		};
	}

	@Override
	public String categoryId() {
		return selected.categoryId;
	}

	@Override
	public String getRid() {
		return selected.rid;
	}

	@Override
	public void flush() {
		mGetMyInterestP.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
