package com.user.activity.info.device;

import android.widget.TextView;

import com.bean.PositionBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralvoro.BaseAct;
import com.telbelix.BaseP;
import com.telbelix.info.GetPostionP;

/**
 * Where a location device (extra "deviceNo") was last (C007): its place, coordinates and time.
 */
@ContentView(R.layout.act_position_location)
public class PositionLocationAct extends BaseAct implements GetPostionP.GetPostionV {
	@ViewInject(R.id.address)
	TextView address;
	@ViewInject(R.id.map)
	TextView coordinates;
	@ViewInject(R.id.time)
	TextView time;
	BaseP<GetPostionP.GetPostionV> mGetPostionP;

	@Override
	protected void init() {
		setTitle("设备定位");
		mGetPostionP = new GetPostionP().init(this);
		mGetPostionP.start();
	}

	@Override
	public void begin() {
		startP();
	}

	@Override
	public void end() {
		stopP();
	}

	@Override
	public void initValue(PositionBean values) {
		if (values == null || values.latitude == null) {
			address.setText(R.string.no_location_data);
			return;
		}
		address.setText(values.address);
		coordinates.setText(values.latitude + ", " + values.longitude);
		time.setText(values.time);
	}

	@Override
	public String getDeviceNo() {
		return getIntent().getStringExtra("deviceNo");
	}
}
