/*
 * Lists the member's blood-pressure readings from the server, merged with readings stored on the
 * device that are not yet uploaded. update first shows the cached and local data, then starts a
 * list request whose id is kept in mWhat. When the reply reaches handle, mergeData caches it, adds
 * the local rows and fills the adapter. Each row can upload its own reading on a worker thread,
 * which reports back through a message whose id is stored in updateWhat, and handle then reloads
 * the list.
 */
package com.evmelor.blood;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.BloodBean;
import com.bean.BloodComparator;
import com.bean.LocalBlood;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evmelor.BaseFra;
import com.evmelor.Configs;
import com.evmelor.clm.ResultAct;
import com.evmelor.user.R;
import com.ralvoro.FormatUtils;
import com.ralvoro.ObjectCache;
import com.ralvoro.UiHandler;
import com.ralvoro.XBaseAdapter;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.ViewInjects;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

@ContentView(R.layout.layout_list_view)
public class BloodHistoryFra extends BaseFra implements
		XBaseAdapter.XFactory<BloodBean>,
		PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {

	@ViewInject(R.id.list)
	PullToRefreshListView listView;
	/**
	 * Id of the latest list request, compared against incoming messages in handle.
	 */
	int mWhat;
	XBaseAdapter<BloodBean> adapter;
	/**
	 * 显示listView为空时的Text
	 */
	View emptyTextView;
	/**
	 * Message id of the last single-reading upload, set by the worker thread just before it posts
	 * its result.
	 */
	int updateWhat;

	/**
	 * 合并后台返回的数据和本地数据
	 * 
	 * @param allList
	 */
	private void mergeData(ArrayList<BloodBean> allList) {
		// With no server data, the last cached list for this member is used. A non-empty reply
		// replaces that cache instead.
		if (allList == null || allList.size() < 1) {
			Log.d("BloodHistoryFra", "mergeData，AllList is null");
			allList = new ArrayList<BloodBean>();
			ArrayList<BloodBean> tmp = ObjectCache.create().get("BloodBean", Configs.getMemberNo(), BloodBean.class);
			if (tmp != null)
				allList.addAll(tmp);
		} else {
			ObjectCache.create().put("BloodBean", Configs.getMemberNo(), allList);
		}
		// Local readings with updated "0" have not reached the server yet, so they are added on
		// top of the server or cached list.
		List<LocalBlood> bList = DataSupport.where("userNo=? and updated=?",
				Configs.getMemberNo(), "0").order("time")
				.find(LocalBlood.class);
		if (bList != null && bList.size() > 0) {
			for (LocalBlood lb : bList) {
				BloodBean bb = lb.create();
				if (bb != null)
					allList.add(bb);
			}
			// Sorting happens only when local rows were added, since the server or cached list is
			// used in its own order.
			Collections.sort(allList, new BloodComparator());
		}
		// Stops the pull-to-refresh spinner, whichever path led here.
		listView.onRefreshComplete();
		if (allList != null && allList.size() > 0) {
			adapter.clear();
			adapter.addAll(allList);
			adapter.notifyDataSetChanged();
		} else {
			adapter.clear();
			adapter.notifyDataSetChanged();
			listView.setEmptyView(emptyTextView);
		}
	}

	@Override
	protected void handle(Message msg) {
		// update数据结果：
		if (mWhat == msg.what) {
			// arg1 of 0 means the request succeeded and obj holds the list. Any other value falls
			// back to the cache through mergeData(null).
			if (msg.arg1 == 0) {
				ArrayList<BloodBean> list = (ArrayList<BloodBean>) msg.obj;
				mergeData(list);
			} else {
				mergeData(null);
			}
		} else if (msg.what == R.layout.act_main
				|| R.layout.act_result == msg.what
				|| msg.what == R.id.action_settings) {
			// These message ids from other screens ask this list to reload.
			update();
		} else if(msg.what == updateWhat){
			// A null view skips the setup and only calls update, so the finished upload shows up
			// in the list.
			init(null);
			onDismissDialog();
			showToast(msg.obj.toString());
		}
	}

	@Override
	protected void init(View v) {
		// Setup runs once, when a real view is given. Later calls with null only reload the data.
		if (v != null) {
			adapter = new XBaseAdapter<BloodBean>(getActivity(),
					R.layout.item_blood, this);
			listView.setAdapter(adapter);
			listView.setOnRefreshListener(this);
			listView.setOnItemClickListener(this);
			listView.getRefreshableView().setDivider(null);
			listView.getRefreshableView().setDividerHeight(10);

			emptyTextView = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout, null);
			((TextView) emptyTextView.findViewById(android.R.id.empty))
					.setText("当前暂无血压数据");
			listView.setEmptyView(emptyTextView);
		}
		update();
	}

	@Override
	public XBaseAdapter.XHolder<BloodBean> getTag(View v) {

		return new XBaseAdapter.XHolder<BloodBean>() {

			BloodBean t;
			@ViewInject(R.id.status)
			TextView iv;
			@ViewInject(R.id.update)
			ImageButton update;
			@ViewInject(R.id.state)
			TextView state;
			@ViewInject(R.id.danwei)
			TextView ttt;
			@ViewInjects({ R.id.heart, R.id.bp, R.id.time })
			TextView[] tv = new TextView[3];

			boolean flag = true;

			@OnClick(R.id.update)
			public void onClick(View v) {
				BloodHistoryFra.this.showProgressDialog("请稍候...");
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The bean is turned back into its stored local record. The upload request
						// is sent only when that record exists and is not already marked as
						// uploaded.
						LocalBlood result = t.create();
						if (result != null
								&& result.getUpdated() != 1) {
							UiHandler h = Task
									.create()
									.setUrl(Configs.getService())
									.setRes(
											R.array.req_C073,
											result.getUserNo(),
											result.getDeviceId(),
											"TE8000Y3109B", // 设备型号，
											result.getShr(),
											result.getDia(),
											result.getHeart(),
											FormatUtils
													.formatDate(
															"yyyy-MM-dd HH:mm:ss",
															new Date(result
																	.getTime())),
											result.getLongitude(),
											result.getLatitude())
									.getHandler();
							// The result is read straight from the returned handler, and arg1 of 0
							// counts as success.
							flag = h.getArg1() == 0;
							if (flag) {
								// Marking the record as uploaded keeps the updated "0" query in
								// mergeData from adding it again.
								result.setUpdated(1);
								result.saveOrUpdate();
							}
							// A fresh id is stored in updateWhat before sending, so handle sees
							// this message as an upload result. On failure the handler's obj
							// becomes the toast text.
							UiHandler
							.create(updateWhat = UiHandler
									.generateViewId())
							.obj(flag ? "成功"
									: h.getObj()).send();
						} else {
							// A reading with no local record, or one already uploaded, is reported
							// as a success without any request.
							UiHandler
							.create(updateWhat = UiHandler
									.generateViewId())
							.obj("成功").send();
						}
					}
				}).start();
			}

			@Override
			public void init(BloodBean t, int pos) {
				this.t = t;
				tv[0].setText(t.getHr());
				if (Configs.isBpm()) {
					tv[1].setText(t.getShr() + "/" + t.getDia());
					ttt.setText(" mmHg");
				} else {
					// Converts mmHg to kPa by dividing by 7.5. For example 120/80 becomes 16 and
					// 10.666…, shown as "16/10.7".
					double shr = t.getShr() / 7.5;
					double dia = t.getDia() / 7.5;
					tv[1].setText(FormatUtils.formatDouble("###.#", shr) + "/"
							+ FormatUtils.formatDouble("###.#", dia));
					ttt.setText(" kPa");
				}
				tv[2].setText(t.getDt());
				// The grade pair gives the label's background colour (first) and its text
				// (second).
				Pair<Integer, String> grade = t.getBloodGrade();
				iv.setBackgroundColor(grade.first);
				iv.setText(grade.second);
				
				// Unuploaded readings show a red status and the upload button. Uploaded ones hide
				// the button.
				if(!t.isUpdate){
					state.setText("数据未上传");
					state.setTextColor(getResources().getColor(R.color.t_red));
					update.setVisibility(View.VISIBLE);
				} else {
					state.setText("数据已上传");
					state.setTextColor(getResources().getColor(R.color.light_green));
					update.setVisibility(View.GONE);
				}
			}

		};
	}

	public void update() {
		// Cached and local data are shown at once, before the server reply arrives.
		mergeData(null);
		// Asks for this member's list with the arguments 0 and 100. The returned id is matched in
		// handle.
		mWhat = Task.create().setRes(R.array.req_C072, Configs.getMemberNo(), 0, 100)
				.setArrayClass().setClazz(BloodBean.class).start();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Same request as update, but the current rows stay in place until the reply merges.
		mWhat = Task.create().setRes(R.array.req_C072, Configs.getMemberNo(), 0, 100)
				.setArrayClass().setClazz(BloodBean.class).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// adapter is null until init has run with a real view.
		if(adapter != null)
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		BloodBean bb = adapter.getItem((int) id);
		Intent intent = new Intent(getActivity(), ResultAct.class);
		intent.putExtra("isResult", true);
		// The "update" extra is added only when the reading is uploaded, so the receiver sees it
		// missing rather than false.
		if(bb.isUpdate)
		intent.putExtra("update", bb.isUpdate);
		intent.putExtra("dt", bb.dt);
		// The array is laid out as 0, systolic, diastolic, heart rate. The heart rate string is
		// parsed, and 0 is used when it cannot be read.
		intent.putExtra("data", new int[] { 0, bb.getShr(), bb.getDia(), FormatUtils.toInteger(bb.getHr(), 0) });
		startActivity(intent);
	}
}
