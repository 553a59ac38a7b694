package com.user.activity.service.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bean.AddressBean;
import com.bean.AreaBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.XAdapter;
import com.telbelix.service.shop.AddAddressP;
import com.telbelix.service.shop.AddressP;
import com.telbelix.service.shop.DelAddressP;
import com.telbelix.service.shop.GetAreaP;
import com.user.BaseListAct;

import java.util.ArrayList;

/**
 * The user's addresses (C121): add one with the area picker (C124, C122), delete one (C123);
 * with extra "flag" true a tap returns the address as "value".
 */
@ContentView(R.layout.act_list)
public class AddressManagerAct extends BaseListAct implements AddressP.AddressV, AddAddressP.AddAddressV,
		DelAddressP.DelAddressV, GetAreaP.GetAreaV, XAdapter.XFactory<AddressBean> {
	XAdapter<AddressBean> adapter;
	AddressP mAddressP;
	AddAddressP mAddP;
	DelAddressP mDelP;
	GetAreaP mProvinceP, mCityP, mDistrictP;
	boolean pick;
	String addressId;
	AddressBean newAddress;
	View form;
	Spinner[] areas = new Spinner[3];

	@Override
	protected void init() {
		super.init();
		setTitle("收货地址");
		pick = getIntent().getBooleanExtra("flag", false);
		adapter = new XAdapter<>(this, R.layout.address_item, this);
		setAdapter(adapter);
		mAddressP = (AddressP) new AddressP().init(this);
		mAddP = (AddAddressP) new AddAddressP().init(this);
		mDelP = (DelAddressP) new DelAddressP().init(this);
		mProvinceP = (GetAreaP) new GetAreaP(R.id.province).init(this);
		mCityP = (GetAreaP) new GetAreaP(R.id.city).init(this);
		mDistrictP = (GetAreaP) new GetAreaP(R.id.district).init(this);
		mAddressP.start();
	}

	@Override
	public void onRefresh() {
		mAddressP.start();
	}

	@Override
	public void initValue(ArrayList<AddressBean> list) {
		adapter.clear();
		adapter.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public XAdapter.XHolder<AddressBean> getTag(View row) {
		return new XAdapter.XHolder<AddressBean>() {
			@ViewInject(R.id.receiver_name)
			TextView name;
			@ViewInject(R.id.phone)
			TextView phone;
			@ViewInject(R.id.address)
			TextView address;
			AddressBean bean;

			@Override
			public void init(AddressBean t, int position) {
				bean = t;
				name.setText(t.getUserName());
				phone.setText(t.getPhone());
				address.setText(t.getAddress());
			}

			@OnClick(R.id.delete)
			public void delete(View v) {
				addressId = bean.addressId;
				mDelP.start();
			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (pick) {
			Intent data = new Intent();
			data.putExtra("value", adapter.getItem(position));
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_add, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			showAdd();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The form of a new address; the province list loads at once, each choice loads the next. */
	private void showAdd() {
		form = getLayoutInflater().inflate(R.layout.act_add_address, null);
		int[] ids = {R.id.province, R.id.city, R.id.district};
		final GetAreaP[] loaders = {mCityP, mDistrictP, null};
		for (int i = 0; i < 3; i++) {
			areas[i] = (Spinner) form.findViewById(ids[i]);
			final GetAreaP next = loaders[i];
			areas[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (next != null)
						next.start();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
		mProvinceP.start();
		new AlertDialog.Builder(this).setTitle("新增地址").setView(form)
				.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						newAddress = new AddressBean();
						newAddress.userName = text(R.id.receiver_name);
						newAddress.phone = text(R.id.phone);
						newAddress.receiptAddress = text(R.id.address);
						AreaBean[] chosen = new AreaBean[3];
						StringBuilder where = new StringBuilder();
						for (int i = 0; i < 3; i++) {
							chosen[i] = (AreaBean) areas[i].getSelectedItem();
							if (chosen[i] != null)
								where.append(chosen[i].areaName);
						}
						newAddress.provinceCode = chosen[0] == null ? null : chosen[0].areaId;
						newAddress.cityCode = chosen[1] == null ? null : chosen[1].areaId;
						newAddress.districtCode = chosen[2] == null ? null : chosen[2].areaId;
						newAddress.address = where + newAddress.receiptAddress;
						mAddP.start();
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	private String text(int id) {
		return ((EditText) form.findViewById(id)).getText().toString();
	}

	@Override
	public String key(int viewId) {
		if (viewId == R.id.province)
			return "0";
		AreaBean parent = (AreaBean) areas[viewId == R.id.city ? 0 : 1].getSelectedItem();
		return parent == null ? "" : parent.areaId;
	}

	@Override
	public void initValue(int viewId, ArrayList<AreaBean> value) {
		Spinner spinner = areas[viewId == R.id.province ? 0 : viewId == R.id.city ? 1 : 2];
		spinner.setAdapter(new ArrayAdapter<AreaBean>(this, android.R.layout.simple_spinner_item, value));
	}

	@Override
	public AddressBean getAddress() {
		return newAddress;
	}

	@Override
	public void toNext() {
		mAddressP.start();
	}

	@Override
	public String addressId() {
		return addressId;
	}

	@Override
	public void flush() {
		mAddressP.start();
	}
}
