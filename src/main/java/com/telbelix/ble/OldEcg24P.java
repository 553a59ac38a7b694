/*
 * Drives the 24-hour ECG recording screen by turning messages from the ECG service into view
 * updates and deciding how recording starts, continues, is saved or stops. Status, waveform and
 * heart-tick messages all arrive through handle(). The waveform and heart-tick branches share
 * heartValue and isFirstSendHeart, so one self-rescheduling heart refresh runs while waveforms
 * flow. A persisted "Tip" flag makes the low-battery prompt appear at most once per arming.
 * start() either enables 24-hour mode or, when it is already on, offers continue, save or stop.
 */
package com.telbelix.ble;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.bean.EcgBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.user.Configs;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.UiHandler;
import com.ralvoro.XApp;

import google.zxing.client.android.view.PromptDialog;

import java.io.File;
import java.util.Date;

public class OldEcg24P extends BaseP<EcgP.EcgV> {
	Handler handler = new Handler();
	int heartValue;
	/**
	 * Captured at construction and used as the reference for the 2000 ms startup window in
	 * handle().
	 */
	long now = System.currentTimeMillis();
	boolean isStart = false;
	boolean isFirstSendHeart = true;

	@Override
	protected void initSub() {
		// Sends command 101 two seconds after setup, using the view's activity.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				EcgService.sendCmd(mBaseV.getAct(), 101);
			}
		}, 2000);
		// Arms the tip only outside 24-hour mode, so the battery check runs on the first waveform
		// message of a later 24-hour session.
		if (!isH24()) {
			setTip(true);
		}
	}

	@Override
	public void handle(Message msg) {
		if (msg.what == R.id.ecg_status) {
			if (msg.arg1 == 1) {
				// Status 1 at 1500 ms after construction only updates the status text. At 2100 ms
				// isStart latches, and every later status 1 starts the animation whatever the
				// time.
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
			// The battery level is the low 7 bits of arg2, so it ranges from 0 to 127. For
			// example, arg2 133 (0x85) gives 5.
			final int energy = value & 0x7F;

			// After the dialog is shown the tip is cleared, so it is not shown again. Choosing the
			// second button switches 24-hour mode off.
			if (Configs.isH24() && showTip() && energy < 85) {
				new PromptDialog.Builder(mBaseV.getAct())
						.setViewStyle(1)
						.setTitle("温馨提示").setMessage("提示：因电量小于85%，不能完成24小时心电采集。是否继续采集")
						.setButton1("是", new PromptDialog.OnClickListener() {
							@Override
							public void onClick(Dialog dialog, int which) {
								dialog.dismiss();
							}
						})
						.setButton2("否", new PromptDialog.OnClickListener() {
							@Override
							public void onClick(Dialog dialog, int which) {
								Configs.setH24(false);
								dialog.dismiss();
							}
						}).show();
				setTip(false);
			} else if (Configs.isH24() && showTip()) {
				setTip(false);
			}
			mBaseV.setEnergy("电量：" + energy + "%");
			// A positive arg2 cancels any pending heart refresh and re-arms the first-send flag.
			// Only arg2 of zero or below carries a waveform in obj.
			if (value > 0) {
				UiHandler.remove(R.id.heart);
				isFirstSendHeart = true;
			} else {
				// A non-positive arg1 keeps the last known rate.
				if (msg.arg1 > 0) {
					heartValue = msg.arg1;
				}
				// Only the first waveform after a reset schedules the refresh. The refresh then
				// reschedules itself, so only one loop runs at a time.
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

	public boolean isH24() {
		return Configs.isH24();
	}

	@Override
	public void start() {
		// While the service is saving a segment, neither branch runs.
		if (EcgService.saving) {
			XApp.showToast("正在保存片段心电数据不能切换24小时模式...");
		} else if (isH24()) {
			new PromptDialog.Builder(mBaseV.getAct()).setViewStyle(3)
					.setTitle("是否继续或保存本次采集的数据")
					.setButton1("继续", new PromptDialog.OnClickListener() {
						@Override
						public void onClick(Dialog dialog, int which) {
							EcgService.sendCmd(mBaseV.getAct(), 100);
							dialog.dismiss();
						}
					})
					.setButton2("保存", new PromptDialog.OnClickListener() {
						@Override
						public void onClick(Dialog dialog, int which) {
							// When Configs.isValue() is false, nothing is saved, but the dialog
							// still closes.
							if (!Configs.isValue()) {
								XApp.showToast("这次采集的有效数据太少，该数据保存失败");
							} else {
								new Thread(new Runnable() {

									@Override
									public void run() {
										// Re-checked on the worker thread. If the mode was turned
										// off in the meantime, nothing runs, and command 102 is
										// not sent.
										if (Configs.isH24()) {
											File file = new File(EcgService.getSumDir(), Configs.startTime() + "");
											try {
												// A failed rename throws into the catch block, so no
												// record is written.
												if (!Configs.getFile24().renameTo(file)) {
													throw new IllegalStateException("rename failed: " + file.getAbsolutePath());
												}
												EcgBean bean = new EcgBean();
												bean.setUserNo(Configs.getMemberNo());
												bean.setLeads("24");
												bean.setFileName(file.getAbsolutePath());
												bean.setTakeTime(FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss",
														new Date(Configs.startTime())));
												// "BD1234" gives device number "1234", and any other
												// value drops only its first character. A null cache
												// entry leaves the device number unset.
												String macAddr = Cache.create().get("BD");
												if (macAddr != null) {
													if (macAddr.startsWith("BD")) {
														bean.setDeviceNo(macAddr.substring(2));
													} else {
														bean.setDeviceNo(macAddr.substring(1));
													}
												}
												bean.saveOrUpdate();
												UiHandler.create(R.id.what_ecg).send();
												Configs.setH24(false);
											} catch (Throwable e) {
												e.printStackTrace();
											} finally {
												// Runs whether the save succeeded or threw.
												EcgService.sendCmd(mBaseV.getAct(), 102);
											}
										}
									}

								}).start();
							}
							dialog.dismiss();
						}
					})
					.setButton3("停止", new PromptDialog.OnClickListener() {
						@Override
						public void onClick(Dialog dialog, int which) {
							// Stopping sends 102, clears 24-hour mode and closes the screen.
							EcgService.sendCmd(mBaseV.getAct(), 102);
							Configs.setH24(false);
							XApp.showToast("已停止24小时心率采集");
							dialog.dismiss();
							mBaseV.getAct().finish();
						}
					}).show();
		} else {
			// Outside 24-hour mode it enables the mode, and sends 100 only if the view is not
			// already animating.
			Configs.setH24(true);
			if (!mBaseV.isAnimation()) {
				EcgService.sendCmd(mBaseV.getAct(), 100);
			}
		}
	}

	boolean showTip() {
		// Defaults to false when the key was never written.
		return Cache.create().getBoolean("Tip", false);
	}

	void setTip(boolean b) {
		Cache.create().edit().putBoolean("Tip", b).commit();
	}

}
