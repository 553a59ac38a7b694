/*
 * Runs an ECG recording session against a BLE device: BleManager runs on an "ecg" HandlerThread
 * and calls back into onHandler for connection events and onGetData for each data packet. Each
 * packet decodes to 8 samples. While the lead is attached (ecg[5] negative), samples and raw
 * packets accumulate in aligned rolling buffers that feed a heart-rate count over the last 768
 * samples. A start command either connects the device or begins a save session, which save() later
 * writes to a file and stores as LocalEcg. In 24-hour mode, packets stream into a per-user "big"
 * directory until about a day is collected, then doitEndFile merges them into the "sum" directory.
 */
package com.ixreno;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import com.bean.Local24Ecg;
import com.bean.LocalEcg;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.ralvoro.XApp;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.UiHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

public class EcgService extends Service implements BleListener {

	/**
	 * Sample window for the heart-rate count: 768 samples, which is 6 seconds at the
	 * 128-per-second rate the timing math uses.
	 */
	private static final int BUFFER_LENGTH = 768;

	/**
	 * Command written to the device to request data, immediately from onStartCommand or 2000 ms
	 * after service discovery.
	 */
	public static final byte[] ECGCMD = new byte[] { (byte) 0x77, (byte) 0x14, (byte) 0x00, (byte) 0x00 };

	/**
	 * Byte offset into each packet: the decoder and heart-rate routine receive it, and files store
	 * the 10 bytes starting here.
	 */
	private static final int time = 6;

	int[] mBuffer;

	private BleManager mBleManager;

	private boolean hasData;

	/**
	 * Limits in samples for the rolling buffer: 76800 (10 minutes) triggers trimming down below
	 * 46080 (6 minutes).
	 */
	private final int maxSize = 10 * 60 * 128;
	private final int minSize = 6 * 60 * 128;

	private int[] hearts = new int[BUFFER_LENGTH];

	/**
	 * Decoded samples, kept 8 per packet so they stay aligned with the raw packets in data.
	 */
	private LinkedList<Integer> list = new LinkedList<Integer>();

	private LinkedList<byte[]> data = new LinkedList<byte[]>();

	private boolean saving = false;
	
	/**
	 * Set from the last packet: true when ecg[5] was negative, read here as the lead being
	 * attached.
	 */
	private boolean isConnectedLink = false;

	private EcgStatus mEcgStatus = new EcgStatus();
	
