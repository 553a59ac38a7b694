/*
 * Gives every screen a shared lifecycle. onCreate injects the views, registers the screen's own
 * UiHandler callback, sets up the action bar with a centred title button and a back icon, then
 * calls the subclass's init(). Subclasses override handle() for UiHandler messages, presenters
 * join through register(), and all of them are unregistered in onDestroy. The class also owns a
 * single progress dialog (startP/stopP) and routes camera, storage and location permission grants
 * to the matching requestXxxOk hook.
 */
package com.ralvoro;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evmelor.user.R;
import com.lidroid.xutils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Base of the screens: injects the views, builds the action bar (a centred title button and the
 * back icon), then calls init(). UiHandler messages reach handle() and every presenter that
 * registered, until the screen is destroyed.
 */
public class BaseAct extends Activity {
	/**
	 * Request codes for request(); granted() maps each one back to its hook, so they must stay
	 * distinct.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_STORAGE = 2;
	private static final int REQUEST_LOCATION = 3;

	/**
	 * Every callback this screen registered, kept so that onDestroy can unregister each one and
	 * messages stop reaching a destroyed screen.
	 */
	private final ArrayList<UiHandler.XCallback> callbacks = new ArrayList<UiHandler.XCallback>();
	private Button actionBarTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are injected before init() runs, so init can use the injected fields.
		ViewUtils.inject(this);
		// The screen's own callback goes through register so that onDestroy removes it along with
		// any presenter's.
		register(xCallback);
		onCreateActionBar();
		init();
	}

	protected void init() {
	}

	/**
	 * Field initialisers run before onCreate, so xCallback already exists when onCreate registers
	 * it.
	 */
	private final UiHandler.XCallback xCallback = new UiHandler.XCallback() {
		@Override
		public void handle(Message msg) {
			// message code that closes the activity
			if (msg.what == -2147483646)
				finish();
			else
				BaseAct.this.handle(msg);
		}
	};

	protected void handle(Message msg) {
	}

	public void register(UiHandler.XCallback callback) {
		callbacks.add(callback);
		UiHandler.register(callback);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (UiHandler.XCallback callback : callbacks)
			UiHandler.unregister(callback);
		callbacks.clear();
		// Dismisses the progress dialog so it does not outlive the activity's window.
		onDismissDialog();
	}

	protected void onCreateActionBar() {
		ActionBar bar = getActionBar();
		if (bar != null) {
			bar.setDisplayShowTitleEnabled(false);
			bar.setDisplayShowCustomEnabled(true);
			// Inflated with a null parent, so the ActionBar.LayoutParams below set its size: wrap
			// width, full height, centred.
			actionBarTitle = (Button) getLayoutInflater().inflate(R.layout.actionbar_title, null);
			ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			bar.setCustomView(actionBarTitle, params);
			// getTitle() here is the activity's label at creation; later setTitle calls update the
			// button.
			actionBarTitle.setText(getTitle());
			setDisplayBackAsUpEnabled(true);
		}
	}

	public void setDisplayBackAsUpEnabled(boolean isShow) {
		ActionBar bar = getActionBar();
		if (bar != null) {
			bar.setDisplayHomeAsUpEnabled(isShow);
			bar.setHomeButtonEnabled(isShow);
			bar.setDisplayShowHomeEnabled(isShow);
			bar.setDisplayUseLogoEnabled(isShow);
			// The up indicator is replaced with R.drawable.tran and the icon is set to
			// icon_return; a tap on it reaches onOptionsItemSelected as android.R.id.home.
			bar.setHomeAsUpIndicator(R.drawable.tran);
			bar.setIcon(R.drawable.icon_return);
		}
	}

	public void setDisplayBackAsUpEnabled(int resId) {
		setDisplayBackAsUpEnabled(true);
		// Precondition: the screen has an action bar, since getActionBar() is used here without a
		// null check.
		getActionBar().setIcon(resId);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Null until onCreateActionBar has made the button, so before that, or with no action bar,
		// only the window title changes.
		if (actionBarTitle != null)
			actionBarTitle.setText(title);
		super.setTitle(title);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getText(titleId));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void back(View v) {
		finish();
	}

	private View prdView;
	private Dialog pDialog;

	public void showProgressDialog(String text) {
		// The dialog and its view are built once and reused; later calls only change the text.
		if (pDialog == null) {
			prdView = View.inflate(this, R.layout.please_wait, null);
			pDialog = new Dialog(this);
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			int w = getResources().getDisplayMetrics().widthPixels;
			int h = getResources().getDisplayMetrics().heightPixels;
			// The dialog is a square a third of the shorter screen side; for 1080x1920 that is
			// min(360, 640) = 360 px.
			int dw = Math.min(w / 3, h / 3);
			pDialog.addContentView(prdView, new ViewGroup.LayoutParams(dw, dw));
			pDialog.setCanceledOnTouchOutside(false);
		}
		((TextView) prdView.findViewById(R.id.text)).setText(TextUtils.isEmpty(text) ? "请稍候..." : text);
		if (!pDialog.isShowing())
			pDialog.show();
	}

	/**
	 * Returns true only when it closed a showing dialog; otherwise it drops the dialog so the next
	 * showProgressDialog builds a new one.
	 */
	public boolean onDismissDialog() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
			return true;
		}
		pDialog = null;
		return false;
	}

	/** Shown while a presenter's request runs. */
	public void startP() {
		showProgressDialog(null);
	}

	public void stopP() {
		onDismissDialog();
	}

	public void requestPermissionsCamera() {
		request(REQUEST_CAMERA, Manifest.permission.CAMERA);
	}

	public void requestPermissionsStorage() {
		request(REQUEST_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public void requestPermissionsLocaion() {
		request(REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public void requestCameraOk() {
	}

	public void requestStorageOk() {
	}

	public void requestLocationOk() {
	}

	/**
	 * A permission already granted calls the hook at once; otherwise the system asks and
	 * onRequestPermissionsResult follows.
	 */
	private void request(int requestCode, String permission) {
		if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			granted(requestCode);
		else
			requestPermissions(new String[]{permission}, requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first result is read, since request() asks for one permission at a time; a
		// denial, or a cancelled request with an empty array, calls no hook.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			granted(requestCode);
	}

	private void granted(int requestCode) {
		if (requestCode == REQUEST_CAMERA)
			requestCameraOk();
		else if (requestCode == REQUEST_STORAGE)
			requestStorageOk();
		else if (requestCode == REQUEST_LOCATION)
			requestLocationOk();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MobclickAgent calls are paired in onResume and onPause for the analytics session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
