/*
 * Runs a background service that receives ECG packets over Bluetooth, shows live heart rate and
 * status, and records the signal to files. Each packet from onGetData is decoded into 8 samples
 * and kept in two parallel rolling buffers: decoded samples in list and raw packets in data. A
 * start command in onStartCommand begins a timed recording, which initSave and save finish; a
 * lead-off or disconnect state also ends it. When the persisted "h24" flag is set, raw packet
 * bytes go straight to per-session files until their combined length reaches 24 hours, and
 * doitEndFile then merges them into one record. A 60-second main-thread handler loop keeps a
 * daemon service running and beeps while the status shows a failure.
 */
package com.bluetooth;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;

import com.bean.Local24Ecg;
import com.bean.LocalEcg;
import com.ixreno.BleListener;
import com.ixreno.BleUtils;
import com.ixreno.EcgStatus;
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
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EcgService extends Service implements BleListener, Handler.Callback {

    /**
     * Passed unchanged to both BleUtils decode and heart-rate calls.
     */
    private static final int time = 6;
    /**
     * 768 samples is the heart-rate window: six seconds at the 128 rate passed to JavaEcgHrCount.
     */
    private static final int BUFFER_LENGTH = 768;
    /**
     * Once list reaches maxSize samples, onGetData trims it back below minSize. 76800 samples is
     * 9600 packets, and 46080 is 5760 packets, the same as the default lastLong.
     */
    private final int maxSize = 76800;
    private final int minSize = 46080;
    /**
     * Reused scratch array that receives the newest BUFFER_LENGTH samples for each heart-rate
     * calculation.
     */
    private int[] hearts = new int[BUFFER_LENGTH];
    /*解码后的心电数据*/
    private LinkedList<Integer> list = new LinkedList<>();
    /*之前接收的原数据信息*/
    private LinkedList<byte[]> data = new LinkedList<>();
    /*采集命令*/
    public static final byte[] ECGCMD = new byte[]{0x77, 0x14, 0, 0};
    /**
     * True when onHandler last saw a usable link. onStartCommand uses it to choose between sending
     * the collection command and rescanning.
     */
    private boolean isConnected;
    /**
     * True while packets report the lead attached (data[5] negative). A recording may only start
     * while it is set.
     */
    private boolean isConnectedLink = false;

    /**
     * Sends an int command (start, update or stop) to onStartCommand through the "CMD" extra. In
     * 24-hour mode, onStartCommand ignores the extra.
     */
    public static void sendCmd(Context context, int cmd) {
        Intent intent = new Intent(context, EcgService.class);
        intent.putExtra("CMD", cmd);
        context.startService(intent);
    }


    public static final int
            update = 101,
            start = 100,
            stop = 102;

    private EcgStatus mEcgStatus = new EcgStatus();
    /**
     * Cleared on every BLE state change and set again by each packet, so "start" can tell live
     * streaming apart from a connection that still needs the collection command.
     */
    private boolean hasData;
    /**
     * Static, so other classes can read whether a timed recording is in progress. save() always
     * clears it in its finally block.
     */
    public static boolean saving = false;
    /**
     * Created in onCreate on the main looper. It drives the 24-hour watchdog loop in
     * handleMessage.
     */
    Handler handler;

    /**
     * Sums the duration of every finished 24-hour file in milliseconds. Bytes × 4/5 gives samples,
     * and dividing by 128 gives seconds. For example, a 1,000,000-byte file adds 1,000,000 × 1000
     * × 4 / 5 / 128 = 6,250,000 ms.
     */
    private void initLong() {//累计已录制文件的时长
        File f = getBigDir();
        File[] fs = f.listFiles();
        if (fs != null) {
            fileLong = 0;
            for (File s : fs) {
                fileLong += (s.length() * 1000 * 4 / 5 / 128);
            }
        }
    }

    /**
     * Maps BLE state codes to the status shown on screen, then decides what to do next. While a
     * connection is up and 24-hour mode is on, the first collection failure retries the command.
     * When the connection is down, 24-hour mode closes its file and rescans after a failure or
     * disconnect. Outside 24-hour mode it finishes any recording through initSave.
     */
    @Override
    public void onHandler(int what) {
        hasData = false;
        switch (what) {
            case 0:
                isConnected = false;
                mEcgStatus.flag = true;
                mEcgStatus.anim = true;
                mEcgStatus.status = "扫描设备";
                break;
            case 1:
                isConnected = false;
                mEcgStatus.flag = true;
                mEcgStatus.anim = true;
                mEcgStatus.status = "找到了设备";
                break;
            case 2:
                isConnected = false;
                mEcgStatus.flag = false;
                mEcgStatus.anim = false;
                mEcgStatus.status = "未找到设备";
                break;
            case 3:
                isConnected = false;
                mEcgStatus.flag = false;
                mEcgStatus.anim = false;
                mEcgStatus.status = "设备连接失败";
                break;
            case 4:
                isConnected = true;
                mEcgStatus.flag = true;
                mEcgStatus.anim = true;
                mEcgStatus.status = "连接了设备";
                break;
            case 5:
                isConnected = false;
                mEcgStatus.flag = false;
                mEcgStatus.anim = false;
                mEcgStatus.status = "连接服务失败";
                break;
            case 100:
                // Cancels the pending task 9 that onGetData re-arms for each packet, so a stale
                // timeout cannot fire after a disconnect.
                mBleManager.removeMessages(9);
                isConnected = false;
                mEcgStatus.flag = false;
                mEcgStatus.anim = false;
                mEcgStatus.status = "断开连接";
                break;
            case 101:
                isConnected = true;
                mEcgStatus.flag = true;
                mEcgStatus.anim = true;
                mEcgStatus.status = "准备采集";
                // Ready state: sends the collection command, arms the one-retry flag, and opens a
                // new 24-hour part file named by the current millis. The file opens only if none
                // is open and a user is logged in. initLong then reloads the total of the earlier
                // parts.
                mBleManager.write(ECGCMD, 2000);
                isFirst = true;
                if (f == null) {
                    if (Configs.isLogined()) {
                        f = getBigFile(System.currentTimeMillis());
                        try {
                            fos = new BufferedOutputStream(new FileOutputStream(f));
                            initLong();
                            tempFileLong = 0;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            f = null;
                        }
                    }
                }
                break;
            case 102:
                isConnected = false;
                mEcgStatus.flag = true;
                mEcgStatus.anim = true;
                mEcgStatus.status = "将要采集";
                break;
            case 103:
                // The first failure after a ready state leaves isConnected true, so the code after
                // the switch resends the command once. A second failure counts as disconnected.
                isConnected = isFirst;
                if (isFirst) {
                    isFirst = false;
                }
                mEcgStatus.flag = false;
                mEcgStatus.anim = false;
                mEcgStatus.status = "采集失败";
                break;
            case 104:
                mBleManager.removeMessages(9);
                // In 24-hour mode, a lost link keeps isConnected true with a failure status. That
                // sends it down the retry path instead of the rescan path.
                isConnected = isH24;
                mEcgStatus.flag = false;
                mEcgStatus.anim = false;
                mEcgStatus.status = isH24 ? "采集失败" : "断开连接";
                break;
            default:
                break;
        }
        UiHandler.create(R.layout.fragment_ecg).obj(mEcgStatus).send();
        if (!isConnected) {
            if (isH24) {
                // The file reference is dropped, so the next ready state (101) opens a fresh part
                // file. Earlier parts remain in the big directory and still count toward the
                // 24-hour total.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                f = null;
                if (mEcgStatus.status == null) {
                    return;
                }
                String msg = mEcgStatus.status;
                String[] ms = {
                        "断开连接",
                        "连接服务失败",
                        "采集失败",
                        "设备连接失败"
                };
                // Rescans only for the four failure or disconnect texts. States such as "未找到设备"
                // return without a new scan.
                for (String m : ms) {
                    if (m.equals(msg)) {
                        mBleManager.startScan();
                        return;
                    }
                }
            } else {
                // Outside 24-hour mode, losing the link finishes any recording in progress, then
                // empties both buffers.
                initSave();
            }
        } else {
            if (isH24 && "采集失败".equals(mEcgStatus.status)) {
                isFirst = false;
                mBleManager.write(ECGCMD, 1000);
            }
        }
    }

    /**
     * Closes the current part file and checks whether all parts together have reached 24 hours. If
     * so, they are merged.
     */
    private void do24() {
        if (isH24) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            f = null;
            doitEndFile();
        }
    }

    /**
     * Packets per timed recording, at 8 samples per packet and 128 samples per second: 128 × 60 ×
     * 6 / 8 = 5760 packets for six minutes. onStartCommand recomputes it from the configured
     * minutes.
     */
    int lastLong = 128 * 60 * 6 / 8;
    /**
     * Wall-clock time when "start" began a recording. save() subtracts the duration of the
     * pre-roll packets from it.
     */
    long saveTime;
    /**
     * Number of pre-roll packets, taken from before "start", that count toward lastLong. It is
     * capped at half of lastLong.
     */
    long dqdata;
    LocalEcg teb;
    /**
     * The packet history captured at "start". save() takes its tail as pre-roll.
     */
    private LinkedList<byte[]> saveData;
    boolean isFirst = false;

    @Override/*收到数据*/
    public void onGetData(byte[] data) {
        // Re-arms BleManager task 9 half a second ahead on every packet. A steady stream keeps
        // pushing it back.
        mBleManager.sendTaskDelayed(9, 500);
        int Heart = 0;
        int[] vo4 = new int[8];
        // A negative data[5] marks the lead as attached. Any other value counts as lead-off, which
        // ends a recording and clears the buffers.
        BleUtils.DecodeData5BTo4W(time, data, vo4);
        /*处理数据*/
        if (data[5] < 0) {
            if (list.size() >= maxSize) {
                // Removes 8 samples and one packet per pass, so list stays exactly 8 ×
                // data.size(). From 76800 samples it stops at 46072, and the append below brings
                // it back to 46080.
                while (list.size() >= minSize) {
                    for (int i = 0; i < 8; i++) {
                        list.removeFirst();
                    }
                    this.data.removeFirst();
                }
            }
            for (int i = 0; i < 8; i++) {
                list.add(vo4[i]);
            }
            this.data.add(data);
            if (list.size() >= BUFFER_LENGTH) {
                // Starts the iterator BUFFER_LENGTH from the end, so hearts holds the newest 768
                // samples in order. Before 768 samples exist, Heart stays 0.
                Iterator<Integer> iterator = list.listIterator(Math.max(0, list.size() - BUFFER_LENGTH));
                int index = 0;
                while (iterator.hasNext()) {
                    hearts[index++] = iterator.next();
                }
                Heart = BleUtils.JavaEcgHrCount(hearts, BUFFER_LENGTH, time, 128);
            }
            // Ends the recording once new packets plus credited pre-roll reach lastLong. For
            // example, with lastLong 1920 and dqdata 960, it stops after 960 new packets.
            if (saving && this.data.size() + dqdata >= lastLong) {//保存数据
                initSave();
            }
            isConnectedLink = true;
        } else {//导联脱落
            isConnectedLink = false;
            initSave();
        }
        // Sends heart rate, lead byte and the 8 decoded samples for live drawing. This happens
        // even on lead-off, with Heart 0.
        UiHandler.create(R.id.data_ecg).arg1(Heart).arg2(data[5]).obj(vo4).send();
        hasData = true;

       /* 处理界面*/
        if (isConnectedLink) {
            if (isH24) {
                if (fos != null) {
                    try {
                        // Bytes 6 to 15 of each packet are the sample payload that both file
                        // formats store. 10 bytes add 62 ms by the 4/5/128 formula.
                        fos.write(data, 6, 10);
                        tempFileLong += 10;
                        // Computes elapsed time from the whole running byte count, not per packet,
                        // so rounding does not add up. 800 bytes give 800 × 1000 × 4 / 5 / 128 =
                        // 5000 ms.
                        long il = (fileLong + (tempFileLong * 1000 * 4 / 5 / 128));
                        mEcgStatus.flag = true;
                        mEcgStatus.anim = true;
                        // Reaching 24 hours closes and merges the files, then turns 24-hour mode
                        // off and persists that, so a sticky restart will not resume it.
                        if (SUMLONG <= il) {
                            do24();
                            isH24 = false;
                            Cache.create().edit().putBoolean("h24", isH24).commit();
                        } else {
                            // Formats the remaining whole seconds. For example, 3,725,000 ms left
                            // gives l = 3725, which shows as "1h2min5s".
                            long l = (SUMLONG - il) / 1000;
                            StringBuilder sb = new StringBuilder();
                            if (l >= 60 * 60) {
                                sb.append(l / 60 / 60 + "h");
                                l = l % (60 * 60);
                            }
                            if (l >= 60) {
                                sb.append(l / 60 + "min");
                                l = l % 60;
                            }
                            if (l >= 0) {
                                sb.append(l + "s");
                            }
                            mEcgStatus.status = "倒计时\n" + sb.toString();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (saving) {
                    mEcgStatus.flag = true;
                    mEcgStatus.anim = true;
                    // Progress counts the pre-roll credit plus new packets against lastLong,
                    // capped at 100. For example, (960 + 480) × 100 / 1920 = 75%.
                    long temp = (this.data.size() + dqdata);
                    temp *= 100;
                    temp /= lastLong;
                    temp = Math.min(temp, 100);
                    mEcgStatus.status = "采集了" + temp + "%";
                } else {
                    mEcgStatus.flag = true;
                    mEcgStatus.anim = false;
                    mEcgStatus.status = "保存";
                }
            }
        } else {
            // With the lead off, flag is false. In 24-hour mode the watchdog then beeps each
            // minute.
            mEcgStatus.flag = false;
            mEcgStatus.anim = false;
            mEcgStatus.status = "请连接导联线";
        }
        UiHandler.create(R.layout.fragment_ecg).obj(mEcgStatus).send();
    }

    /**
     * Current 24-hour part file and its stream. tempFileLong counts bytes written to it, and
     * fileLong holds the duration of earlier parts in ms.
     */
    File f;
    BufferedOutputStream fos;
    long tempFileLong;

    long fileLong;
    public static final long SUMLONG = 1000 * 60 * 60 * 24;//定长为24小时

    /**
     * Per-user output folder for merged 24-hour records. It uses external cache, or internal cache
     * when external is unavailable, and is created if missing.
     */
    public static File getSumDir() {
        Context context = XApp.getContext();
        File file = context.getExternalCacheDir();
        if (file == null) {
            file = context.getCacheDir();
        }
        file = new File(file, "sum" + Configs.getUserNo());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Sums all part durations with the same formula as initLong. Only at 24 hours or more does it
     * merge the parts on a worker thread.
     */
    public void doitEndFile() {
        File f = getBigDir();
        File[] fs = f.listFiles();
        if (fs != null) {
            long fileLong = 0;
            for (File s : fs) {
                fileLong += (s.length() * 1000 * 4 / 5 / 128);
            }
            System.out.println(String.valueOf(fileLong) + " ------ " + SUMLONG);
            if (fileLong >= SUMLONG) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File f = getBigDir();
                        File[] fs = f.listFiles();
                        // Sorts the parts oldest first by modification time, so the data is
                        // concatenated in recording order.
                        Arrays.sort(fs, new Comparator<File>() {
                            @Override
                            public int compare(File lhs, File rhs) {
                                long l = lhs.lastModified();
                                long r = rhs.lastModified();
                                return l < r ? -1 : (l == r ? 0 : 1);
                            }
                        });
                        long time = System.currentTimeMillis();
                        String beginTime = fs[0].getName();
                        // Part files are named by their start millis, so the oldest name becomes
                        // the record's begin time. The current time is the fallback.
                        time = FormatUtils.toLong(beginTime, time);
                        File f1 = new File(getSumDir(), fs[0].getName());
                        System.out.println(f1.getPath());
                        BufferedOutputStream fos = null;
                        BufferedInputStream fis = null;
                        boolean copied = false;
                        try {
                            fos = new BufferedOutputStream(new FileOutputStream(f1));
                            byte[] b = new byte[1024];
                            int i;
                            for (File f2 : fs) {
                                fis = new BufferedInputStream(new FileInputStream(f2));
                                while ((i = fis.read(b)) != -1) {
                                    fos.write(b, 0, i);
                                }
                                fis.close();
                            }
                            // Parts are deleted only after every one has been copied. A failure
                            // before that point removes the partial merged file and keeps the
                            // parts.
                            copied = true;
                            for (File f2 : fs) {
                                f2.delete();
                            }
                            Local24Ecg ecg = new Local24Ecg();
                            ecg.setBeginTime(time);
                            // The cached device id has a leading "BD" stripped, or else one
                            // leading character. save() uses the same rule.
                            String BD = Cache.create().get("BD");
                            if (BD != null) {
                                if (BD.startsWith("BD")) {
                                    ecg.setDeviceId(BD.substring(2));
                                } else {
                                    ecg.setDeviceId(BD.substring(1));
                                }
                            }
                            ecg.saveOrUpdate();
                            UiHandler.create(R.id.what_ecg).send();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            if (!copied) {
                                f1.delete();
                            }

                        } finally {
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (fis != null) {
                                    fis.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Part files are named by their start time in millis. doitEndFile reads that name back as the
     * begin time.
     */
    public static File getBigFile(long time) {
        File file = new File(getBigDir(), String.valueOf(time));
        return file;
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

    /**
     * Finishes a running recording if there is one, then empties both rolling buffers in every
     * case.
     */
    public void initSave() {
        if (saving) {
            save();
        }
        list.clear();
        data.clear();
    }

    /**
     * Writes pre-roll plus new packets to a file dated at the computed start and fills in the
     * LocalEcg record. It then reports the result to the UI as 0 (done), 1 (too short, record not
     * stored) or 2 (error). It returns true only when the record was saved.
     */
    private boolean save() {
        if (teb == null) {
            return false;
        }
        boolean b = false;
        OutputStream fos = null;
        int type = 0;
        try {
            // Takes as much tail pre-roll as new packets leave room for. For example, lastLong
            // 1920, 960 new packets and 5000 saved give startIndex 5000 − 960 = 4040, which is 960
            // pre-roll packets.
            int startIndex = Math.max(0, saveData.size() - (lastLong - this.data.size()));
            Iterator<byte[]> iterator = saveData.listIterator(startIndex);
            // Each packet is 8 samples at 128 per second, 62.5 ms. 960 pre-roll packets move the
            // start back 8000 × 960 / 128 = 60000 ms.
            long time = saveTime - (1000 * 8 * (saveData.size() - startIndex)) / 128;
            File f = BleUtils.getFile(time);
            fos = new BufferedOutputStream(new FileOutputStream(f));
            int i = 0;
            while (iterator.hasNext()) {
                i++;
                fos.write(iterator.next(), 6, 10);
            }
            for (byte[] bs : data) {
                fos.write(bs, 6, 10);
                // Post-increment check: the loop stops once the total count, pre-roll included,
                // passes lastLong.
                if (i++ >= lastLong) {
                    break;
                }
            }
            fos.flush();
            teb.setLatitude(Cache.create().get("ecg_Latitude"));
            teb.setLongitude(Cache.create().get("ecg_Longitude"));
            teb.setBeginTime(time);
            // Records with a length of 30 or less are reported as type 1, and saveOrUpdate is
            // skipped.
            if (teb.getLongTime() <= 30) {
                type = 1;
            } else {
                String BD = Cache.create().get("BD");
                if (BD != null) {
                    if (BD.startsWith("BD")) {
                        teb.setDeviceId(BD.substring(2));
                    } else {
                        teb.setDeviceId(BD.substring(1));
                    }
                    b = teb.saveOrUpdate();
                }
            }
            list.clear();
            data.clear();
        } catch (Exception e) {
            type = 2;
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, so the UI always gets a result and saving is
            // always cleared.
            UiHandler.create(R.id.save).arg1(type).send();
            saving = false;
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        teb = null;
        if (type == 1) {
            return false;
        } else {
            return b;
        }
    }

    BleManager mBleManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override/*启动Service*/
    public void onCreate() {
        super.onCreate();
        HandlerThread ht = new HandlerThread("ecg");
        ht.start();
        // BleManager runs on the looper of a dedicated "ecg" thread. onDestroy quits that looper.
        mBleManager = new BleManager(ht.getLooper(), true);
        mBleManager.setmBleListener(this);
        // A no-argument Handler binds to the looper of the calling thread, which here is the main
        // thread.
        handler = new Handler(this);
        initBeepSound();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mBleManager != null) {
            mBleManager.close();
            mBleManager.getLooper().quit();
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A part file that received no bytes is deleted, so it does not count toward the
            // 24-hour total.
            if (f != null && f.length() == 0) {
                f.delete();
            }
        }
    }

    boolean isH24;

    @Override/*处理命令*/
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reads 24-hour mode on every command. In that mode the intent's command is ignored and
        // forced to start, which also covers a sticky restart with a null intent.
        isH24 = Cache.create().getBoolean("h24", false);
        System.out.println(String.valueOf(isH24) + " = isH24 ");
        int cmd = 0;
        if (isH24) {
            cmd = EcgService.start;
            handler.removeMessages(0);
            // Restarts the watchdog loop 10 s from now. Removing message 0 first keeps only one
            // loop pending.
            handler.sendEmptyMessageDelayed(0, 10000);
        } else if (intent != null) {
            cmd = intent.getIntExtra("CMD", 0);
        }
        System.out.println(String.valueOf(cmd) + " = cmd ");
        if (cmd == EcgService.start) {
            // Recording can start only while packets are streaming with the lead attached. Without
            // data, it sends the collection command if connected, or starts location and a scan if
            // not.
            if (hasData) {
                System.out.println(String.valueOf(isConnectedLink) + " = isConnectedLink ");
                if (isConnectedLink) {
                    if (!saving && !isH24) {
                        int longTime = Configs.getLongTime();
                        longTime = Math.max(2, longTime);
                        // Converts minutes to packets, with a minimum of 2 minutes: 2 × 128 × 60 /
                        // 8 = 1920 packets.
                        lastLong = longTime * 128 * 60 / 8;
                        saveTime = System.currentTimeMillis();
                        saving = true;
                        // The current history becomes pre-roll, and fresh lists replace the
                        // buffers. Up to half of lastLong is credited from it.
                        saveData = this.data;
                        dqdata = Math.min(saveData.size(), lastLong / 2);
                        list.clear();
                        list = new LinkedList<>();
                        data = new LinkedList<>();
                        teb = new LocalEcg();
                    }
                }
            } else {
                System.out.println(String.valueOf(isConnected) + " = isConnected ");
                if (isConnected) {
                    mBleManager.write(ECGCMD, 1000);
                } else {
                    ((XApp) getApplication()).startLocation(1001);
                    mBleManager.startScan();
                }
            }
        } else if (cmd == EcgService.update) {
            UiHandler.create(R.layout.fragment_ecg).obj(mEcgStatus).send();
        } else if (cmd == EcgService.stop) {
            if (mBleManager != null) {
                mBleManager.close();
            }
        }
        // START_STICKY lets the system recreate the service with a null intent. This is why the
        // code checks intent for null.
        return START_STICKY;
    }

    /**
     * Each minute in 24-hour mode, checks the first 100 running services for DaemonService and
     * starts it if absent. It also beeps and vibrates while flag is false. Once 24-hour mode is
     * off, the loop is not rescheduled.
     */
    @Override/*24小时采集时检查守护服务并提醒*/
    public boolean handleMessage(Message msg) {
        boolean leas = false;
        if (isH24) {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (manager != null) {
                List<ActivityManager.RunningServiceInfo> info = manager.getRunningServices(100);
                if (info != null) {
                    for (ActivityManager.RunningServiceInfo runningAppProcessInfo : info) {
                        String className = runningAppProcessInfo.service.getClassName();
                        if (DaemonService.class.getName().equals(className)) {
                            leas = true;
                            break;
                        }
                    }
                    if (!leas) {
                        startService(new Intent(this, DaemonService.class));
                    }
                }
            }
            handler.sendEmptyMessageDelayed(0, 60000);
            if (!mEcgStatus.flag) {
                playBeepSoundAndVibrate();
            }
        }
        return false;
    }

    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 1000L;
    private MediaPlayer mediaPlayer;

    /**
     * Prepares one MediaPlayer with the beep resource at 10% volume. If preparation fails,
     * mediaPlayer stays null and later alerts only vibrate.
     */
    private void initBeepSound() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getApplicationContext().getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Rewinds the beep after each play, so the next start plays it again from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    private void playBeepSoundAndVibrate() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VIBRATE_DURATION);
    }
}
