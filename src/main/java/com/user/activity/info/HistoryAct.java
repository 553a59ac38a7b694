package com.user.activity.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.H0Bean;
import com.bean.H1Bean;
import com.bean.H2Bean;
import com.bean.H3Bean;
import com.bean.H4Bean;
import com.bean.H5Bean;
import com.bean.H6Bean;
import com.bean.OtherDis;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;
import com.ralvoro.Cache;
import com.ralvoro.UiHandler;
import com.ralvoro.XAdapter;
import com.ralvoro.XApp;
import com.ralvoro.adapter.Adapters;
import com.ralvoro.net.Task;
import com.telbelix.BaseP;
import com.telbelix.info.history.DeleteHP;
import com.telbelix.info.history.GetHP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The current member's medical history, seven sections: each lists its entries (GetHP); its
 * title adds one and an entry's row edits it (AddHistoryAct), its 删除 deletes it (DeleteHP).
 */
@ContentView(R.layout.act_histroy)
public class HistoryAct extends BaseAct {
	static final String[] TITLES = {"过敏史", "疾病史", "手术史", "外伤史", "输血史", "家族史", "残疾情况"};
	static final int[] ICONS = {R.drawable.icon_medical_history_allergy, R.drawable.icon_medical_history_disease,
			R.drawable.icon_medical_history_operation, R.drawable.icon_medical_history_trauma, R.drawable.icon_medical_history_blood,
			R.drawable.icon_medical_history_family, R.drawable.icon_medical_history_disability};
	static final int[] ITEMS = {R.layout.item_h0, R.layout.item_h1, R.layout.item_h2, R.layout.item_h3, R.layout.item_h4, R.layout.item_h5, R.layout.item_h6};
	static final int[] ADAPTERS = {R.xml.h0, R.xml.h0, R.xml.h2, R.xml.h3, R.xml.h4, R.xml.h5, R.xml.h0};
	static final Class<?>[] BEANS = {H0Bean.class, H1Bean.class, H2Bean.class, H3Bean.class, H4Bean.class, H5Bean.class, H6Bean.class};
	/**
	 * The function ids of each section's list, add/edit and delete, and of the other diseases
	 * (code 99 of the diseases): the given presenters take them from here.
	 */
	static final String[][] ACTIONS = {{"H001", "H002", "H003"}, {"H101", "H102", "H103"}, {"H201", "H202", "H203"},
			{"H301", "H302", "H303"}, {"H401", "H402", "H403"}, {"H501", "H502", "H503"}, {"H601", "H602", "H603"}};
	static final String OTHER_DIS = "H701";

	@ViewInject(R.id.list)
	LinearLayout list;
	Section<?>[] sections = new Section<?>[TITLES.length];
	int otherDisWhat;

	@Override
	protected void init() {
		setTitle("病史");
		for (int i = 0; i < sections.length; i++)
			sections[i] = new Section<>(i, BEANS[i]);
		otherDisWhat = Task.create().setActionId(OTHER_DIS).setArrayClass().setClazz(OtherDis.class).start();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handle(Message msg) {
		if (msg.what == otherDisWhat && msg.arg1 == 0) {
			// the names of the diseases of code 99, which XApp.getOtherDis reads
			Cache.create().edit().putSerializables(XApp.OTHER_DIS_KEY, (ArrayList<OtherDis>) msg.obj, OtherDis.class);
			sections[1].show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
			sections[requestCode].getP.start();
	}

	/** One section: its title, its rows and its presenters. */
	class Section<T> implements GetHP.GetHV<T>, DeleteHP.DeleteHV<T> {
		final int index;
		final LinearLayout rows;
		final XAdapter<T> adapter;
		final BaseP<GetHP.GetHV<T>> getP;
		final BaseP<DeleteHP.DeleteHV<T>> deleteP;
		T selected;

		@SuppressWarnings("unchecked")
		Section(final int index, Class<?> clazz) {
			this.index = index;
			TextView title = (TextView) getLayoutInflater().inflate(R.layout.item_textview_default, list, false);
			title.setText(TITLES[index] + "  +");
			title.setCompoundDrawablesWithIntrinsicBounds(ICONS[index], 0, 0, 0);
			title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					open(null);
				}
			});
			list.addView(title);
			rows = new LinearLayout(HistoryAct.this);
			rows.setOrientation(LinearLayout.VERTICAL);
			list.addView(rows);
			adapter = new XAdapter<T>(HistoryAct.this, ITEMS[index], Adapters.<T>loadAdapter(HistoryAct.this, ADAPTERS[index]));
			getP = new GetHP<T>().setClazz((Class<T>) clazz).setActionId(ACTIONS[index][0]).init(this);
			deleteP = new DeleteHP<T>().setActionId(ACTIONS[index][2]).init(this);
			getP.start();
		}

		void open(T value) {
			Intent intent = new Intent(HistoryAct.this, AddHistoryAct.class).putExtra("index", index);
			if (value != null)
				intent.putExtra("value", (Serializable) value);
			startActivityForResult(intent, index);
		}

		void show() {
			rows.removeAllViews();
			for (int i = 0; i < adapter.getCount(); i++) {
				final T t = adapter.getItem(i);
				View row = adapter.getView(i, null, rows);
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						open(t);
					}
				});
				row.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new AlertDialog.Builder(HistoryAct.this).setTitle(TITLES[index]).setMessage("确定删除这条记录吗？")
								.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										selected = t;
										deleteP.start();
									}
								}).setNegativeButton(R.string.no, null).show();
					}
				});
				rows.addView(row);
			}
		}

		@Override
		public void initValue(List<T> list) {
			adapter.clear();
			adapter.addAll(list);
			show();
		}

		@Override
		public void end() {
		}

		@Override
		public T getValue() {
			return selected;
		}

		@Override
		public void toNext() {
			getP.start();
		}

		@Override
		public void startP() {
			HistoryAct.this.startP();
		}

		@Override
		public void stopP() {
			HistoryAct.this.stopP();
		}

		@Override
		public void register(UiHandler.XCallback api) {
			HistoryAct.this.register(api);
		}
	}
}
