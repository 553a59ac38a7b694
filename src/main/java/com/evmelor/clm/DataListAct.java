/*
 * Lists the current member's locally stored ECG records and opens a detail screen for the tapped
 * one. init builds an adapter whose holder formats each row, queries LitePal for LocalEcg rows
 * whose userNo equals Configs.getMemberNo(), fills the adapter and attaches the click listener. A
 * tap passes the chosen LocalEcg to EcgDetailsActivity as the serializable extra "data".
 */
package com.evmelor.clm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.LocalEcg;
import com.evmelor.BaseAct;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.ralvoro.FormatUtils;
import com.ralvoro.XBaseAdapter;
import com.ralvoro.XBaseAdapter.XFactory;
import com.ralvoro.XBaseAdapter.XHolder;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.ViewInjects;

import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

@ContentView(R.layout.act_data_list)
public class DataListAct extends BaseAct implements OnItemClickListener {
	@ViewInject(android.R.id.list)
	ListView list;
	@ViewInject(android.R.id.empty)
	View empty;

	private XBaseAdapter<LocalEcg> baseAdapter11;

	@Override
	protected void handle(Message msg) {
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitle("本地心电列表");
		baseAdapter11 = new XBaseAdapter<LocalEcg>(this, R.layout.item_ecg,
				new XFactory<LocalEcg>() {

					@Override
					public XHolder<LocalEcg> getTag(View v) {
						return new XHolder<LocalEcg>() {
							// The ids fill the array in order: tv[0] is the name row and tv[1] is
							// the time row.
							@ViewInjects({ R.id.name, R.id.time })
							TextView[] tv = new TextView[2];

							@Override
							public void init(LocalEcg t, int position) {
								long longTime = t.getLongTime();
								// longTime is split into whole minutes and seconds, and zero parts
								// are dropped. For example, 125 gives "2min 5s ", 60 gives "1min
								// ", 45 gives "45s ", and 0 gives "", which leaves only the label.
								String str = (longTime / 60 == 0 ? ""
										: (longTime / 60 + "min "))
										+ (longTime % 60 == 0 ? "" : longTime
												% 60 + "s ");
								tv[0].setText(str + "心电数据");
								tv[1].setText("采集时间："
										+ FormatUtils.formatDate(
												"yyyy-MM-dd HH:mm:ss", new Date(
														t.getBeginTime())));
							}
						};
					}
				});

		// Only this member's records are shown, in ascending beginTime order, so the oldest comes
		// first.
		List<LocalEcg> temp = DataSupport
				.where("userNo = ?", Configs.getMemberNo()).order("beginTime")
				.find(LocalEcg.class);

		System.out.println(temp);
		baseAdapter11.addAll(temp);
		list.setAdapter(baseAdapter11);
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The key "data" must match the key EcgDetailsActivity reads in init.
		Intent iDetails = new Intent(this, EcgDetailsActivity.class);
		iDetails.putExtra("data", baseAdapter11.getItem(position));
		startActivity(iDetails);
	}
}
