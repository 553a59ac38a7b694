/*
 * Gives tab fragments the same message wiring as BaseAct. onCreateView registers a callback that
 * forwards to handle(), inflates the layout named by the subclass's @ContentView, injects the
 * views and runs init() before returning the view. onDestroyView unregisters every callback, so
 * registration happens again for each new view.
 */
package com.ralvoro;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;

import java.util.ArrayList;

/**
 * Base of the tab fragments: inflates the @ContentView layout, injects it, then calls init().
 * UiHandler messages reach handle() and the registered presenters while the view lives.
 */
public class BaseFra extends Fragment {
	private final ArrayList<UiHandler.XCallback> callbacks = new ArrayList<UiHandler.XCallback>();

	private final UiHandler.XCallback xCallback = new UiHandler.XCallback() {
		@Override
		public void handle(Message msg) {
			BaseFra.this.handle(msg);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		register(xCallback);
		// Every subclass needs @ContentView; without it getAnnotation returns null and the next
		// line throws.
		ContentView contentView = getClass().getAnnotation(ContentView.class);
		View view = inflater.inflate(contentView.value(), container, false);
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	protected void init() {
	}

	protected void handle(Message msg) {
	}

	public void register(UiHandler.XCallback callback) {
		callbacks.add(callback);
		UiHandler.register(callback);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		for (UiHandler.XCallback callback : callbacks)
			UiHandler.unregister(callback);
		callbacks.clear();
	}
}
