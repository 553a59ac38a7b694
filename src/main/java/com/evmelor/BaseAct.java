/*
 * Base activity that wires view injection, a UiHandler message subscription, a centered custom
 * action bar title and a reusable progress dialog. onCreate injects views, registers the callback,
 * builds the action bar and only then calls the subclass init, so init can use injected fields and
 * setTitle. Incoming messages go to the subclass handle, except one code that finishes the
 * activity. The callback is unregistered and any visible dialog is dismissed in onDestroy.
 * Analytics sessions follow onResume and onPause.
 */
package com.evmelor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmelor.user.R;
import com.ralvoro.UiHandler.XCallback;
import com.ralvoro.UiHandler;
import com.lidroid.xutils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public abstract class BaseAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before init so fields marked ViewInject are already filled when the subclass
		// starts.
		ViewUtils.inject(this);
		// Registered before init, so messages sent while init runs already reach this activity.
		UiHandler.register(xCallback);
		// Must come before init: actionBarTitle is created here, and setTitle falls back to the
		// platform title only while it is null.
		onCreateActionBar();
		init(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UiHandler.unregister(xCallback);
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
	}

	private Button actionBarTitle;

	protected void onCreateActionBar() {
		ActionBar bar = getActionBar();
		if (bar != null) {
			bar.setDisplayShowTitleEnabled(false);
			bar.setDisplayShowCustomEnabled(true);

			// Inflated with no parent, so its size comes from the params below: content width,
			// full bar height, centered.
			actionBarTitle = (Button) getLayoutInflater().inflate(R.layout.actionbar_title, null);
			ActionBar.LayoutParams mCustomViewLayoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
			mCustomViewLayoutParams.gravity = Gravity.CENTER;
			bar.setCustomView(actionBarTitle, mCustomViewLayoutParams);

			setDisplayBackAsUpEnabled(true);

		}
	}

	// 设置是否显示返回
	public void setDisplayBackAsUpEnabled(boolean isShow) {
		ActionBar bar = getActionBar();
		if (bar != null) {
			bar.setDisplayHomeAsUpEnabled(isShow);
			bar.setHomeButtonEnabled(isShow);
			bar.setDisplayShowHomeEnabled(isShow);
			bar.setDisplayUseLogoEnabled(isShow);
			// Runs whether isShow is true or false, so the indicator and the return icon are
			// always replaced whenever an action bar exists.
			setHomeAsUpIndicator(R.drawable.tran);
			bar.setIcon(R.drawable.icon_return);
		}
	}

	/**
	 * Turns on the back display, then replaces the return icon with the given resource.
	 */
	public void setDisplayBackAsUpEnabled(int resId) {
		setDisplayBackAsUpEnabled(true);
		ActionBar bar = getActionBar();
		bar.setIcon(resId);
	}

	@SuppressLint("NewApi")
	private void setHomeAsUpIndicator(int resId) {
		ActionBar bar = getActionBar();
		// API 18 and later have a public setter. Earlier versions look up the internal "up" id by
		// reflection and set the image only if that view is an ImageView. Any failure is
		// swallowed, which leaves the default indicator.
		if (Build.VERSION.SDK_INT >= 18) {
			bar.setHomeAsUpIndicator(resId);
		} else {
			try {
				Class<?> maClass = Class.forName("com.android.internal.R$id");
				Object maObject = maClass.newInstance();
				Field f_up = maClass.getDeclaredField("up");
				int up = f_up.getInt(maObject);
				if (up > 0) {
					View upView = findViewById(up);
					if (upView != null && upView instanceof ImageView) {
						((ImageView) upView).setImageResource(resId);
					}
				}
			} catch (Exception e) {

			}
		}
	}

	// 设置标题
	public void setTitle(CharSequence title) {
		// Without an action bar, or before onCreateActionBar has run, the title goes to the
		// Activity itself.
		if (actionBarTitle != null) {
			actionBarTitle.setText(title);
		} else {
			super.setTitle(title);
		}
	}

	protected abstract void init(Bundle savedInstanceState);

	/**
	 * Messages with the close code never reach the subclass's handle.
	 */
	XCallback xCallback = new XCallback() {
		@Override
		public void handle(Message msg) {
			// message code that closes the activity
			if (msg.what == -2147483646) {
				finish();
			} else {
				BaseAct.this.handle(msg);
			}
		}
	};

	protected abstract void handle(Message msg);

	/**
	 * The home/up item finishes the activity and reports the event handled; every other item goes
	 * to the platform default.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = false;
		if (item.getItemId() == android.R.id.home) {
			finish();
			res = true;
		} else {
			res = super.onOptionsItemSelected(item);
		}
		return res;
	}

	/**
	 * The signature matches an XML onClick handler, which lets layouts close the activity
	 * directly.
	 */
	public void back(View v) {
		finish();
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	View prdView;
	Dialog pDialog = null;

	/**
	 * The dialog is built once and then reused. Its square side is one third of the smaller screen
	 * dimension, e.g. 1080x1920 gives min(360, 640) = 360 px. Back cancels it but an outside touch
	 * does not. Null or empty text shows the default wait message.
	 */
	public void showProgressDialog(String text) {
		if (pDialog == null) {
			prdView = View.inflate(this, R.layout.please_wait, null);
			pDialog = new Dialog(this);
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题栏
			pDialog.setOwnerActivity(this);
			int w = getResources().getDisplayMetrics().widthPixels;
			int h = getResources().getDisplayMetrics().heightPixels;
			int dw = Math.min(w / 3, h / 3);
			pDialog.addContentView(prdView, new ViewGroup.LayoutParams(dw, dw));
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
		}
		TextView tv = (TextView) prdView.findViewById(R.id.text);
		tv.setText(TextUtils.isEmpty(text) ? "请稍候..." : text);
		// If the dialog is already showing, a repeated call only updates its text.
		if (!pDialog.isShowing()) {
			pDialog.show();
		}
	}

	/**
	 * Returns true only if a visible dialog was dismissed. Otherwise the instance is dropped, so
	 * the next showProgressDialog builds a fresh one.
	 */
	public boolean onDismissDialog() {
		boolean res = false;
		if (pDialog != null && pDialog.isShowing()) {
			res = true;
			pDialog.dismiss();
		} else {
			pDialog = null;
		}
		return res;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session start, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
