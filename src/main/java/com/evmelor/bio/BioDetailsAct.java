/*
 * Shows the details of one biochemistry check as a pull-to-refresh list of strings. init reads the
 * BioBean passed under extra "T" and calls update, which starts request C046 with its check id and
 * records the returned id in what. handle matches replies against that id and replaces the list
 * contents, and each pull calls update again.
 */
package com.evmelor.bio;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.BioBean;
import com.bean.BioDetailsBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evmelor.BaseAct;
import com.evmelor.user.R;
import com.ralvoro.XBaseAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.net.Task;

@ContentView(R.layout.x_list_view_bio)
public class BioDetailsAct extends BaseAct implements
		XBaseAdapter.XFactory<String>, PullToRefreshBase.OnRefreshListener<ListView> {
	@ViewInject(R.id.list)
	PullToRefreshListView listView;
	XBaseAdapter<String> adapter;

	/**
	 * Id of the most recent request; replies that carry any other id are ignored.
	 */
	int what;

	@Override
	protected void handle(Message msg) {
		// The refresh spinner stops on every matching reply, but the rows change only when the
		// payload is a BioDetailsBean, so on any other payload the old rows stay.
		if (what == msg.what) {
			listView.onRefreshComplete();
			if (msg.obj instanceof BioDetailsBean) {
				BioDetailsBean bb = (BioDetailsBean) msg.obj;
				adapter.clear();
				adapter.addAll(bb.getValue());
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		adapter = new XBaseAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		// The intent must carry a BioBean under "T", because update dereferences it.
		bb = (BioBean) getIntent().getSerializableExtra("T");
		setTitle("生化数据详情");
		update();
	}

	BioBean bb;

	public void update() {
		what = Task.create().setRes(R.array.req_C046, bb.getCheckid()).setClazz(BioDetailsBean.class).start();
	}

	@Override
	public XBaseAdapter.XHolder<String> getTag(View v) {
		return new XBaseAdapter.XHolder<String>() {
			@ViewInject(android.R.id.text1)
			TextView text1;

			@Override
			public void init(String t, int position) {
				text1.setText(t);
			}
		};
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		update();
	}


}
