/*
 * Lists the devices bound to the current member, with pull-to-refresh and an unbind button per
 * row. init builds the adapter, works out the owner label and starts the C087 request; each
 * successful reply replaces all rows. Unbind starts C089 with the row's rid, shows the progress
 * dialog and, on success, re-requests the list through onRefresh. The activity is also the
 * XFactory that builds row holders.
 */
package com.evmelor;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.BindDevicesBean;
import com.bean.MemberSerializable;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evmelor.user.R;
import com.ralvoro.ObjectCache;
import com.ralvoro.XBaseAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.net.Task;

import java.util.ArrayList;

@ContentView(R.layout.act_devicebind_list)
public class DeviceBindListAct extends BaseAct implements XBaseAdapter.XFactory<BindDevicesBean>, PullToRefreshBase.OnRefreshListener<ListView> {

	@ViewInject(R.id.devicelist)
	PullToRefreshListView listView;

	XBaseAdapter<BindDevicesBean> adapter;
	ArrayList<BindDevicesBean> listDate = null;
	/**
	 * Task ids matched in handle; each new request overwrites the id, so only the latest reply
	 * matches.
	 */
	int what;
	int what_unbind;
	String userName;

	@Override
	protected void handle(Message msg) {
		if (msg.what == what) {
			// The refresh spinner stops on any result, but rows are replaced only when arg1 is 0,
			// so a failure keeps the old list.
			listView.onRefreshComplete();
			if (0 == msg.arg1) {
				listDate = (ArrayList<BindDevicesBean>) msg.obj;
				adapter.clear();
				adapter.addAll(listDate);
				adapter.notifyDataSetChanged();
			}

		} else if (what_unbind == msg.what) {
			onDismissDialog();
			if (msg.arg1 == 0) {
				onRefresh(listView);
			} else {
				showToast("解绑设备失败");
			}
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle(getString(R.string.title_binddevice));
		adapter = new XBaseAdapter<BindDevicesBean>(this, R.layout.item_devicebind_list, this);
		listView.getRefreshableView().setDivider(null);
		listView.getRefreshableView().setDividerHeight(0);
		listView.setAdapter(adapter);
		// Needs a non-null member number. The label is "本人" when the member is the logged-in user.
		// Otherwise it is the relation found in the cached member list stored under the user
		// number, or "--" if there is no cache or no match.
		if (Configs.getMemberNo().equals(Configs.getUserNo())) {
			this.userName = "本人";
		} else {
			userName = "--";
			ArrayList<MemberSerializable> ms = ObjectCache.create().get("Member", Configs.getUserNo(), MemberSerializable.class);
			if (ms != null) {
				for (MemberSerializable m : ms) {
					if (Configs.getMemberNo().equals(m.getMemberNo())) {
						userName = m.getRelation();
						break;
					}
				}
			}
		}
		what = Task.create().setRes(R.array.req_C087, Configs.getMemberNo()).setClazz(BindDevicesBean.class).setArrayClass().start();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		what = Task.create().setRes(R.array.req_C087, Configs.getMemberNo()).setClazz(BindDevicesBean.class).setArrayClass().start();
	}

	@Override
	public XBaseAdapter.XHolder<BindDevicesBean> getTag(View v) {
		return new XBaseAdapter.XHolder<BindDevicesBean>() {
			@ViewInject(R.id.imgLogo)
			ImageView imgLogo;
			@ViewInject(R.id.deviceType)
			TextView deviceType;
			@ViewInject(R.id.deviceSerial)
			TextView deviceSerial;
			@ViewInject(R.id.deviceBindUser)
			TextView deviceBindUser;
			@ViewInject(R.id.btnUnBind)
			Button btnUnBind;

			@Override
			public void init(final BindDevicesBean bindDevicesBean, int position) {

				// The first serial character picks the logo: A gives y3, C gives y5, and other
				// letters leave the image unchanged. An empty serial makes substring throw.
				String ch = bindDevicesBean.deviceSerial.substring(0, 1);
				if (ch.toUpperCase().equals("A")) {
					imgLogo.setImageResource(R.drawable.y3);
				} else if (ch.toUpperCase().equals("C")) {
					imgLogo.setImageResource(R.drawable.y5);
				}
				deviceType.setText(getString(R.string.deviceType, bindDevicesBean.deviceDesc));
				deviceSerial.setText(getString(R.string.deviceSerial, bindDevicesBean.deviceSerial));

				// Every row shows the same owner label because the whole list belongs to one
				// member.
				deviceBindUser.setText(getString(R.string.deviceBindUser1, userName));

				btnUnBind.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showProgressDialog(getString(R.string.please_wait));
						// Only one unbind id is kept; a later tap replaces it, so handle matches
						// only the most recent unbind reply.
						what_unbind = Task.create().setRes(R.array.req_C089, bindDevicesBean.rid).start();
					}
				});

			}
		};
	}

}
