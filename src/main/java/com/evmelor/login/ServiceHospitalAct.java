/*
 * Lets the user pick a triage point and hands it back to the caller. init starts two network
 * requests, and handle routes each reply by comparing msg.what with the id that Task.start
 * returned. An arg1 of 0 counts as success. The first list fills the pull-to-refresh list, is
 * cached when non-empty, and is filtered by the text in the address field. The second fills the
 * grid. Picking a row from either view puts the bean into the launching intent under "si", sets
 * result code 120 and finishes.
 */
package com.evmelor.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bean.TriagePointBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.ralvoro.ObjectCache;
import com.ralvoro.XBaseAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.net.Task;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_service_hospital)
public class ServiceHospitalAct extends BaseAct implements
		XBaseAdapter.XFactory<TriagePointBean> {
	@ViewInject(R.id.address)
	EditText address;
	@ViewInject(android.R.id.list)
	PullToRefreshListView list;
	@ViewInject(R.id.title)
	TextView title;
	@ViewInject(R.id.gview)
	GridView gview;
	/**
	 * Backs the pull-to-refresh list; this activity is also its XFactory, so getTag supplies each
	 * row's holder.
	 */
	XBaseAdapter<TriagePointBean> adapter;
	List<TriagePointBean> triagePointList;
	/**
	 * Message ids returned by Task.start in init; handle matches msg.what against them.
	 */
	int what_triagePoint;
	int what_triagehospital;
	ArrayList<TriagePointBean> listDate = null;
	String openid;
	/**
	 * Grid adapter, created only when the second request returns a non-empty list; the grid click
	 * listener reads items from it.
	 */
	ServiceHospitalAdapter serviceAdapeter;

	@Override
	protected void handle(Message msg) {
		// Replies with a non-zero arg1 leave the list untouched.
		if (msg.what == what_triagePoint) {
			if (msg.arg1 == 0) {
				if (msg.obj != null) {
					listDate = (ArrayList<TriagePointBean>) msg.obj;
					// A non-empty reply replaces the list and is cached under the service object's
					// hashCode followed by the bean's simple name; an empty reply falls back to
					// whatever was last cached under that key.
					if (listDate != null && listDate.size() > 0) {
						triagePointList = listDate;
						ObjectCache
								.create()
								.put(ObjectCache.ROOT,
										Configs.getService().hashCode()
												+ TriagePointBean.class
														.getSimpleName(),
										listDate);
					} else {
						triagePointList = ObjectCache
								.create()
								.get(ObjectCache.ROOT,
										Configs.getService().hashCode()
												+ TriagePointBean.class
														.getSimpleName(),
										TriagePointBean.class);
					}
				}
				// Also runs when msg.obj is null, in which case it reloads the previous
				// triagePointList.
				adapter.clear();
				adapter.addAll(triagePointList);
				adapter.notifyDataSetChanged();
			}
		} else if (what_triagehospital == msg.what) {
			if (msg.arg1 == 0) {
				if (msg.obj != null) {
					listDate = (ArrayList<TriagePointBean>) msg.obj;
					if (listDate != null && listDate.size() > 0) {
						// Only a non-empty reply installs a new grid adapter; otherwise the grid
						// keeps the adapter it already had, if any.
						serviceAdapeter = new ServiceHospitalAdapter(listDate,
								this);
					gview.setAdapter(serviceAdapeter);
					}
				}
			}
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle("选择服务医院");
		openid = getIntent().getStringExtra("openid");
		adapter = new XBaseAdapter<TriagePointBean>(this,
				R.layout.item_service_one_default, this);
		// Both requests start here and reply later through handle; only the first takes an
		// argument, the hospital id.
		what_triagePoint = Task.create()
				.setRes(R.array.req_C040, Configs.getHospitalId())
				.setArrayClass().setClazz(TriagePointBean.class).start();
		what_triagehospital = Task.create().setRes(R.array.req_C041)
				.setArrayClass().setClazz(TriagePointBean.class).start();
		adapter.setxFilter(new XBaseAdapter.XFilter<TriagePointBean>() {

			@Override
			public boolean contains(TriagePointBean t, String prefixString) {
				// String.contains makes the match case-sensitive and allows it anywhere in
				// clinicName.
				return t.clinicName.contains(prefixString);
			}

		});
		adapter.addAll(triagePointList);
		address.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// While text is typed, the grid and its title are hidden so only the filtered list
				// shows; clearing the field shows them again.
				if (s != null && s.length() > 0) {
					gview.setVisibility(View.GONE);
					title.setVisibility(View.GONE);
				} else {
					gview.setVisibility(View.VISIBLE);
					title.setVisibility(View.VISIBLE);
				}
				adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The bean is looked up with the row id rather than the position.
				TriagePointBean si = adapter.getItem((int) id);
				if (si != null) {
					Intent intent = getIntent();
					intent.putExtra("si", si);
					setResult(120, intent);
					finish();
				}
			}
		});
		// Replaces the empty listener set earlier; the grid has no items until serviceAdapeter is
		// installed, so this only fires after the grid reply.
		gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TriagePointBean si = (TriagePointBean) serviceAdapeter.getItem(position);
				if (si != null) {
					Intent intent = getIntent();
					intent.putExtra("si", si);
					setResult(120, intent);
					finish();
				}
			}
		});
	}

	@Override
	public XBaseAdapter.XHolder<TriagePointBean> getTag(View v) {
		return new XBaseAdapter.XHolder<TriagePointBean>() {
			@ViewInject(android.R.id.text1)
			TextView text1;
			@Override
			public void init(TriagePointBean t, int position) {
				if (t != null) {
					text1.setText(t.clinicName);
				}
			}

		};
	}

}
