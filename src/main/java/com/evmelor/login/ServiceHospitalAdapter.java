/*
 * Feeds a grid from a list of TriagePointBean: one inflated cell per item, whose text1 shows the
 * item's clinicName.
 */
package com.evmelor.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bean.TriagePointBean;
import com.evmelor.user.R;

import java.util.ArrayList;

/**
 * The grid of hot service hospitals (C041): one cell a hospital, its clinicName.
 */
public class ServiceHospitalAdapter extends BaseAdapter {
	private final ArrayList<TriagePointBean> list;
	private final Context context;

	/**
	 * The list is kept by reference, so changes to it show after notifyDataSetChanged.
	 */
	public ServiceHospitalAdapter(ArrayList<TriagePointBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public TriagePointBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as is and only its text is reset; the layout must contain a
		// TextView with the id android.R.id.text1.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_service_two_default, parent, false);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).clinicName);
		return convertView;
	}
}
