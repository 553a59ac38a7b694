/*
 * Drives the ECG screen for 24-hour recording. Two seconds after setup it sends EcgService command
 * 101, and it turns status, data and heart messages into view updates. From start it either
 * switches 24-hour mode on or offers to continue, save or stop the recording. The mode lives in
 * Configs, and the "Tip" flag in Cache makes the low-battery check run once after the mode is
 * switched on. The heart rate comes from heartValue and is redrawn by a self-repeating message
 * every two seconds.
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
import java.io.IOException;
import java.util.Date;

public class Ecg24P extends BaseP<EcgP.EcgV> {

	Handler handler = new Handler();

	long now = System.currentTimeMillis();

	@Override
	protected void initSub() {

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				EcgService.sendCmd(mBaseV.getAct(), 101);
			}
		}, 2000);
		// Arming Tip here makes the first data message after 24-hour mode is switched on run the
		// battery check.
		if(!isH24())
		{
			setTip(true);
		}
	}

	boolean isStart = false;

	@Override
	public void handle(Message msg) {
		if (msg.what == R.id.ecg_status) {
			if (msg.arg1 == 1) {
				// The animation may start only once two seconds have passed since this presenter
				// was created. After that, isStart lets every later status-1 message start it.
				if (isStart
						|| (System.currentTimeMillis() - now >= 2 * 1000)) {
					isStart = true;
					mBaseV.startAnimation();
				}
			} else {
				mBaseV.stopAnimation();
			}
			mBaseV.setStatus(msg.obj.toString());
		} else if (msg.what == R.id.data_ecg) {
			// Battery is the low seven bits of arg2, a range of 0 to 127; for example, arg2 0x55
			// gives 85, the lowest level that avoids the prompt. Tip is cleared on both paths, so
			// the prompt appears at most once.
			int battery = msg.arg2 & 0x7F;
			if (isH24() && showTip() && battery < 85) {
				new PromptDialog.Builder(mBaseV.getAct())
						.setViewStyle(1)
						.setTitle("温馨提示")
						.setMessage("提示：因电量小于85%，不能完成24小时心电采集。是否继续采集")
						.setButton1("是", new PromptDialog.OnClickListener() {

							@Override
							public void onClick(Dialog dialog, int which) {
								dialog.dismiss();
							}
						}).setButton2("否", new PromptDialog.OnClickListener() {

							@Override
							public void onClick(Dialog dialog, int which) {
								Configs.setH24(false);
								dialog.dismiss();
							}
						}).show();
				setTip(false);
			} else if (isH24() && showTip()) {
				setTip(false);
			}
			
			mBaseV.setEnergy("电量：" + battery + "%");

			// A positive arg2 stops the heart loop and rearms it. Otherwise obj is the int[]
			// sample buffer, a positive arg1 updates heartValue, and the first such message starts
			// the two-second heart loop.
			if (msg.arg2 > 0) {
				UiHandler.remove(R.id.heart);
				isFirstSendHeart = true;
			} else {
				if (msg.arg1 > 0) {
					heartValue = msg.arg1;
				}
				if (isFirstSendHeart) {
					isFirstSendHeart = false;
					UiHandler.create(R.id.heart).sendDelayed(2000L);
				}
				mBaseV.setBuffer((int[]) msg.obj);
			}

		} else if (msg.what == R.id.heart) {
			if (heartValue <= 0) {
				mBaseV.setHeart("--bpm");
			} else {
				mBaseV.setHeart(heartValue + "bpm");
			}
			UiHandler.create(R.id.heart).sendDelayed(2000L);
		}
	}

	@Override
	public void start() {
		
		// Outside 24-hour mode, start turns the mode on and sends command 100 unless the animation
		// is already running.
		if(EcgService.saving){
			XApp.showToast("正在保存片段心电数据不能切换24小时模式...");
			return;
		}
		
		if (isH24()) {
			new PromptDialog.Builder(mBaseV.getAct())
					.setViewStyle(3)
					.setTitle("是否继续或保存本次采集的数据")
					.setButton1("继续", new PromptDialog.OnClickListener() {

						@Override
						public void onClick(Dialog dialog, int which) {
							EcgService.sendCmd(mBaseV.getAct(),
									100);

							dialog.dismiss();
						}
					})
					.setButton2("保存", new PromptDialog.OnClickListener() {

						@Override
						public void onClick(Dialog dialog, int which) {

							if (!Configs.isValue()) {
								XApp.showToast("这次采集的有效数据太少，该数据保存失败");
							} else {
								new Thread(new Runnable() {

									@Override
									public void run() {
										// This is checked again inside the thread, because the
										// Stop choice or the battery prompt can switch the mode
										// off.
										if (Configs.isH24()) {
											File file = new File(EcgService
													.getSumDir(), ""
													+ Configs.startTime());
											try {
												if (!Configs.getFile24().renameTo(
														file)) {
													throw new IOException("rename failed: " + file);
												}
												EcgBean bean = new EcgBean();
												bean.setUserNo(Configs
														.getMemberNo());
												bean.setLeads("24");
												// 160 bytes a second, as the segments' length
												bean.setTimes(String.valueOf(file.length() * 4 / 5 / 128));
												bean.setFileName(file
														.getAbsolutePath());
												bean.setTakeTime(FormatUtils
														.formatDate(
																"yyyy-MM-dd HH:mm:ss",
																new Date(
																		Configs.startTime())));

												String string = Cache.create()
														.get(
																"BD");
												// A stored "BD1234" becomes device number "1234".
												// Any other value loses only its first character, so
												// "X1234" also gives "1234".
												if (string != null) {
													if (string
															.startsWith("BD")) {
														bean
																.setDeviceNo(string
																		.substring(2));
													} else {
														bean
																.setDeviceNo(string
																		.substring(1));
													}
												}
												bean.saveOrUpdate();
												UiHandler
														.create(R.id.what_ecg)
														.send();
												Configs.setH24(false);
											} catch (Throwable e) {
												e.printStackTrace();
											} finally {
												// Command 102 is sent whether the save succeeded or
												// failed. On failure, including a failed rename, no
												// record is saved and 24-hour mode stays on.
												EcgService.sendCmd(mBaseV
														.getAct(),
														102);
											}
										}
									}
								}).start();
							}

							dialog.dismiss();

						}

					}).setButton3("停止", new PromptDialog.OnClickListener() {

						@Override
						public void onClick(Dialog dialog, int which) {
							EcgService.sendCmd(mBaseV.getAct(),
									102);

							Configs.setH24(false);
							XApp.showToast("已停止24小时心率采集");
							dialog.dismiss();
							mBaseV.getAct().finish();
						}
					}).show();
		} else {
			Configs.setH24(true);
			if (!mBaseV.isAnimation()) {
				EcgService.sendCmd(mBaseV.getAct(), 100);
			}
		}
	}

	public boolean isH24() {
		return Configs.isH24();
	}

	boolean isFirstSendHeart = true;

	int heartValue;

	boolean showTip() {
		return Cache.create().getBoolean("Tip", false);
	}

	void setTip(boolean tip) {
		Cache.create().edit().putBoolean("Tip", tip).commit();
	}
}
