/*
 * Drives the plain ECG screen and declares the view contract it talks to. It uses the same message
 * flow as the 24-hour presenter, with no battery prompt and no mode switching. Status messages
 * toggle the animation after a 2000 ms startup window. Waveform messages feed the buffer and keep
 * one self-rescheduling heart refresh alive, and start() only sends command 100.
 */
package com.telbelix.ble;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.UiHandler;

public class OldEcgP extends BaseP<OldEcgP.EcgV> {
	Handler handler = new Handler();
	int heartValue;
	long now = System.currentTimeMillis();
	boolean isStart = false;
	boolean isFirstSendHeart = true;

	@Override
	protected void initSub() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				EcgService.sendCmd(mBaseV.getAct(), 101);
			}
		}, 2000);
	}

	@Override
	public void handle(Message msg) {
		if (msg.what == R.id.ecg_status) {
			if (msg.arg1 == 1) {
				// Status 1 is ignored for animation until 2000 ms after construction. After that
				// isStart latches true.
				if (isStart || System.currentTimeMillis() - now >= 2000) {
					isStart = true;
					mBaseV.startAnimation();
				}
			} else {
				mBaseV.stopAnimation();
			}
			mBaseV.setStatus(msg.obj.toString());
		} else if (msg.what == R.id.data_ecg) {
			int value = msg.arg2;
			// Only the low 7 bits of arg2 are shown, so the value stays between 0 and 127.
			int energy = value & 0x7F;
			mBaseV.setEnergy("电量：" + energy + "%");
			// A positive arg2 stops the heart refresh. Zero or below means obj holds an int[]
			// waveform.
			if (value > 0) {
				UiHandler.remove(R.id.heart);
				isFirstSendHeart = true;
			} else {
				if (msg.arg1 > 0) {
					heartValue = msg.arg1;
				}
				// The refresh is scheduled once per reset and then reposts itself every 2 s.
				if (isFirstSendHeart) {
					isFirstSendHeart = false;
					UiHandler.create(R.id.heart).sendDelayed(2 * 1000);
				}
				mBaseV.setBuffer((int[]) msg.obj);

			}
		} else if (msg.what == R.id.heart) {
			if (heartValue <= 0) {
				mBaseV.setHeart("--bpm");
			} else {
				mBaseV.setHeart(heartValue + "bpm");
			}
			UiHandler.create(R.id.heart).sendDelayed(2 * 1000);
		}
	}

	@Override
	public void start() {
		// Skipped while the view is already animating, so a running capture is not restarted.
		if (!mBaseV.isAnimation()) {
			EcgService.sendCmd(mBaseV.getAct(), 100);
		}
	}

	public static interface EcgV extends BaseV {

		void stopAnimation();

		void startAnimation();

		String getStatus();

		boolean isAnimation();

		void setStatus(String value);

		void setEnergy(String value);

		void setBuffer(int[] data);

		Activity getAct();

		void setHeart(String value);
	}
}
