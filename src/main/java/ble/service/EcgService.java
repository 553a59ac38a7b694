/*
 * Runs an Android service that talks to an ECG device over BLE and handles two device families.
 * Types below 3 send 16-byte packets, which doitOld decodes. Higher types send a framed stream
 * that the base parser mf turns into MessageBean commands for doit. Both paths update the shared
 * EcgStatus, post it to the UI, and feed samples to HeartData and to the CircleData recording
 * buffer. init starts a recording, and initSave and save end it and store it as an EcgBean. For
 * newer devices, startCmd, doit and initClm move the EcgSave singleton through states 0, 1 and 2
 * to fetch stored history.
 */
package ble.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;

import ble.BleLogUtil;
import ble.BleStatus;
import ble.BleUtils;
import ble.DevManager;
import ble.EcgSave;
import ble.HeartData;
import ble.crc.MessageBean;

import com.bean.EcgBean;
import com.evmelor.user.R;
import com.user.Configs;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.UiHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.HashMap;

public class EcgService extends BaseService {
	/**
	 * Passed to each DevManager UUID lookup below.
	 */
	final boolean isEcg = true;

	private EcgBean ecgBean;
	private long saveTime;
	/**
	 * Timestamp sent in the last start command. Case 33 stores it in EcgSave, and case 36 compares
	 * the time the device reports against that stored value.
	 */
	private long save24Time;
	LocalBinder localBinder = new LocalBinder();