	private boolean isConnected;

	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mBleManager != null) {
			mBleManager.close();
			// Closes BLE first, then closes the 24-hour file and stops the "ecg" HandlerThread
			// that runs BleManager, both on that thread.
			final Looper looper = mBleManager.getLooper();
			new Handler(looper).post(new Runnable() {
				@Override
				public void run() {
					if (bigOutput != null) {
						try {
							bigOutput.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					bigFile = null;
					looper.quit();
				}
			});
		}
	}

	private void init() {
		HandlerThread ht = new HandlerThread("ecg");
		ht.start();
		mBleManager = new BleManager(ht.getLooper());
		mBleManager.setBleListener(this);
		mBleManager.setSuffixs(getSuffix(), true);
	}

	private String[] getSuffix() {
		return new String[] { "BD", "H" };
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (intent != null) {
			int cmd = intent.getIntExtra("CMD", 0);
			// A start is ignored while packets flow with the lead off, during a save, or in
			// 24-hour mode; without packets it writes the command if connected, otherwise scans.
			if (cmd == R.id.service_start) {
				//读取设置的使用24小时测试
				H24 = intent.getBooleanExtra("h24", false);
				
				//先判断设备，有数据
				if (hasData) {
					//上面的条件不满足 或者 正常保存中 或者正在下数据24小时
					if (!isConnectedLink || saving || H24) {
						return super.onStartCommand(intent, flags, startId);
					}
					
					// Session setup runs on the "ecg" HandlerThread's looper rather than the
					// calling thread.
					new Handler(mBleManager.getLooper()).post(new Runnable() {
						@Override
						public void run() {
							//计算结束保存的数据大小
							int arg = Configs.getLongTime();
							arg = Math.max(2, arg);
							// Target length in packets of 8 samples: for 3 minutes, 3*128*60/8 =
							// 2880; values under 2 are raised to 2, giving 1920.
							lastLong = arg * 128 * 60 / 8;

							saveStartTime = System.currentTimeMillis();
							saving = true;
							// The packets buffered before the start become the lead-in; data is
							// then replaced, so saveData keeps them unchanged.
							saveData = data;
							// Progress starts credited with the lead-in, capped at half the
							// target: 4000 buffered packets and a target of 4800 give 2400.
							savedCount = Math.min(saveData.size(), lastLong/2);
							//清除缓存为下次保存做准备
							list.clear();
							list = new LinkedList<Integer>();
							data = new LinkedList<byte[]>();
							
							localEcg = new LocalEcg();
						}
					});
				} else {
					if (isConnected) {
						mBleManager.writeCharacteristic(ECGCMD, 0);
					}else{
						
						((XApp) getApplication()).startLocation(1001);
						
						mBleManager.startScan();
					}
				}
			} else if (cmd == R.id.service_update) {
				// 返回状态文字,
				UiHandler.create(R.layout.fragment_ecg).obj(mEcgStatus).send();
				return super.onStartCommand(intent, flags, startId);
			} else if (cmd == R.id.service_stop) {
				if (mBleManager != null) {
					mBleManager.close();
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onHandler(int type) {
		// Any BLE event means packets are no longer assumed to be flowing, so the next start
		// command reconnects or rewrites the command.
		hasData = false;
		switch (type) {
		case R.id.type_write_data_time_out:
			mBleManager.removeMessages(R.id.task_leave_data_time_out);
			isConnected = false;
			mEcgStatus.flag = false;
			mEcgStatus.anim = false;
			// 采集失败
			mEcgStatus.status = "采集失败";
			break;
		case R.id.type_peripheral_found:
			isConnected = false;
			mEcgStatus.flag = true;
			mEcgStatus.anim = true;
			// 找到了设备
			mEcgStatus.status = "找到了设备";
			break;
		case R.id.type_peripheral_connected:
			isConnected = true;
			mEcgStatus.flag = true;
			mEcgStatus.anim = true;
			// 连接了设备
			mEcgStatus.status = "连接了设备";
			UiHandler.create(R.id.type_peripheral_connected).send();
			break;
		case R.id.type_peripheral_disconnected:
			mBleManager.removeMessages(R.id.task_leave_data_time_out);
			isConnected = false;
			mEcgStatus.flag = false;
			mEcgStatus.anim = false;
			// 断开连接
			mEcgStatus.status = "断开连接";
			break;
		case R.id.type_discover_services:
			isConnected = true;
			mEcgStatus.flag = true;
			mEcgStatus.anim = true;
			// 准备采集
			mEcgStatus.status = "准备采集";
			
			mBleManager.writeCharacteristic(ECGCMD, 2000);
			break;
		case R.id.type_no_found_dev:
			isConnected = false;
			// 没找到设备
			mEcgStatus.flag = false;
			mEcgStatus.anim = false;
			// 未找到设备
			mEcgStatus.status = "未找到设备";
			break;
		case R.id.type_connect_dev_time_out:
			isConnected = false;
			// 设备连接失败
			mEcgStatus.flag = false;
			mEcgStatus.anim = false;
			mEcgStatus.status = "设备连接失败";
			break;
		case R.id.type_discover_services_time_out:
			isConnected = false;
			mEcgStatus.flag = false;
			mEcgStatus.anim = false;
			// 连接服务失败
			mEcgStatus.status = "连接服务失败";
			break;
		case R.id.type_get_data_time_out:
			mEcgStatus.flag = false;
			mEcgStatus.anim = false;
			// 采集失败
			mEcgStatus.status = "采集失败";
			break;
		case R.id.type_leave_data_time_out:
			mBleManager.removeMessages(R.id.task_leave_data_time_out);
			isConnected = false;
			mEcgStatus.flag = false;
			mEcgStatus.anim = false;
			// 断开连接
			mEcgStatus.status = "断开连接";
			break;
		case R.id.type_write_data:
			isConnected = false;
			mEcgStatus.flag = true;
			mEcgStatus.anim = true;
			// 准备采集
			mEcgStatus.status = "准备采集";
			break;
		case R.id.type_start_scan:
			isConnected = false;
			mEcgStatus.flag = true;
			mEcgStatus.anim = true;
			// 扫描设备
			mEcgStatus.status = "扫描设备";
			break;
		default:
			break;
		}
		// 返回状态文字,
		UiHandler.create(R.layout.fragment_ecg).obj(mEcgStatus).send();
		// Losing the connection ends any save in progress, closes the 24-hour file so the next
		// packet opens a fresh one, and checks whether a merge is due.
		if(!isConnected){
			initSave();
			
			if (bigOutput != null) {
				try {
					bigOutput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			bigFile = null;
			
			doitEndFile();
		}
	}

	private LinkedList<byte[]> saveData;
	boolean H24 = false;
	
	/**
	 * Default target of 5760 packets (6 minutes); replaced whenever a save session starts.
	 */
	int lastLong = 60 * 96;
	
	/**
	 * Time the save began; save() counts back from it to date the lead-in packets.
	 */
	long saveStartTime;
	
	long savedCount;

	LocalEcg localEcg;
	

	/**
	 * 保存
	 * 
	 * @return 是否保存成功
	 */
	private boolean save() {
		if (localEcg == null) {
			return false;
		}
		boolean save = false;
		int result = 0;
		long beginTime = 0;
		BufferedOutputStream out = null;
		try {
			//计算需要从哪一部分数据开始
			int retain = lastLong - data.size();
			int start = Math.max(0, saveData.size() - retain);
			//遍历需要的数据
			Iterator<byte[]> it = saveData.listIterator(start);
			// Each packet covers 8 samples at 128 per second, so 62.5 ms: 160 lead-in packets move
			// the start back 10000 ms.
			beginTime = saveStartTime - (saveData.size() - start) * 8 * 1000 / 128;
			//获取文件名
			File file = BleUtils.getFile(beginTime);
			out = new BufferedOutputStream(new FileOutputStream(file));
			int i = 0;
			while (it.hasNext()) {
				i++;
				out.write(it.next(), time, 10);
			}
			for (byte[] temp : data) {
				out.write(temp, time, 10);
				if (i++ >= lastLong) {
					break;
				}
			}
			out.flush();
			localEcg.setLatitude(Cache.create().get("ecg_Latitude"));
			localEcg.setLongitude(Cache.create().get("ecg_Longitude"));
			localEcg.setBeginTime(beginTime);
			// A LocalEcg reporting a length of 30 or less is not stored and reported as result 1.
			if(localEcg.getLongTime() <= 30){
				// 时长太短，不保存
				result = 1;
			} else {
				// The device id comes from the cached "BD" value, dropping a leading "BD" or else
				// the first character; without it nothing is stored.
				String BD = Cache.create().get("BD");
				if (BD != null) {
					if (BD.startsWith("BD")) {
						localEcg.setDeviceId(BD.substring(2));
					} else {
						localEcg.setDeviceId(BD.substring(1));
					}
					
					save = localEcg.saveOrUpdate();
				}
			}
			list.clear();
			data.clear();
		} catch (Exception e) {
			result = 2;
			e.printStackTrace();
		} finally {
			// Reports 0, 1 for too short, or 2 for an exception, and clears saving even when
			// writing failed.
			UiHandler.create(R.id.save).arg1(result).send();
			saving = false;
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		localEcg = null;
		return save;
	}
	
	File bigFile;
	BufferedOutputStream bigOutput;
	private volatile boolean merging;
	
	public static final long day = -1702967296L;
	/**
	 * One day in milliseconds, 86,400,000: the recorded length at which 24-hour files are merged
	 * and the device is closed.
	 */
	public static final long SUMLONG = 86400*1000;
	
	public static File getSumDir() {
		Context context = XApp.getContext();
		File file = context.getExternalCacheDir();
		if (file == null) {
			file = context.getCacheDir();
		}
		// Kept per user number, so users never share merged files.
		file = new File(file, "sum" + Configs.getUserNo());
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
	
	public void doitEndFile(){
		final File dir = getBigDir();
		File[] files = dir.listFiles();
		if(files == null){
			return;
		}
		long l = 0;
		for(File f : files){
			// Estimated milliseconds recorded: 10 bytes hold 8 samples, so bytes*4/5 is samples;
			// 10 bytes give 1000*10*4/5/128 = 62 ms.
			l = l + (1000 * f.length()*4/5 / 128);
		}
		
		System.out.println(l + " ------ " + SUMLONG);
		
		// The volatile merging flag keeps a second call from starting another merge while one
		// thread is still copying.
		if(l >= SUMLONG && !merging){
			merging = true;
			//这里启动线程处理
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					
					File dir = getBigDir();
					File[] files = dir.listFiles();
					//开始时间
					Arrays.sort(files, new Comparator<File>() {
						
						@Override
						public int compare(File lhs, File rhs) {
							return Long.compare(lhs.lastModified(), rhs.lastModified());
						}
					});
					String name = files[0].getName();
					// Names are start timestamps from getBigFile; an unparsable name falls back to
					// the current time.
					long beginTime = FormatUtils.toLong(name, System.currentTimeMillis());
					//合成新的文件大文件
					File newFile = new File(getSumDir(), files[0].getName());
					System.out.println(newFile.getPath());
					BufferedOutputStream out = null;
					BufferedInputStream inSmall = null;
					try {
						out = new BufferedOutputStream(new FileOutputStream(newFile));
						byte[] buf = new byte[1024];
						for (File file : files) {
							inSmall = new BufferedInputStream(new FileInputStream(file));
							int len = 0;
							while( (len =  inSmall.read(buf)) != -1) {
								out.write(buf, 0, len);
							}
							inSmall.close();
						}
						// Sources are deleted only after every copy succeeded; an exception skips
						// deletion, so the remaining files are merged again on a later check.
						for (File file : files) {
							file.delete();
						}
						
						Local24Ecg local = new Local24Ecg();
						local.setBeginTime(beginTime);
						String BD = Cache.create().get("BD");
						if (BD != null) {
							if (BD.startsWith("BD")) {
								local.setDeviceId(BD.substring(2));
							} else {
								local.setDeviceId(BD.substring(1));
							}
						}
						
						local.saveOrUpdate();
					} catch (Throwable e) {
						e.printStackTrace();
					} finally {
						if (out != null) {
							try {
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if(inSmall != null){
							try {
								inSmall.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						merging = false;
					}
				}
			}).start();
		}
	}
	
	public static File getBigFile(long time){
		// The file is named by its start time in milliseconds, which the merge parses back as its
		// begin time.
		return new File(getBigDir(), String.valueOf(time));
	}
	
	public static File getBigDir() {
		Context context = XApp.getContext();
		File file = context.getExternalCacheDir();
		if (file == null) {
			file = context.getCacheDir();
		}
		file = new File(file, "big" + Configs.getUserNo());
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
	

	@Override
	public void onGetData(byte[] ecg) {

		// Each packet pushes the leave-data timeout 500 ms ahead, so it fires only after a 500 ms
		// gap between packets.
		mBleManager.removeMessages(R.id.task_leave_data_time_out);
		mBleManager.sendEmptyMessageDelayed(R.id.task_leave_data_time_out, 500L);

		int HRCount = 0;
		//判断用户是否登陆，生成新文件转存
		if (bigFile == null) {
			if(H24 && Configs.isLogined()){
				bigFile = getBigFile(System.currentTimeMillis());
				try {
					bigOutput = new BufferedOutputStream(new FileOutputStream(bigFile));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					bigFile = null;
				}
			}
		}
		
		int[] ecgData = new int[8];

		BleUtils.DecodeData5BTo4W(time, ecg, ecgData);

		if (ecg[5] < 0) {
			//队列始终保存最新的6分钟，info 数据
			if(list.size() >= maxSize){
				while(list.size() >= minSize){
					for(int i = 8; --i >= 0;){
						list.removeFirst();
					}
					data.removeFirst();
				}
			}
			for (int i = 0; i < 8; i++) {
				list.add(ecgData[i]);
			}
			data.add(ecg);
			// Copies the newest 768 samples into hearts; below 768 the count stays 0.
			if(list.size() >= BUFFER_LENGTH){
				Iterator<Integer> it = list.listIterator(Math.max(0, list.size() - BUFFER_LENGTH));
				int i = 0;
				while (it.hasNext()) {
					hearts[i++] = it.next();
				}
				HRCount = BleUtils.JavaEcgHrCount(hearts, BUFFER_LENGTH, time, 128);
			}
			// Completes the session once new packets plus lead-in credit reach the target, which
			// writes the file and clears the buffers.
			if (saving && data.size() + savedCount >= lastLong) {
				initSave();
			}
			isConnectedLink = true;
		}else{
			isConnectedLink = false;
			initSave();
		}
		UiHandler.create(R.id.data_ecg).arg1(HRCount).arg2(ecg[5]).obj(ecgData).send();
		hasData = true;
		// 返回状态文字
		
		
		//这里处理转存大文件的动作
		if(isConnectedLink){
			if(H24){
				if (bigOutput != null) {
					try {
						bigOutput.write(ecg, time, 10);
						// Recomputes the recorded length from all files in the 24-hour directory
						// after each packet.
						File[] files = getBigDir().listFiles();
						if(files != null){
							long l = 0;
							for(File f : files){
								l = l + (1000 * f.length()*4/5 / 128);
							}
							mEcgStatus.flag = true;
							mEcgStatus.anim = true;
							
							if(SUMLONG > l){
								// 剩余时长，换算为秒
								long r = (SUMLONG - l) / 1000;
								StringBuilder builder = new StringBuilder();
								if(r >= 60*60){
									builder.append((r / 60 / 60) + "小时");
									r = r % (60 * 60);
								}
								if(r >= 60){
									builder.append((r / 60) + "分钟");
									r = r % (60);
								}
								if(r > 0){
									builder.append(r + "秒");
								}
								mEcgStatus.status = "距离结束还有" + builder.toString();
							}else{
								// Closing the connection triggers a disconnect event, whose
								// handling closes the file and starts the merge.
								mBleManager.close();
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}else if(saving){
				mEcgStatus.flag = true;
				mEcgStatus.anim = true;
				long l = data.size() + savedCount;
				// Percent of the target reached: 1200 new packets plus 2400 lead-in against 4800
				// gives 75, capped at 100.
				long p = 100 * l  / lastLong;
				p = Math.min(p, 100);
				mEcgStatus.status = "采集了" + p + "%";
			}else{
				mEcgStatus.flag = true;
				mEcgStatus.anim = false;
				mEcgStatus.status = "保存";
			}
		}else{
			mEcgStatus.flag = false;
			mEcgStatus.anim = false;
			mEcgStatus.status = "请连接导联线";
		}
		
		UiHandler.create(R.layout.fragment_ecg).obj(mEcgStatus).send();
	}

	/**
	 * Writes the pending session if one is active, then always empties both buffers, so buffering
	 * restarts from nothing.
	 */
	public void initSave() {
		//如果需要保存，先保存
		if (saving) {
			save();
		}
		//清除暂存数据
		list.clear();
		data.clear();
	}

	/**
	 * Starts the service with the command id and 24-hour flag that onStartCommand reads as "CMD"
	 * and "h24".
	 */
	public static void send(int cmd, Context context, boolean H24) {
		Intent intent = new Intent(context, EcgService.class);
		intent.putExtra("CMD", cmd);
		intent.putExtra("h24", H24);
		context.startService(intent);
	}
}
