/*
 * Each UiHandler wraps one Message taken at creation and aimed at the shared main-looper HANDLER.
 * The setters fill that message, and send or sendDelayed queue it. On arrival, dispatch passes it
 * to a snapshot of the registered callbacks in registration order, and each callback checks
 * msg.what itself.
 */
package com.ralvoro;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

/**
 * The main-thread message bus: create(what) prepares a message, send() posts it to the main
 * looper, which hands it to every registered callback.
 */
public class UiHandler {
	public interface XCallback {
		void handle(Message msg);
	}

	private static final ArrayList<XCallback> CALLBACKS = new ArrayList<XCallback>();

	private static final Handler HANDLER = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			dispatch(msg);
		}
	};

	private final Message msg;

	private UiHandler(int what) {
		// The message comes from the pool here, so each UiHandler is sent once; send(target)
		// copies its fields into a new message instead.
		msg = Message.obtain(HANDLER, what);
	}

	public static UiHandler create(int what) {
		return new UiHandler(what);
	}

	public UiHandler arg1(int arg1) {
		msg.arg1 = arg1;
		return this;
	}

	public UiHandler arg2(int arg2) {
		msg.arg2 = arg2;
		return this;
	}

	public UiHandler obj(Object obj) {
		msg.obj = obj;
		return this;
	}

	public int getArg1() {
		return msg.arg1;
	}

	public Object getObj() {
		return msg.obj;
	}

	/** Delivers to the given handler instead of the bus. */
	public void send(Handler target) {
		target.sendMessage(Message.obtain(target, msg.what, msg.arg1, msg.arg2, msg.obj));
	}

	public void send() {
		HANDLER.sendMessage(msg);
	}

	public void sendDelayed(long delayMillis) {
		HANDLER.sendMessageDelayed(msg, delayMillis);
	}

	public static void remove(int what) {
		// This also drops delayed messages with that what that haven't been delivered yet.
		HANDLER.removeMessages(what);
	}

	public static int generateViewId() {
		return View.generateViewId();
	}

	public static void register(XCallback callback) {
		synchronized (CALLBACKS) {
			// Registering a callback a second time is ignored, so it receives each message once.
			if (!CALLBACKS.contains(callback))
				CALLBACKS.add(callback);
		}
	}

	public static void unregister(XCallback callback) {
		synchronized (CALLBACKS) {
			CALLBACKS.remove(callback);
		}
	}

	private static void dispatch(Message msg) {
		XCallback[] callbacks;
		synchronized (CALLBACKS) {
			// The copy is taken under the lock so callbacks can register or unregister while a
			// message is being dispatched.
			callbacks = CALLBACKS.toArray(new XCallback[CALLBACKS.size()]);
		}
		for (XCallback callback : callbacks) {
			callback.handle(msg);
		}
	}
}
