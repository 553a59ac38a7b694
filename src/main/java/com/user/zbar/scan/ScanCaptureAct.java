package com.user.zbar.scan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evmelor.ScanResultAct;
import com.evmelor.user.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.XApp;

/**
 * Scans a device's QR code and hands the text to the result screen as extra "result". No camera
 * decoder is built here: the code is read from the entry under the preview (a camera stand-in).
 */
@ContentView(R.layout.zbar_scan_capture)
public class ScanCaptureAct extends BaseAct {
	@ViewInject(R.id.capture_scan_result)
	EditText result;

	@Override
	protected void init() {
		setTitle(R.string.title_scan);
	}

	@OnClick(R.id.ok)
	public void onScanned(View v) {
		String text = result.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			XApp.showToast("请扫描设备二维码");
			return;
		}
		Intent intent = new Intent(this, ScanResultAct.class);
		intent.putExtra("result", text);
		startActivity(intent);
		finish();
	}
}
