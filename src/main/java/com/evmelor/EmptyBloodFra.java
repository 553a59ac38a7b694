/*
 * Blood-pressure placeholder fragment with no measurement data. It shows the unit chosen in
 * settings and, when the "cannot measure" text is tapped, a toast listing the Android and
 * Bluetooth version requirements. Units are refreshed in onResume, so a changed setting shows on
 * return.
 */
package com.evmelor;

import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.fragment_blood)
public class EmptyBloodFra extends BaseFra {

	@Override
	protected void handle(Message msg) {

	}

	@ViewInject(R.id.dia_value)
	TextView dia_value;
	@ViewInject(R.id.shr_value)
	TextView shr_value;

	@OnClick(R.id.txtBloodCannotData)
	public void clm(View v) {
		Toast.makeText(getActivity(), "请使用Android V4.3 以上版本和手机蓝牙 V4.0 以上版本进行测量", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void init(View fragmentView) {
	}

	@Override
	public void onResume() {
		super.onResume();

		// isBpm true shows mmHg on both fields; otherwise both show kPa.
		if (Configs.isBpm()) {
			shr_value.setText("mmHg");
			dia_value.setText("mmHg");
		} else {
			shr_value.setText("kPa");
			dia_value.setText("kPa");
		}
	}
}
