package com.user.activity.service;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.bean.DataBean;
import com.bean.DataDBean;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.ImageLoader;
import com.ralvoro.UiHandler;
import com.ralvoro.XAdapter;
import com.ralvoro.XApp;
import com.telbelix.UpdateDoctorPhotoP;
import com.telbelix.service.DelDataFileP;
import com.telbelix.service.EditMarkP;
import com.telbelix.service.GetDataDP;

/**
 * One medical-record page or check sheet (extra "flag": which; "data": the record, none for a new
 * one): its note (C021 new / C023), its photos (C026), a photo taken or chosen and uploaded
 * (C025), one opened large or deleted (C027, by a long press).
 */
@ContentView(R.layout.act_edit_data)
public class EditDataAct extends BaseAct implements GetDataDP.GetDataDV, EditMarkP.EditMarkV, DelDataFileP.DelDataFileV,
		UpdateDoctorPhotoP.UpdateDoctorPhotoV, XAdapter.XFactory<DataDBean.FileInfo>, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	@ViewInject(R.id.mark)
	EditText mark;
	@ViewInject(R.id.gridview)
	GridView grid;
	boolean isFirst;
	String id;
	String fileId;
	XAdapter<DataDBean.FileInfo> adapter;
	GetDataDP mGetDataDP;
	DelDataFileP mDelP;
	UpdateDoctorPhotoP mPhotoP;

	@Override
	protected void init() {
		isFirst = getIntent().getBooleanExtra("flag", false);
		setTitle(isFirst ? "病历页记录" : "检查单");
		DataBean data = (DataBean) getIntent().getSerializableExtra("data");
		adapter = new XAdapter<>(this, R.layout.item_data, this);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		grid.setOnItemLongClickListener(this);
		mGetDataDP = (GetDataDP) new GetDataDP().init(this);
		mDelP = (DelDataFileP) new DelDataFileP(isFirst).init(this);
		mPhotoP = (UpdateDoctorPhotoP) new UpdateDoctorPhotoP(isFirst).init(this);
		if (data != null) {
			id = data.id;
			mark.setText(data.mark);
			mGetDataDP.start();
		}
	}

	@OnClick({R.id.save, R.id.take_photo, R.id.choose_photo})
	public void onClick(View v) {
		if (v.getId() == R.id.save)
			new EditMarkP(isFirst, id).init(this).start();
		else if (v.getId() == R.id.take_photo)
			mPhotoP.takePhoto();
		else
			mPhotoP.choosePhoto();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPhotoP.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void init(Object obj) {
		DataDBean d = (DataDBean) obj;
		if (TextUtils.isEmpty(mark.getText()))
			mark.setText(d.mark);
		adapter.clear();
		adapter.addAll(d.list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public XAdapter.XHolder<DataDBean.FileInfo> getTag(View row) {
		return new XAdapter.XHolder<DataDBean.FileInfo>() {
			@Override
			public void init(DataDBean.FileInfo t, int position) {
				ImageLoader.load((ImageView) row, t.filePath, R.drawable.bg_img);
			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		Intent intent = new Intent(this, BigImageAct.class);
		intent.putExtra("value", adapter.getItem(position).filePath);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {
		fileId = adapter.getItem(position).fileId;
		mDelP.start();
		return true;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getFileId() {
		return fileId;
	}

	@Override
	public String getMark() {
		return mark.getText().toString();
	}

	/** The note is saved: a new record has its id now. */
	@Override
	public void toNext(String id) {
		this.id = id;
		XApp.showToast("保存成功");
		UiHandler.create(R.id.flush).send();
	}

	/** A photo was uploaded or deleted: the photos are read again. */
	@Override
	public void toNext() {
		mGetDataDP.start();
		UiHandler.create(R.id.flush).send();
	}
}
