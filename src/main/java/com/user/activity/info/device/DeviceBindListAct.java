/*
 * Shows the devices bound to the current user as a list and lets the user unbind one or open a
 * setting screen chosen by model. init wires two presenters to this activity as their view.
 * DeviceBindP loads the list, which arrives in initValue and replaces the adapter contents, and it
 * is rerun on pull refresh and on flush. Each row's holder keeps its bean. Tapping unbind stores
 * that bean in the shared device field and asks for confirmation, after which UnbundlingP reads it
 * back through getValue. The other row button goes through ToNext, which picks the next screen
 * from the model string.
 */
package com.user.activity.info.device;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bean.BindDevicesBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.telbelix.BaseP;
import com.telbelix.info.DeviceBindP;
import com.telbelix.info.UnbundlingP;
import com.user.BaseListAct;
import com.user.Configs;
import com.user.activity.setting.NetSettingAct;
import com.ralvoro.XAdapter;

import google.zxing.client.android.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 绑定列表
 */
@ContentView(R.layout.act_list)
public class DeviceBindListAct extends BaseListAct  implements
		 XAdapter.XFactory<BindDevicesBean>, DeviceBindP.DeviceBindV,
		UnbundlingP.UnbundlingV {
	ArrayList<BindDevicesBean> listDate = null;
	BaseP<DeviceBindP.DeviceBindV> DeviceBindP;
	BaseP<UnbundlingP.UnbundlingV> UnDeviceP;
	XAdapter<BindDevicesBean> adapter;
	/**
	 * Row chosen for unbinding, set just before the confirm dialog opens, so it is always the last
	 * row whose unbind button was tapped.
	 */
	BindDevicesBean device;
	/**
	 * Current user's nickname, shown as the bound user on every row.
	 */
	String userName;

	@Override
	protected void init() {
		super.init();
		setTitle(getString(R.string.me_bind_device));
		DeviceBindP = new DeviceBindP().init(this);
		UnDeviceP = new UnbundlingP().init(this);
		adapter = new XAdapter<BindDevicesBean>(this,
				R.layout.item_devicebind_list, this);
		setAdapter(adapter);
		DeviceBindP.start();
		userName = Configs.getNick();
	}

	@Override
	public void onRefresh() {
		DeviceBindP.start();
	}

	/**
	 * Clearing before adding makes each load replace the rows, so a refresh does not duplicate
	 * entries already shown.
	 */
	public void initValue(List<BindDevicesBean> list) {
		adapter.clear();
		adapter.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public XAdapter.XHolder<BindDevicesBean> getTag(View view) {
		// One holder per row view. xUtils injects the annotated views and routes both click ids to
		// onClick, while init rebinds t each time the row view is reused for another bean.
		return new XAdapter.XHolder<BindDevicesBean>() {

			@OnClick({ R.id.btnUnBind, R.id.weilan })
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btnUnBind:
					// The bean is copied out of the holder because the dialog and the presenter
					// only see the activity.
					device = t;
					isCheck();
					break;

				case R.id.weilan:

					ToNext(t);

					break;
				}

			}

			@ViewInject(R.id.imgLogo)
			ImageView imgLogo;

			@ViewInject(R.id.weilan)
			TextView weilan;

			@ViewInject(R.id.deviceType)
			TextView deviceType;

			@ViewInject(R.id.deviceSerial)
			TextView deviceSerial;

			@ViewInject(R.id.deviceBindUser)
			TextView deviceBindUser;

			@ViewInject(R.id.btnUnBind)
			TextView btnUnBind;

			BindDevicesBean t;

			@Override
			public void init(BindDevicesBean t, int position) {
				this.t = t;

				String deviceType1 = t.deviceType;
				// Reset on every bind so a reused row does not keep the label or logo of the
				// device it showed before.
				weilan.setText(R.string.dev_setting_circle);
				imgLogo.setImageDrawable(null);

				// Exact model names are checked before the substring tests. The button shows only
				// for HM305A1 and for types containing HM113 or HM116W, and its label matches
				// where ToNext sends it. deviceType must not be null, since any value that is not
				// one of the three exact names reaches contains.
				if ("HM502B3".equals(deviceType1)) {
					imgLogo.setImageResource(R.drawable.hm502b3);
					weilan.setVisibility(View.GONE);
				} else if ("HM109B2".equals(deviceType1)) {
					imgLogo.setImageResource(R.drawable.hm109b2);
					weilan.setVisibility(View.GONE);
				} else if ("HM305A1".equals(deviceType1)) {
					imgLogo.setImageResource(R.drawable.hm305a1);
					weilan.setVisibility(View.VISIBLE);
				} else if (deviceType1.contains("HM113")) {
					weilan.setText(R.string.dev_setting_arg);
					weilan.setVisibility(View.VISIBLE);
				} else if (deviceType1.contains("HM116W")) {
					weilan.setText(R.string.title_net_setting);
					weilan.setVisibility(View.VISIBLE);
				} else {
					weilan.setVisibility(View.GONE);
				}

				deviceType.setText(getString(R.string.deviceType,
						t.deviceDesc));
				deviceSerial.setText(getString(R.string.deviceSerial,
						t.deviceSerial));
				deviceBindUser.setText(getString(R.string.deviceBindUser1,
						userName));
			}

		};
	}

	/**
	 * Uses the same tests as the row labels. A type containing HM113 opens DeviceConfigAct with
	 * the whole bean under "tag", and one containing HM116W opens NetSettingAct with only the
	 * serial. Anything else opens PositionLocationAct with deviceNo. For example, an HM305A1 row
	 * shows the circle label and lands in the last branch.
	 */
	public void ToNext(BindDevicesBean t) {
		if (t.deviceType.contains("HM113")) {
			Intent it = new Intent(this, DeviceConfigAct.class);
			it.putExtra("tag", t);
			startActivity(it);
		} else if (t.deviceType.contains("HM116W")) {
			Intent it = new Intent(this, NetSettingAct.class);
			it.putExtra("tag", t.deviceSerial);
			startActivity(it);
		} else {
			Intent it = new Intent(this, PositionLocationAct.class);
			it.putExtra("deviceNo", t.deviceNo);
			startActivity(it);
		}
	}

	@Override
	public BindDevicesBean getValue() {
		// Gives UnbundlingP the row picked for unbinding; this is null until an unbind button has
		// been tapped.
		return device;
	}

	@Override
	public void flush() {
		// Reloads the list through the same presenter call as onRefresh.
		DeviceBindP.start();
	}

	/**
	 * Only the first button starts the unbind request; both buttons close the dialog.
	 */
	public void isCheck() {
		PromptDialog.Builder mBuilder = new PromptDialog.Builder(this);
		mBuilder.setViewStyle(1)
				.setTitle(R.string.text_tip)
				.setMessage(R.string.dev_tip_message)
				.setButton1(R.string.yes, new PromptDialog.OnClickListener() {

					@Override
					public void onClick(Dialog dialog, int which) {
						UnDeviceP.start();
						dialog.dismiss();

					}
				}).setButton2(R.string.no, new PromptDialog.OnClickListener() {

					@Override
					public void onClick(Dialog dialog, int which) {
						dialog.dismiss();

					}
				}).show();

	}
}
