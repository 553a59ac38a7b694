/*
 * Runs the ECG device link as a started service: commands arrive through sendCmd intents, device
 * events through onHandler, and 16-byte packets through onGetData. Packets feed a sample list,
 * used for a rolling heart-value estimate, and a packet list, used for short recordings written by
 * save. In 24-hour mode, the 10 payload bytes of each packet are appended to a day file instead,
 * with zero filler for gaps. A 60-second alarm loop drives runCheck, and finish24H hands the file
 * to run() on a single-thread executor. status and isAnimation are shared across all paths and
 * broadcast by sendStatus.
 */
package com.telbelix.ble;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;

import ble.BleUtils;

import com.bean.EcgBean;
import com.ixreno.BleListener;
import com.ixreno.BleManager;
import com.evmelor.user.R;
import com.user.Configs;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.IOUtils;
import com.ralvoro.UiHandler;
import com.ralvoro.XApp;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class EcgService extends Service implements BleListener, Runnable, Handler.Callback {

	/**
	 * 1000 * 3600 * 24 = 86,400,000 ms; getLongTime counts down from start time plus this.
	 */
	public static final long SUMLONG = 1000 * 3600 * 24;
	/**
	 * Static, so onCreate can quit a thread left by an earlier instance before making its own.
	 */
	public static HandlerThread ht = null;
	public static final int start = 100;
	public static final int update = 101;
	public static final int stop = 102;
	public static final int check = 103;
	public static final int eeeeeeeeee = 10;
	private static final int BUFFER_LENGTH = 1280;
	BleManager mBleManager;
	/**
	 * Handles only message -1, which re-enables heart analysis after the 1-second pause set in
	 * onGetData.
	 */
	Handler handler = new Handler(this);
	Executor executor = Executors.newSingleThreadExecutor();
	int[] mBuffer;
	/**
	 * Zero bytes; indices 6 to 15 are written as a 10-byte filler chunk wherever the day file has
	 * no real data.
	 */
	static byte[] staticBuffer = new byte[16];
	public long startTime;

	public static void sendCmd(Context context, int value) {
		Intent intent = new Intent(context, EcgService.class);
		intent.putExtra("CMD", value);
		context.startService(intent);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	private MediaPlayer mediaPlayer;
	PendingIntent operation;

	private void initBeepSound() {
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(this, R.raw.td);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
		}
	}

	/**
	 * Cached so that alarmManager.cancel in sendCheck matches the same PendingIntent it set
	 * before.
	 */
	public PendingIntent getPendingIntent() {
		if (operation == null) {
			Intent intent = new Intent(this, EcgService.class);
			intent.putExtra("CMD", check);
			operation = PendingIntent.getService(this, 0, intent, 0);
		}
		return operation;
	}

	/**
	 * Cancels before setting, so only one alarm is pending. Because the check command calls this
	 * again, the alarm repeats every 60 s, and any other command also pushes it back.
	 */
	public void sendCheck() {
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		PendingIntent operation = getPendingIntent();
		alarmManager.cancel(operation);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 60000, operation);
	}

	boolean isOk = true;

	/**
	 * Acts only in 24-hour mode while stopped: once the day has run out, it finishes the file;
	 * before that, it calls noti.
	 */
	public void runCheck() {
		isOk = true;
		if (isH24() && !isAnimation) {
			if (getLongTime() <= 0) {
				finish24H();
			} else {
				noti("24小时心率分析服务设备异常(" + status + ")", this, 110);
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int value = 0;
		// A sticky restart can deliver a null intent; value stays 0, matches no command, and only
		// the alarm and the 24-hour daemon start run.
		if (intent != null) {
			value=intent.getIntExtra("CMD", 0);
		}
		if (value==check) {
				runCheck();
				sendCheck();
			return START_STICKY;
		}

		sendCheck();
		if (isH24()) {
			startService(new Intent(this, DaemonService.class));
		}
		if (value==start) {
			// Starts a short recording of lastLong packets, e.g. length 10 gives 10*128*60/8 =
			// 9600, and any length below 6 gives 5760. Packets gathered before the start move to
			// saveData, and up to half the target (2880 of 5760) counts as already captured.
			if (hasData) {
				synchronized (this) {
				if (isConnectedLink && !saving && !isH24()) {
					lastLong = Math.max(6, Configs.getEcglength()) * 128 * 60 / 8;
					saveTime = System.currentTimeMillis();
					saving = true;
					saveData = data;
					prefilledCount = Math.min(saveData.size(), lastLong / 2);
					list.clear();
					list = new LinkedList<>();
					data = new LinkedList<>();
					ecgRecord = new EcgBean();
					ecgRecord.setUserNo(Configs.getMemberNo());
				}
				}
			} else if (isAnimation && !"采集失败".equals(status)) {
				mBleManager.sendCmd();
			} else {
				((XApp)getApplication()).startLocaion();
				mBleManager.scannDev();
			}
		} else if (value==update) {
			sendStatus();
		} else if (value==stop) {
			if (mBleManager != null) {
				// Closes the day-file stream before closing the device link.
				IOUtils.close(fos);
				fos = null;
				mBleManager.close();
			}
		}
		return START_STICKY;
	}

	public void sendStatus() {
		UiHandler.create(R.id.ecg_status).obj(status).arg1(isAnimation ? 1 : 0).send();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (ht != null) {
			ht.quit();
		}
		ht = new HandlerThread("ecg");
		ht.start();
		mBleManager = new BleManager(ht.getLooper()).init(true);
		mBleManager.setBleListener(this);
		initBeepSound();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mBleManager != null) {
			mBleManager.close();
		}
		if (ht != null) {
			ht.quit();
			ht = null;
		}
		IOUtils.close(fos);
		fos = null;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onHandler(int code) {
		// Any device event clears hasData, so a start command rescans or resends instead of
		// recording until packets flow again.
		hasData = false;
		switch (code) {
		case 0:
			setStatus("扫描设备");
			startAnimation();
			break;
		case 1:
			setStatus("找到设备");
			startAnimation();
			break;
		case 2:
			setStatus("未找到设备");
			stopAnimation();
			break;
		case 3:
			setStatus("连接设备超时");
			stopAnimation();
			break;
		case 101:
			setStatus("准备采集");
			startAnimation();
			break;
		case 100:
			setStatus("设备已断开");
			stopAnimation();
			break;
		case 102:
			setStatus("将要采集");
			startAnimation();
			break;
		case 104:
			setStatus(isH24() ? "采集失败" : "设备已断开");
			if (isH24()) {
				startAnimation();

			} else {

				stopAnimation();
			}
			break;
		case 103:
			setStatus("采集失败");
			stopAnimation();
			break;

		default:
			break;
		}
		// After mapping the code to status text and animation state, it broadcasts. In 24-hour
		// mode when stopped, it runs the check; it then resets the heart estimate.
		sendStatus();
		if (!isAnimation) {
			if (isH24()) {
				runCheck();
			}
		}
		initStartValue();
	}

	/**
	 * Outside 24-hour mode, unless the status is the save text, it flushes any recording in
	 * progress and clears both buffers. It always closes the day stream, so the next packet
	 * reopens it in append mode.
	 */
	private void stopAnimation() {
		if (!isH24()) {
			if (!"保存".equals(status)) {
				initSave();
			}
		}
		isAnimation = false;
		IOUtils.close(fos);
		fos = null;
	}

	private void setStatus(String string) {
		status = string;

	}

	private void startAnimation() {
		isAnimation = true;
		if (isH24()) {
			// In 24-hour mode, a failed status makes each animation start resend the device
			// command.
			if ("采集失败".equals(status)) {
				mBleManager.sendCmd();
			}
		}
	}

	/**
	 * Sample counts for trimming: 76800 samples are 9600 packets, and trimming stops below 46080
	 * samples (5760 packets).
	 */
	private final int maxSize = 76800, minSize = 46080;
	private double[] hearts = new double[BUFFER_LENGTH];
	private LinkedList<Integer> list = new LinkedList<>();
	private LinkedList<byte[]> data = new LinkedList<>(), saveData;
	long prefilledCount, fileLong, tempFileLong;

	public static boolean saving = false;

	public static boolean isH24() {
		return Configs.isH24();
	}

	boolean isAnimation = false;
	private boolean isConnectedLink = false;
	private boolean hasData;

	private void noti(String string, Context context, int i) {
		if (!Cache.create().getBoolean("Warm", true)) {
			return;
		}
	}

	private EcgBean ecgRecord;
	private BufferedOutputStream fos;
	long saveTime;
	/**
	 * Default recording target: 6*128*60/8 = 5760 packets.
	 */
	int lastLong = 6 * 128 * 60 / 8;

	/**
	 * Rolling heart estimate sent as arg1 of each data message; reset to 75 by initStartValue.
	 */
	int initStartValue = 75;
	String status = "开始采集";

	public final int SSSSSSSSSSS = 100;

	private static final float BEEP_VOLUME = 1.00f;
	private static final long VIBRATE_DURATION = 5000L;

	private void playBeepSoundAndVibrate() {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
		// Vibrate
		Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(VIBRATE_DURATION);
	}

	public void initStartValue() {
		initStartValue = 75;
		isOk = true;
	}

	private void finish24H() {
		if (isH24()) {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (getLongTime() <= 0) {
				doitEndFile();
			}
		}
	}

	// Remaining milliseconds of the 24h recording
	public long getLongTime() {
		// For example, a recording started 23 h ago returns 3,600,000 ms; the value goes negative
		// after 24 h.
		return Configs.startTime() + SUMLONG - System.currentTimeMillis();
	}

	@Override
	public synchronized void onGetData(byte[] bs) {
		if (bs.length != 16) {
			return;
		}
		hasData = true;
		int[] t = new int[8];
		BleUtils.DecodeData5BTo4W(6, bs, t);
		// A negative bs[5] means the leads are connected. Any other value saves a pending
		// recording, clears the buffers and marks the link down.
		if (bs[5] < 0) {
			isConnectedLink = true;
			if (list.size() >= maxSize) {
				while (list.size() >= minSize) {
					// Eight samples are removed per packet, so list stays exactly eight times data
					// in size.
					for (int i = 8; --i >= 0;) {
						list.removeFirst();
					}
					data.removeFirst();
				}
			}

			for (int i = 0; i < 8; i++) {
				list.add(t[i]);
			}
			data.add(bs);

			// isOk allows one analysis, then clears; message -1 sets it again after 1 s, with at
			// most one pending. With at least 1280 samples, the newest 1280 fill hearts, and the
			// result is averaged with the old value, e.g. (75 + 81) >>> 1 = 78.
			if (isOk) {
				isOk = false;
				if (list.size() >= BUFFER_LENGTH) {
					int index = 0, start = Math.max(0, list.size() - BUFFER_LENGTH);
					Iterator<Integer> iterator = list.listIterator(start);
					while (iterator.hasNext()) {
						hearts[index] = iterator.next();
						index++;
					}
					initStartValue += BleUtils.Analysis(hearts);
					initStartValue = initStartValue >>> 1;
				}
			} else if (!handler.hasMessages(-1)) {
				handler.sendEmptyMessageDelayed(-1, 1000);
			}
			if (saving) {
				// The recording is saved as soon as captured plus pre-filled packets reach the
				// target.
				if (data.size() + prefilledCount >= lastLong) {
					initSave();
				}
			}
		} else {
			initSave();
			isConnectedLink = false;
		}
		UiHandler.create(R.id.data_ecg).arg1(initStartValue).arg2(bs[5]).obj(t).send();
		int energy = bs[5];

		if (isConnectedLink) {
			if (isH24()) {
				// Opening the day file in append mode pads it to the length expected for the
				// elapsed time, i.e. elapsed ms * 640 / 4000. For example, 10 s expects 1600
				// bytes; a 1000-byte file needs 600 more, and the loop runs from 600 down to 0 in
				// 61 chunks of 10.
				if (fos == null && Configs.isLogined()) {
					File file = Configs.getFile24();
					try {
						fos = new BufferedOutputStream(new FileOutputStream(file, true));
						long startLong = Configs.startTime(), nowstart = System.currentTimeMillis();
						if (startLong != 0 && nowstart != 0 && startLong < nowstart) {
							long counup = (nowstart - startLong) * 128 * 5 / 4000;
							if (file.length() < counup) {
								counup=counup-file.length();
								while (counup >=0) {
									try {
										fos.write(staticBuffer, 6, 10);
									} catch (IOException e1) {
										e1.printStackTrace();
									}
									counup=counup-10;
								}
							}
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				if (fos != null) {
					try {
						startAnimation();
						long longTime = getLongTime();
						if (longTime <= 0) {
							finish24H();
						} else {
							// Writes the 10 payload bytes and shows the remaining time, e.g. 3725
							// s gives "1h", then 125 s gives "2min", then "5s". Exactly 60 s shows
							// as "60s" because minutes need more than 60.
							fos.write(bs, 6, 10);
							Configs.addValue(10);
							longTime = longTime / 1000;
							StringBuilder sb = new StringBuilder();
							if (longTime >= 3600) {
								sb.append(longTime / 60 / 60 + "h");
								longTime = longTime % 3600;
							}
							if (longTime > 60) {
								sb.append(longTime / 60 + "min");
								longTime = longTime % 60;
							}
							if (longTime >= 0) {
								sb.append(longTime + "s");
							}
							setStatus(sb.toString());
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} else {
				if (saving) {
					startAnimation();
					// Progress is capped at 100%, e.g. (2880 pre-filled + 1440 new) * 100 / 5760 =
					// 75%.
					setStatus("采集了" + Math.min((data.size() + prefilledCount) * 100L / lastLong, 100) + "%");
				} else {
					stopAnimation();
					setStatus("保存");
				}
			}
		} else {
			// While the leads are off in 24-hour mode, each packet adds a zero chunk, so the file
			// keeps pace with time.
			if (Configs.isH24()) {
				if (fos == null && Configs.isLogined()) {
					File file = Configs.getFile24();
					try {
						fos = new BufferedOutputStream(new FileOutputStream(file, true));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				if (fos != null) {
					try {
						startAnimation();
						long longTime = getLongTime();
						if (longTime <= 0) {
							finish24H();
						} else {
							fos.write(staticBuffer, 6, 10);
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
			stopAnimation();
			setStatus("请连接导联线");
		}

		sendStatus();

	}

	/**
	 * Uses the external cache, or the internal cache if none, with a per-member subfolder created
	 * when missing.
	 */
	public static File getSumDir(){
		Context context= XApp.getContext();
		File targetDir = context.getExternalCacheDir();
		if(targetDir==null){
			targetDir=context.getCacheDir();
		}
		targetDir = new File(targetDir, "sum" + Configs.getMemberNo());
		if (!targetDir.exists()) {
			targetDir.mkdirs();
		}

		return targetDir;
	}
	/**
	 * run() is queued only when the per-member big folder lists at least one file.
	 */
	public void doitEndFile() {
		File[] files = getBigDir().listFiles();

		if (files != null && files.length > 0) {
			executor.execute(this);
		}
	}

	public static File getBigFile(long time) {
		return new File(getBigDir(),String.valueOf(time));
	}
	public static File getBigDir(){
		Context context= XApp.getContext();
		File targetDir = context.getExternalCacheDir();
		if(targetDir==null){
			targetDir=context.getCacheDir();
		}
		targetDir = new File(targetDir, "big" + Configs.getMemberNo());
		if (!targetDir.exists()) {
			targetDir.mkdirs();
		}

		return targetDir;
	}
	public void initSave() {
		if (saving) {
			save();
		}
		list.clear();
		data.clear();
	}

	/**
	 * Takes from saveData only the packets the target still lacks, e.g. target 5760, 4000 new
	 * packets and 3000 saved: 1760 are needed, so copying starts at index 1240. The file time is
	 * moved back by 1760*8*1000/128 = 110000 ms.
	 */
	private boolean save() {

		if (ecgRecord == null) {
			return false;
		}
		OutputStream fos = null;
		int isSwap = 0;
		boolean isUpdate = false;
		try {
			int startIndex = lastLong - data.size();
			startIndex = Math.max(0, saveData.size() - startIndex);
			Iterator<byte[]> iterator = saveData.listIterator(startIndex);
			long fileTime = saveTime - (saveData.size() - startIndex) * 8 * 1000 / 128;
			File file = BleUtils.getFile(fileTime);
			fos = new BufferedOutputStream(new FileOutputStream(file));
			int j = 0;
			while (iterator.hasNext()) {
				j++;
				fos.write(iterator.next(), 6, 10);
			}

			for (byte[] bs : data) {
				fos.write(bs, 6, 10);
				// The count j includes the saveData packets, so the loop stops once the total
				// passes lastLong.
				if (j++ >= lastLong) {
					break;
				}
			}

			fos.flush();
			ecgRecord.setLat(Cache.create().get("Latitude"));
			ecgRecord.setLon(Cache.create().get("Longitude"));
			ecgRecord.setLeads("1");
			ecgRecord.setFileName(file.getAbsolutePath());
			ecgRecord.setTakeTime(FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(fileTime)));
			long logntime = ecgRecord.getLongTime();
			// Longer records are stored with the cached device number, minus a leading "BD" or
			// else its first character. The result code is 0 for stored, 1 for too short and 2 for
			// an exception; finally posts it and ends saving either way.
			if (logntime > 30) {
				String buld = Cache.create().get("BD");
				if (buld != null) {
					if (buld.startsWith("BD")) {
						ecgRecord.setDeviceNo(buld.substring(2));
					} else {
						ecgRecord.setDeviceNo(buld.substring(1));
					}
					isUpdate = ecgRecord.saveOrUpdate();
				} else {
					isUpdate = false;
				}
				isSwap = 0;

			} else {
				isSwap = 1;
				isUpdate = false;
			}

			list.clear();
			data.clear();

		} catch (Exception e) {
			isSwap = 2;
			isUpdate = false;
			e.printStackTrace();

		} finally {
			UiHandler.remove(R.id.save);
			UiHandler.create(R.id.save).arg1(isSwap).send();
			saving = false;
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		ecgRecord = null;
		return isUpdate;
	}

	@Override
	public void run() {
		// Runs on the executor: moves the day file into the sum folder, named by start time, and
		// stores it as a 24-lead record. Times comes from the file length, e.g. 1,382,400 bytes *
		// 4 / 5 / 128 = 8640.
		if (Configs.isH24()) {
			File file = new File(getSumDir(), "" + Configs.startTime());
				try {
							File file24 = Configs.getFile24();
							if (file24 != null && file24.exists()&&Configs.isValue()) {
								file24.renameTo(file);
								EcgBean bean = new EcgBean();
								bean.setUserNo(Configs.getMemberNo());
								bean.setLeads("24");
								// 160 bytes a second, as the segments' length
								bean.setTimes(String.valueOf(file.length() * 4 / 5 / 128));
								bean.setFileName(file.getAbsolutePath());
								bean.setTakeTime(FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(Configs.startTime())));

								String buld = Cache.create().get("BD");
								if (buld != null) {
									if (buld.startsWith("BD")) {
										bean.setDeviceNo(buld.substring(2));
									} else {
										bean.setDeviceNo(buld.substring(1));
									}
								}
								bean.saveOrUpdate();
								UiHandler.create(R.id.what_ecg).send();
							}
					// Clears 24-hour mode even when there was no file to move; the device link is
					// closed in every case.
					Configs.setH24(false);
				} catch (Throwable e) {
					e.printStackTrace();
				} finally {
					mBleManager.close();
				}
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == -1) {
			isOk = true;
			return true;
		}
		return false;
	}

	static {
		int length = staticBuffer.length;
		while (--length >= 0) {
			staticBuffer[length] = 0;
		}
	}
}
