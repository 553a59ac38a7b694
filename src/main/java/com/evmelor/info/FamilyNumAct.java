/*
 * Shows the member's family phone numbers in a pull-to-refresh list and lets the user add, edit
 * and delete them. Loading and deleting each start a Task, and the id it returns is kept and
 * matched against msg.what in handle. A load reply refills the adapter, while a delete reply
 * triggers a full reload. Row holders built by getTag bind one FamilyBean each and send taps
 * either to the edit screen or to the delete request. The add and edit screens report back through
 * onActivityResult, which reloads the list on success.
 */
package com.evmelor.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.FamilyBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.user.activity.info.AddFamilyNumAct;
import com.ralvoro.XBaseAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;

import java.util.ArrayList;

/**
 * 亲情号码
 */
@ContentView(R.layout.act_family_num)
public class FamilyNumAct extends BaseAct implements XBaseAdapter.XFactory<FamilyBean>,
		PullToRefreshBase.OnRefreshListener<ListView> {
	XBaseAdapter<FamilyBean> adapter;
	/**
	 * getWhat and delWhat hold the ids from the latest load and delete starts; a second delete
	 * before the first reply replaces delWhat, so only the newer reply is acted on.
	 */
	int getWhat, addWhat, delWhat;
	@ViewInject(android.R.id.list)
	PullToRefreshListView list;
	/**
	 * Last loaded list, null until a load succeeds; the add menu reads its size to enforce the
	 * limit of three.
	 */
	ArrayList<FamilyBean> listDate = null;

	@Override
	protected void handle(Message msg) {
		if (msg.what == getWhat) {
			// The refresh indicator is stopped for every load reply, success or not, so a failed
			// pull does not leave it spinning.
			list.onRefreshComplete();
			// arg1 of 0 marks success; on any other value the rows already shown stay on screen.
			if (msg.arg1 == 0) {
				listDate = (ArrayList<FamilyBean>) msg.obj;
				if (listDate != null) {
					adapter.notifyDataSetChanged();
					adapter.clear();
					adapter.addAll(listDate);
					// Adapter and refresh listener are attached here, so pull-to-refresh only
					// becomes active after the first successful load.
					list.setAdapter(adapter);
					list.setOnRefreshListener(this);
				}
			}
		} else if (delWhat == msg.what) {
			if (msg.arg1 == 0) {
				// The deleted row is not removed locally; the whole list is fetched again.
				flush();
			} else {
				showToast("删除失败");
			}
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle(getResources().getString(R.string.familyphone_title));
		flush();
		adapter = new XBaseAdapter<FamilyBean>(this, R.layout.familynum_item,
				this);
		list.getRefreshableView().setDivider(null);
		// Replaces the list's divider line with an 8-pixel empty gap between rows.
		list.getRefreshableView().setDividerHeight(8);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		flush();
	}

	public void flush() {
		// Asks for the current user's and member's family numbers as an array of FamilyBean; the
		// reply reaches handle under getWhat.
		getWhat = Task.create()
				.setRes(R.array.req_C054, Configs.getUserNo(),Configs.getMemberNo())
				.setArrayClass().setClazz(FamilyBean.class).start();
	}

	@Override
	public XBaseAdapter.XHolder<FamilyBean> getTag(View v) {
		return new XBaseAdapter.XHolder<FamilyBean>() {

			@ViewInject(R.id.delte)
			TextView delte;
			@ViewInject(R.id.fam_name)
			TextView famname;
			@ViewInject(R.id.fam_relation)
			TextView famrelation;
			@ViewInject(R.id.family_phone)
			TextView famphone;
			@ViewInject(R.id.text1)
			TextView text1;
			@ViewInject(R.id.layoutName)
			LinearLayout layoutName;
			@ViewInject(R.id.layoutPhone)
			LinearLayout layoutPhone;
			@ViewInject(R.id.layoutRelation)
			LinearLayout layoutRelation;

			// Set by init for the row's current item, so clicks act on whichever bean the recycled
			// row last showed.
			FamilyBean family;
			int position;

			@OnClick({ R.id.family_phone, R.id.delte, R.id.layoutPhone })
			public void onclick(View v) {
				switch (v.getId()) {

				case R.id.family_phone:
				case R.id.layoutPhone:
					startEditAct("手机号:", position, 0x0a10, family);

					break;
				case R.id.delte:

					// The delete request identifies the entry by user and member number plus the
					// row's name, mobile and relationship; its reply is handled under delWhat.
					delWhat = Task.create()
							.setRes(R.array.req_C056, Configs.getUserNo(),
									Configs.getMemberNo(), family.name,
									family.mobile, family.relationship).start();
					break;
				default:
					break;
				}
			}

			@Override
			public void init(FamilyBean bean, int position) {
				this.family = bean;
				this.position = position;
				// A null or empty relationship shows blank text; other codes go through
				// GetValue.getValue, which returns null for anything outside "0" to "9".
				if (bean.relationship!=null && !"".equals(bean.relationship)) {
					String relationText = GetValue.getValue(bean.relationship);
					famrelation.setText(relationText);
				} else {
					famrelation.setText("");
				}
				
				famname.setText(bean.name);
				famphone.setText(bean.mobile);
			}

		};
	}

	/**
	 * 
	 * @param tag
	 *            启动界面的标题
	 */
	private void startEditAct(String tag, int position, int type,
			FamilyBean family) {
		Bundle bundle = new Bundle();
		bundle.putString("tag", tag);
		bundle.putInt("type", type);
		bundle.putInt("position", position);
		bundle.putSerializable("patientinfor", family);
		Intent it = new Intent();
		it.setClass(this, EditFamilyNumAct.class);
		it.putExtras(bundle);
		startActivityForResult(it, 100);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_add, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = false;
		if (item.getItemId() == R.id.action_save) {
			// The limit uses the last loaded list; if nothing has loaded yet, listDate is null and
			// the add screen opens anyway.
			if (listDate != null && listDate.size() >= 3) {
				showToast("亲情号码最多只能添加3个");
			} else {
				Intent intent = new Intent(this, AddFamilyNumAct.class);
				startActivityForResult(intent, 2);
			}
			b = true;
		} else {
			b = super.onOptionsItemSelected(item);
		}
		return b;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The add screen signals success with result code 2, the edit screen with -1
		// (Activity.RESULT_OK); any other result, such as a cancel, leaves the list unchanged.
		if (requestCode == 2 && resultCode == 2) {
			flush();
		} else if (requestCode == 100 && resultCode == -1) {
			flush();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
