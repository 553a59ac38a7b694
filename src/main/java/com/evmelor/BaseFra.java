/*
 * Fragment counterpart of the base activity. The layout comes from the subclass's ContentView
 * annotation and views are injected into it. A UiHandler callback lives from onCreateView to
 * onDestroyView and forwards every message to the subclass handle. The class also offers the same
 * progress dialog and toast helpers, and reports each subclass as its own analytics page.
 */
package com.evmelor;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.evmelor.user.R;
import com.ralvoro.UiHandler.XCallback;
import com.ralvoro.UiHandler;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public abstract class BaseFra extends Fragment {
	/**
	 * Set in onAttach and not cleared by this class.
	 */
	protected Activity act;

	@Override
	@Deprecated
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registered on each view creation and unregistered in onDestroyView, so each view
		// lifetime holds one subscription.
		UiHandler.register(xCallback);
		View fragmentView = createView(inflater, container);
		// Injection targets the inflated view, so ViewInject fields are set before init runs.
		ViewUtils.inject(this, fragmentView);
		init(fragmentView);
		return fragmentView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.act = activity;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		UiHandler.unregister(xCallback);
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		// Cleared so the next view builds a new dialog against its current activity.
		pDialog = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	protected abstract void init(View fragmentView);

	/**
	 * Forwards every message; unlike the base activity, no code finishes anything here.
	 */
	XCallback xCallback = new XCallback() {
		@Override
		public void handle(Message msg) {
			BaseFra.this.handle(msg);
		}
	};

	protected abstract void handle(Message msg);

	private View createView(LayoutInflater inflater, ViewGroup container) {
		// Subclasses must carry ContentView; without it, contentView is null and value() throws
		// NullPointerException.
		ContentView contentView = this.getClass().getAnnotation(ContentView.class);
		return inflater.inflate(contentView.value(), container, false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears Fragment's private child fragment manager by reflection after detach. If the
		// field is missing or inaccessible, the exception is rethrown unchecked.
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name is the simple class name, so each subclass counts as its own page; paired
		// with onPageEnd in onPause.
		MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	View prdView;
	Dialog pDialog = null;

	public void showProgressDialog(String text) {
		if (pDialog == null) {
			// Uses getActivity(), so it may only be called while attached; sizing follows the same
			// one-third rule as the base activity.
			prdView = View.inflate(getActivity(), R.layout.please_wait, null);
			pDialog = new Dialog(getActivity());
			pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题栏
			pDialog.setOwnerActivity(getActivity());
			int w = getResources().getDisplayMetrics().widthPixels;
			int h = getResources().getDisplayMetrics().heightPixels;
			int dw = Math.min(w / 3, h / 3);
			pDialog.addContentView(prdView, new ViewGroup.LayoutParams(dw, dw));
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
		}
		TextView tv = (TextView) prdView.findViewById(R.id.text);
		tv.setText(TextUtils.isEmpty(text) ? "请稍候..." : text);
		if (!pDialog.isShowing()) {
			pDialog.show();
		}
	}

	/**
	 * Returns true only if a visible dialog was dismissed; otherwise it drops the instance so the
	 * next call rebuilds it.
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

	public void showToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

}