	@Override
	public void onCreate() {
		super.onCreate();
		mf.setEcg();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With device type 0 or a null intent, nothing is started. TAG 0 calls start(), and 1 and
		// 2 start with or without the save flag. TAG 3 sends a start command and resets the
		// EcgSave state to 0, while 4 only sends the start command.
		if (devType() != 0 && intent != null) {
			switch (intent.getIntExtra("TAG", 0)) {
			case 0:
				start();
				break;
			case 1:
				start(true);
				break;
			case 2:
				start(false);
				break;
			case 3:
				startCmd(false);
				EcgSave.getInstance().setEcgSave(0);
				break;
			case 4:
				startCmd(false);
				break;
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return localBinder;
	}

	public class LocalBinder extends Binder {
		public EcgService getService() {
			return EcgService.this;
		}
	}

	EcgStatus ecgStatus = new EcgStatus();
	HeartData heartData = new HeartData();
	MessageBean lastMessage;

	int version;

	@Override
	void clm() {
		// Only device types below 3 receive the fixed ECGCMD here.
		if (devType() < 3) {
			write(ECGCMD);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// StartCmd re-enables startCmd two seconds after a send. whatSend replays lastMessage
		// through doit, which repeats the cmd 38 reply.
		if (msg.what == StartCmd) {
			isCmd = true;
		} else if (msg.what == HeartCmd) {
			heart();
		} else if (msg.what == 1001) {
			initClm();
		} else if (msg.what == whatSend) {
			if (lastMessage != null) {
				doit(lastMessage);
			}
		} else {
			return super.handleMessage(msg);
		}
		return true;
	}

	/**
	 * Recomputes initStartValue from the samples HeartData has collected, falling back to 0 when
	 * it has none. It is driven by the HeartCmd message posted from onRead.
	 */
	public void heart() {
		double[] ds = heartData.toData();
		if (ds != null) {
			ecgStatus.initStartValue = BleUtils.Analysis(ds);
		} else {
			ecgStatus.initStartValue = 0;
		}
	}

	@SuppressLint("UseSparseArrays")
	HashMap<Integer, byte[]> dataBuffer = new HashMap<Integer, byte[]>();
	int fileCount;
	int whatSend = 0;
	long timeGetData = 0;

	@Override
	String devUUID() {
		return DevManager.getUUID(isEcg);
	}

	@Override
	String readUUID() {
		return DevManager.getReadUUID(isEcg);
	}

	@Override
	String writeUUID() {
		return DevManager.getWriteUUID(isEcg);
	}

	@Override
	String devName() {
		return DevManager.getECGDevName();
	}

	@Override
	int devType() {
		return DevManager.getEcgDevType();
	}

	@Override
	public void onRead(byte[] array) {
		// Older device types deliver whole 16-byte packets, and arrays of any other length are not
		// decoded, though the HeartCmd check still runs. Newer types go through the stream parser.
		if (devType < 3) {
			if (array.length == 16) {
				doitOld(array);
			}
			// Schedules a heart recalculation at most once per pending 2-second window, and only
			// while the device is linked and not loading.
			if (ecgStatus.isLink && ecgStatus.isNoLoading
					&& !mHandler.hasMessages(HeartCmd)) {
				mHandler.sendEmptyMessageDelayed(HeartCmd, 2000);
			}
		} else {
			doitNew(array);
		}
	}

	private void doitOld(byte[] array) {
		// Each packet pushes message 9 back by one second, so the base handler only receives it
		// after a full second with no packets.
		mHandler.removeMessages(9);
		mHandler.sendEmptyMessageDelayed(9, 1000);
		ecgStatus.isData = true;
		int[] buffer = new int[8];
		// Decodes the 10 sample bytes starting at offset 6 into the eight-slot buffer.
		BleUtils.DecodeData5BTo4W(6, array, buffer);
		// A byte 2 of zero means not loading. The sign bit of byte 5 is the link flag and its low
		// seven bits are eng; for example, 0x85 gives linked with eng 5.
		ecgStatus.isNoLoading = array[2] == 0;
		ecgStatus.isLink = array[5] < 0;
		ecgStatus.eng = array[5] & 0x7F;
		if (ecgStatus.isLink && ecgStatus.isNoLoading) {
			ecgStatus.cd.add(array, 6, 10);
			heartData.add(buffer);
			// A recording ends on its own once the circle buffer reports no room left.
			if (ecgStatus.isSaving && ecgStatus.cd.getLeaveLength() <= 0) {
				initSave();
			}
			UiHandler.create(R.id.data_ecg).obj(buffer).send();
		} else {
			// Losing the link or starting to load ends any recording in progress and resets the
			// buffer.
			initSave();
		}
		ecgStatus.isNewDev = false;
		UiHandler.create(R.layout.act_ecg).obj(ecgStatus).send();
	}

	/**
	 * Starts a recording only when packets are arriving, the device is linked and not loading, and
	 * no recording is running. It returns isData either way, so it can return true without
	 * starting a new recording.
	 */
	public boolean init() {
		if (ecgStatus.isData && ecgStatus.isLink && ecgStatus.isNoLoading
				&& !ecgStatus.isSaving) {
			ecgStatus.cd.setLength(Configs.getEcglength());
			ecgStatus.cd.save();
			ecgStatus.isSaving = true;
			ecgStatus.isHotry = true;
			ecgBean = new EcgBean();
			ecgBean.setUserNo(Configs.getMemberNo());
			this.saveTime = System.currentTimeMillis();
		}
		return ecgStatus.isData;
	}

	@Override
	void changeStatus(BleStatus status) {
		// Closing the device finalises any open recording, and newer types also close the EcgSave
		// state.
		if (status == BleStatus.CloseDev) {
			if (devType() > 2) {
				EcgSave.getInstance().close();
			}
			initSave();
		}
		UiHandler.create(R.layout.act_ecg).obj(status).send();
	}

	@Override
	void writeCmd() {
		if (connected()) {
			write(ECGCMD);
		}
	}

	public void doitNew(byte[] array) {
		ecgStatus.isNewDev = true;
		// Bytes go to the parser one at a time and a message is dispatched as soon as its last
		// byte arrives, so one array can yield several messages or none.
		for (int i = 0; i < array.length; i++) {
			MessageBean bean = mf.init(array[i]);
			if (bean != null) {
				doit(bean);
			}
		}
	}

	/**
	 * Loads the bundled asset into dataBuffer as numbered chunks of up to 128 bytes and returns
	 * the total byte count. For example, a 300-byte file read in full blocks gives chunks 0 to 2
	 * of 128, 128 and 44 bytes, a fileCount of 3, and a return value of 300.
	 */
	public int doitFile() throws IOException {
		InputStream is = getAssets().open("hm502b5_1.0.1.bin");
		int index = 0;
		int count = 0;
		byte[] array = new byte[128];
		int sum = 0;
		try {
		while ((index = is.read(array)) != -1) {
			if (index == 128) {
				// A full block is stored as is, so a fresh array must be allocated before the next
				// read or the stored chunk would be overwritten.
				dataBuffer.put(count++, array);
				array = new byte[128];
			} else {
				byte[] array2 = new byte[index];
				System.arraycopy(array, 0, array2, 0, index);
				dataBuffer.put(count++, array2);
			}
			sum += index;
		}
		} finally {
			is.close();
		}
		fileCount = count;
		return sum;
	}

	private void doit(MessageBean bean) {
		
		if (bean.cmd != 35) {
			System.out.println(bean);
		}
		 EcgSave es = EcgSave.getInstance();
		switch (bean.cmd) {
		case 33:
			ByteBuffer bb = ByteBuffer.wrap(bean.param).order(
					ByteOrder.LITTLE_ENDIAN);
			// Cmd 33 answers startCmd. A first param byte of 1 while EcgSave is idle (0) moves it
			// to state 1 and records the timestamp that was sent.
			if (bb.get() == 1 && es.isEcgSave() == 0) {
				es.setDev(device);
				es.setEcgSave(1);
				es.setEcgSaveTime(save24Time);
			}
			break;
		case 35:
			bb = ByteBuffer.wrap(bean.param).order(
					ByteOrder.LITTLE_ENDIAN);
			// The status param is little endian: byte 0 is eng clamped to 100, byte 1 is zero when
			// not loading, and byte 2 is zero when linked, the opposite of the old packets' sign
			// bit. A four-byte value follows at bytes 3 to 6, then samples from byte 7.
			ecgStatus.eng = bb.get();
			ecgStatus.eng = ecgStatus.eng > 100 ? 100 : ecgStatus.eng;
			ecgStatus.isNoLoading = bb.get() == 0;
			ecgStatus.isLink = bb.get() == 0;

			int vol = bb.getInt();
			// Zero or negative values keep the previous initStartValue.
			if (vol > 0) {
				ecgStatus.initStartValue = vol;
			}
			if (bean.state == 1) {
				ecgStatus.isSaving241 = true;
				if (bean.seq > 0) {
					es.setcjIndex(bean.seq);
				}

			} else {
				// Only the first status received while version is 0 records seq. A value of 100
				// loads the asset and announces its total length in a cmd 39 message.
				if (version == 0) {
					version = bean.seq;
					if (version == 100) {
						try {
							int len = doitFile();
							MessageBean mb = new MessageBean(
									(byte) 39, len, null);
							write(mb.toBytes(true));
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				ecgStatus.isSaving241 = false;
				// State 1 becomes 2 here and a cmd 36 request goes out with BLE_TIME scaled by
				// 7/6. With the default of 70, (int) 70 * 7 / 6 is 490 / 6, which gives 81 in
				// integer division.
				if (es.isEcgSave() == 1) {
					es.setEcgSave(2);
					MessageBean mb = new MessageBean((byte) 36,
							(int) Cache.create().getLong("BLE_TIME", 70l)
									* 7 / 6, new byte[] { 1 });
					write(mb.toBytes(true));
				}
			}
			ecgStatus.isSaving242 = es.isEcgSave();
			UiHandler.create(R.layout.act_ecg).obj(ecgStatus).send();
			if (bean.param.length > 7) {
				int[] test1 = new int[128];
				BleUtils.DecodeData5BTo4W(7, bean.param, test1);

				UiHandler.create(R.id.data_ecg).obj(test1).send();
			}
			break;
		case 37:
			// Data messages are stored only in state 2. Each one also assigns a new whatSend id,
			// so a pending 8-second resend under the old id no longer matches here.
			if (es.isEcgSave() == 2) {
				try {
					whatSend =  UiHandler.generateViewId();
					es.save(bean);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case 36:
			ByteBuffer buffer = ByteBuffer.wrap(bean.param).order(
					ByteOrder.LITTLE_ENDIAN);
			// The param holds an eight-byte time and a four-byte total size. A time other than the
			// one saved at start resets EcgSave to 0.
			long time = buffer.getLong();
			BleLogUtil.d("ecg", "time = " + time);
			int size = buffer.getInt();
			es.setDataAll(size);
			es.setHistoryLastIndex(bean.seq);

			if (time != es.getEcgSaveTime()) {
				es.setEcgSave(0);
			}
			break;
		case 38:
			// Kept so the whatSend timer can replay this branch. The reply carries EcgSave's end
			// data, and any encoded reply other than 12 bytes schedules another attempt after 8
			// seconds.
			lastMessage = bean;
			MessageBean mb = new MessageBean(bean.cmd, 0,
					EcgSave.getInstance().getEnd());
			byte[] b = mb.toBytes(true);
			write(b);
			if (b.length != 12) {
				whatSend =  UiHandler.generateViewId();
				mHandler.sendEmptyMessageDelayed(whatSend, 8000);
			}

			break;
		case 39:
			// Sends every chunk as cmd 39 with its index, with the second write argument growing
			// by 100 per chunk (chunk 3 gets 300). A closing cmd 40 with the chunk count follows.
			for (int i = 0; i < fileCount; i++) {
				mb = new MessageBean((byte) 39,
						i, dataBuffer.get(i));
				write(mb.toBytes(true), (int) 100 * i);
			}
			mb = new MessageBean((byte) 40, fileCount,
					null);
			write(mb.toBytes(true), (int) 100 * fileCount);
			break;
		case 40:
			if (bean.param == null || bean.param.length < 1) {
				break;
			}
			ByteBuffer bb2 = ByteBuffer.wrap(bean.param).order(
					ByteOrder.LITTLE_ENDIAN);
			// The param is a count byte followed by that many two-byte indexes. The loop stops
			// early when fewer than two bytes remain and skips indexes outside 0 to fileCount - 1,
			// then cmd 40 is sent again.
			int max = bb2.get();
			for (int i = 0; i < max && bb2.remaining() >= 2; i++) {
				int index = bb2.getShort();
				if (index < 0 || index >= fileCount
						|| !dataBuffer.containsKey(index)) {
					continue;
				}
				mb = new MessageBean((byte) 39,
						index, dataBuffer.get(index));
				write(mb.toBytes(true), (int) 100 * i);
			}
			mb = new MessageBean((byte) 40, fileCount,
					null);
			write(mb.toBytes(true), (int) 100 * max);

			break;
		}
	}

	/**
	 * start() from the base class must succeed first. Newer devices with isi request device-side
	 * saving only while EcgSave is idle; otherwise a local recording starts.
	 */
	public void start(boolean isi) {
		if (start()) {
			
			if (devType < 3) {
				init();
			} else if (isi) {
				if (EcgSave.getInstance().isEcgSave() == 0) {
					startCmd(true);
				}
			} else {
				init();
			}
		}
	}

	/**
	 * startCmd clears this flag and the StartCmd message sets it again two seconds later, so
	 * repeated calls within that window send nothing.
	 */
	boolean isCmd = true;

	public void startCmd(boolean ecgSave) {

		if (isCmd) {
			mHandler.sendEmptyMessageDelayed(StartCmd, 2000);
			isCmd = false;
			// Builds a nine-byte little-endian payload: a save flag byte followed by the current
			// time in milliseconds.
			ByteBuffer bb = ByteBuffer.allocate(9).order(
					ByteOrder.LITTLE_ENDIAN);
			bb.put((byte) (ecgSave ? 1 : 0));
			save24Time = System.currentTimeMillis();
			BleLogUtil.d("ecg", "save24Time = " + save24Time);
			bb.putLong(save24Time);
			MessageBean mb = new MessageBean((byte) 33, 0,
					bb.array());
			write(mb.toBytes(true));
		}
	}

	/**
	 * Ends and stores any running recording, then always empties the buffer.
	 */
	public void initSave() {
		if (ecgStatus.isSaving) {
			ecgStatus.isSaving = false;
			save();
		}
		ecgStatus.cd.init();
	}

	/**
	 * Writes the buffered samples to a file named by the time and fills the EcgBean. A length of
	 * 30 or less deletes the file; storing otherwise needs a device number and a successful
	 * saveOrUpdate. The UI receives 1 for too short, 0 for stored and 2 otherwise.
	 */
	private boolean save() {
		if (ecgBean == null) {
			return false;
		}
		boolean isok = false;
		// set when the recording was too short and its file was deleted
		boolean tooShort = false;
		OutputStream ops = null;
		try {
			long tm = System.currentTimeMillis();
			File f = BleUtils.getFile(tm);
			ops = new BufferedOutputStream(new FileOutputStream(f));
			ops.write(ecgStatus.cd.toByte());
			
			ops.flush();
			ecgBean.setLat(Cache.create().get("Latitude"));
			ecgBean.setLon(Cache.create().get("Longitude"));
			ecgBean.setLeads("1");
			ecgBean.setFileName(f.getAbsolutePath());
			ecgBean.setEndTime(FormatUtils.formatDate(
					"yyyy-MM-dd HH:mm:ss", new Date(tm)));
			ecgBean.setTakeTime(ecgBean.getStartTime());
			if (ecgBean.getLongTime() <= 30) {
				f.delete();
				tooShort = true;
			} else {
				String eid = DevManager.getEcgNumber();
				if (eid != null) {
					String eidd = eid;
					ecgBean.setDeviceNo(eidd);
					if (ecgBean.saveOrUpdate()) {
						isok = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isok = false;
		} finally {
			// Runs on every outcome, so the buffer is reset and the result is posted even when
			// writing throws.
			ecgStatus.cd.init();
			UiHandler.remove(R.id.save);
			UiHandler.create(R.id.save).arg1(tooShort ? 1 : isok ? 0 : 2).send();
			if (ops != null) {
				try {
					ops.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		ecgBean = null;
		return isok;
	}

	@Override
	public void onReadCallback() {
		super.onReadCallback();
		devType();
	}
	/**
	 * Re-checks EcgSave against the connected device and, if it is in state 2, repeats the cmd 36
	 * history request with the same scaled BLE_TIME.
	 */
	public void initClm() {
		EcgSave es = EcgSave.getInstance();
		es.checkStatus(device);
		if (es.isEcgSave() == 2) {
			MessageBean mb = new MessageBean((byte) 36,
					(int) Cache.create().getLong("BLE_TIME", 70l) * 7 / 6,
					new byte[] { 1 });
			write(mb.toBytes(true));
		}
	}

	/**
	 * These message ids sit near Integer.MAX_VALUE, far from the small ids such as 9 and 1001 used
	 * here.
	 */
	public static final int StartCmd = 0x7ffffffe;
	public static final int HeartCmd = 0x7fffffff;
	public static final int GetHistoryCmd = 0x7ffffffd;
	public static final byte[] ECGCMD = new byte[] { 0x77, 0x14, 0x00, 0x00 };

	@Override
	String devMac() {
		return DevManager.getEcgMac();
	}
}
