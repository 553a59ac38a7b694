/*
 * Runs a blood-pressure device session as a bound Android service. start() picks the device by its
 * stored MAC and connects, then the GATT listener methods report the connection and incoming
 * bytes. Connecting, writing and parsing are all queued as messages on one HandlerThread, so they
 * run in order off the main thread. Incoming bytes are rebuilt into frames by the shared
 * MessageFactory and dispatched by command in doit(). doit() answers the login handshake, stores
 * waveform packets, saves a finished record to a file and the database, and fills the latest
 * reading. Status and timeouts reach callers only through the BpV listener set with setBpV.
 */
package ble.bp;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;

import ble.BleEventListener;
import ble.BleWhatInfo;
import ble.DevManager;
import ble.XGattCallback;
import ble.crc.TimeMessage;

import com.bean.BpBean;
import com.bean.NewBpBean;
import com.blen.BgHandler;
import com.evmelor.user.R;
import com.telbelix.UpdateDataService;
import com.user.Configs;
import com.ralvoro.FormatUtils;
import com.ralvoro.IOUtils;
import com.ralvoro.UiHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.UUID;

public class BpService extends Service implements Handler.Callback, BleEventListener, BleWhatInfo {
    /**
     * When discovered, the characteristic with this UUID is handed to mBpGattCallback.read; the
     * one matching NewBpWrite becomes mWriteCh, the target of every outgoing chunk.
     */
    public static final UUID NewBpRead = UUID.fromString("d44bc439-abfd-45a2-b575-925416129601");
    public static final UUID NewBpWrite = UUID.fromString("d44bc439-abfd-45a2-b575-925416129600");
    LocalBinder localBinder = new LocalBinder();
    private XGattCallback mBpGattCallback = new XGattCallback(this);
    private Handler mHandler;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mWriteCh;
    private BluetoothDevice device;
    /**
     * Set once the device's 0x01 frame has been answered, and cleared on each new connect and on
     * connection failure; start() and clm() need it before a measure command is sent.
     */
    private boolean isDenglu;
    /**
     * Record built from the latest 0x04 header and saved by the 0x05 handler once every packet has
     * arrived.
     */
    private NewBpBean nbb;
    private NewBpBean oldtempNbb;
    boolean isConnected = false;
    /**
     * Built once at class load from command 0x11 and a one-byte parameter, which gives msgLength
     * 10 and a 10-byte frame sent by writeCmd.
     */
    static final byte[] NBLOODCMD = new MessageBean(
            (byte) 0x11,
            new byte[]{(byte) 0x01}).toBytes();

    private HandlerThread ht;
    private String devId;

    public static interface BpV {
        public void initBg(BpStatus bs);
    }

    BpV bpV;

    public void setBpV(BpV bd) {
        this.bpV = bd;

    }

    /**
     * Runs on the caller's thread, which for handler messages is the "ble" HandlerThread, so a UI
     * listener must switch threads itself; statuses are dropped while no listener is set.
     */
    public void init(BpStatus bs) {
        if (bpV != null) {
            bpV.initBg(bs);
        }
    }

    public class LocalBinder extends Binder {
        public BpService getService() {
            return BpService.this;
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return localBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // write(), find() and onCharacteristicsRetreived post to mHandler, so it must exist before
        // start() or any GATT event.
        ht = new HandlerThread("ble");
        ht.start();
        mHandler = new Handler(ht.getLooper(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The GATT client is closed before the looper quits, and messages still queued are
        // discarded with it.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        if (ht != null) {
            ht.quit();
            ht = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        // The codes are posted by find, write, onPeripheralConnected and
        // onCharacteristicsRetreived; handling them on one thread keeps parsing and replies in
        // arrival order.
        switch (msg.what) {
            case 0: // 连接超时检查
                // Posted 10 s after find(); onPeripheralConnected removes it, so it only fires
                // when no connection came, and it still rechecks the live GATT state.
                if (!connected()) {
                    init(BpStatus.ConnectTimeOut); // 连接超时
                }
                break;
            case 1: // 连接设备
                init(BpStatus.FondDev); // 找到设备
                // With autoConnect false, Android makes a single direct attempt, and the outcome
                // arrives through mBpGattCallback.
                mBluetoothGatt = device.connectGatt(BpService.this, false,
                        mBpGattCallback);

                // Each new connection must log in again before start() may send a measure command.
                isDenglu = false;
                break;
            case 2: // 写数据
                onWrite((byte[]) msg.obj);
                break;
            case 3:
                init(BpStatus.LoginTimeOut); // 登录超时
                break;
            case 4: { // 解析收到的数据
                byte[] b = (byte[]) msg.obj;
                // Bytes go in one at a time because the parser keeps its state between calls, so a
                // frame split over several notifications is still rebuilt, as are several frames
                // in one notification.
                for (byte bb : b) {
                    MessageBean f = mf.init(bb);
                    if (f != null) {
                        doit(f);
                    }
                }
                break;
            }
            default:
                break;

        }
        return true;
    }

    /**
     * Splits a frame into writes of at most 20 bytes, pausing 10 ms between chunks but not after
     * the last: 45 bytes go out as 20, 20 and 5 with two pauses. If mWriteCh is null, the rest of
     * the frame is dropped. Without a GATT, the loop advances without writing.
     */
    private void onWrite(byte[] obj) {
        int length = obj.length;
        int begin = 0;
        // 每次最多写20个字节
        int count = Math.min(20, length);

        while (count > 0) {
            byte[] e = new byte[count];
            System.arraycopy(obj, begin, e, 0, count);
            if (mWriteCh == null)
                return;
            mWriteCh.setValue(e);
            // 写数据
            if (mBluetoothGatt != null)
                mBluetoothGatt.writeCharacteristic(mWriteCh);
            begin += count;
            // length still includes the current chunk here, so equality means this chunk was the
            // last one.
            if (length != count) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            length -= count;
            count = Math.min(20, length);
        }

    }

    private String devMac() {
        String mac = DevManager.getBpMac();
        return mac;
    }

    /**
     * True when a new BluetoothDevice is needed: there is none yet, or the stored MAC no longer
     * matches the current device's address.
     */
    private boolean checkDev() {
        if (device == null) {
            return true;
        } else {
            if (!devMac().equals(device.getAddress())) {
                return true;
            }
            return false;
        }

    }

    /**
     * Returns true only when a logged-in connection already exists and a measure command was
     * queued. Otherwise it starts a connection and returns false, and measuring begins later from
     * the 0x01 reply. An empty stored MAC returns false without connecting.
     */
    public boolean start() {
        if (isConnected && isDenglu) {
            clm();
            return true;
        } else {
            if (checkDev()) {
                if (TextUtils.isEmpty(devMac())) {
                    return false;
                }
                device = BluetoothAdapter.getDefaultAdapter()
                        .getRemoteDevice(devMac());
                find(device);
                return false;
            } else {
                find(device);
            }
        }

        return false;
    }

    /**
     * Guarded by isDenglu, so the measure command is never queued before the login reply.
     */
    private void clm() {
        if (isDenglu) {
            writeCmd();
        }
    }

    private void writeCmd() {
        init(BpStatus.Clming);
        // Queued with a 1000 ms delay, so when reached from the 0x01 handler it follows the time
        // reply that was queued just before it.
        write(NBLOODCMD, 1000);
    }

    /**
     * Any previous GATT is closed first. The new one is opened on the handler thread through
     * message 1, and message 0 reports a timeout if no connection comes within 10 s.
     */
    private void find(BluetoothDevice device) {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        this.device = device;
        mHandler.sendEmptyMessageDelayed(0, 10000);
        mHandler.sendEmptyMessage(1);
    }

    public boolean connected() {

        return isConnected(BpService.this, device);
    }

    /**
     * Asks BluetoothManager for the live GATT state instead of trusting the isConnected field; a
     * null device or missing manager gives false.
     */
    public static boolean isConnected(Context context,
                                      final BluetoothDevice device) {
        if (device != null) {
            BluetoothManager bluetoothManager = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                int connectionState = bluetoothManager.getConnectionState(
                        device, BluetoothGatt.GATT);
                if (connectionState == BluetoothGattServer.STATE_CONNECTED) {
                    return true;
                }
            }
        }

        return false;

    }

    @Override
    public void onPeripheralFound() {

    }

    /**
     * Cancels the 10 s connect timeout and starts an 8 s login timeout, which the 0x01 handler
     * removes once the device logs in.
     */
    @Override
    public void onPeripheralConnected() {
        isConnected = true;
        mHandler.removeMessages(0);
        init(BpStatus.Logining); // 登录中
        mHandler.sendEmptyMessageDelayed(3, 8000);
    }

    /**
     * Clearing both flags makes the next start() reconnect instead of sending a measure command.
     */
    @Override
    public void onFailConnectPeripheral() {
        isConnected = false;
        isDenglu = false;
        init(BpStatus.ConnectTimeOut);
    }

    @Override
    public void onServiceFound(String service) {

    }

    /**
     * Only the two protocol characteristics are kept, and writes stay impossible until the write
     * one has been found.
     */
    @Override
    public void onCharacteristicsFound(BluetoothGattCharacteristic characteristic) {
        UUID uuid = characteristic.getUuid();
        if (uuid.equals(NewBpRead)) {
            mBpGattCallback.read(characteristic);
        } else if (uuid.equals(NewBpWrite)) {
            mWriteCh = characteristic;
        }

    }

    @Override
    public void onDiscoveredComplete() {

    }

    public boolean isC() {
        return isConnected;
    }

    @Override
    public void onWriteComplete() {
    }

    /**
     * Received bytes become message 4, so parsing happens on the "ble" thread alongside the
     * writes.
     */
    @Override
    public void onCharacteristicsRetreived(byte[] buff) {
        // 写消息
        if (mHandler != null) {
            Message msg = Message.obtain(null, 4, buff);
            mHandler.sendMessage(msg);
        }

    }


    /**
     * Shared singleton whose partial-frame state carries over between notifications and
     * connections, since nothing here resets it.
     */
    MessageFactory mf = MessageFactory.create();
    /**
     * Holds the most recent 0x16 payload, which is also attached to the UI message.
     */
    public TimeMessage tm = null;
    /**
     * Dispatches one verified frame by its command byte. Replies reuse the command byte and go
     * through write(), so they queue behind any pending writes on the handler.
     */
    private void doit(MessageBean mb) {
        byte cmd = mb.cmd;
        switch (cmd) {
            case 0x01: {// 回复当前时间并完成登录
                Time time = new Time();
                time.setToNow();
                byte[] date = new byte[7];
                // The year is sent as an offset from 2000 and Time's zero-based month is made
                // one-based, one byte each, followed by a fixed 0x01.
                date[0] = (byte) (time.year - 2000);
                date[1] = (byte) (time.month + 1);
                date[2] = (byte) time.monthDay;
                date[3] = (byte) time.hour;
                date[4] = (byte) time.minute;
                date[5] = (byte) time.second;
                date[6] = 0x01;

                write(new MessageBean(mb.cmd, date).toBytes());

                // This frame counts as the login: the login timeout is removed and the measure
                // command is queued.
                if (mHandler != null) {
                    mHandler.removeMessages(3);
                    isDenglu = true;
                    clm();
                }
                break;
            }
            case 0x02: {

                break;
            }
            case 0x03: {// 保存数据包
                byte[] b = mb.param;
                short seq = mb.seq;
                // seq picks the packet slot, and out-of-range values are ignored instead of
                // throwing.
                if (seq < 0 || seq >= bitmap.datas.length) {
                    break;
                }
                bitmap.setBit(seq);
                bitmap.putData(seq, b);
                break;
            }
            case 0x04: {// 测量记录头
                // Little-endian layout: a 4-byte time, four shorts, three bytes, three shorts, a
                // 4-byte offset and three bytes, 28 bytes in all; any later bytes are not read.
                ByteBuffer bb = ByteBuffer.wrap(mb.param).order(
                        ByteOrder.LITTLE_ENDIAN);
                int t = bb.getInt();
                short shr = bb.getShort();
                short dia = bb.getShort();
                short hr = bb.getShort();
                short temp = bb.getShort();
                byte hum = bb.get();// 湿度
                byte rev = bb.get();// 保留字段
                byte h24 = bb.get();// 24小时标志位
                short ccdata = bb.getShort();// CC模式数据
                short dc30 = bb.getShort();// DC30模式数据
                short dc200 = bb.getShort();// DC200模式数据
                int wzOffset = bb.getInt();
                byte pointNum = bb.get();//点数
                byte wzLong = bb.get();
                byte xlbqFlag = bb.get();//心率不齐标志位
                devId = DevManager.getBpNumber();

                nbb = new NewBpBean();
                nbb.setCCData(ccdata + "");
                nbb.setDC200(dc200 + "");
                nbb.setDC30(dc30 + "");
                // Only ids starting with P1 record the 24-hour flag, humidity and temperature;
                // temperature arrives in tenths, so a raw 365 is stored as 36.5.
                if (devId.startsWith("P1")) {
                    nbb.setDeviceType("HM113B");
                    nbb.setH24Flag(h24 + "");
                    nbb.setHumidity(hum + "");// 湿度
                    double ddd = temp;
                    double result = ddd * 1.0 / 10;
                    nbb.setTemperature(result + "");
                } else {
                    //116装置
                    nbb.setDeviceType("HM116B");
                }
                nbb.setHeartRate(hr + "");
                nbb.setLength(wzOffset + "");
                nbb.setMesureTime(this.getTime(t));
                nbb.setPointNum(pointNum + "");
                nbb.setShr(shr + "");
                nbb.setXlbqFlag(xlbqFlag + "");
                nbb.setUserNo(Configs.getMemberNo());
                nbb.setDia(dia + "");
                nbb.setDeviceId(devId);//设置device——id

                // A new BitMap built with 256 replaces the previous one, so packets of an earlier
                // record are dropped; the raw header is kept and later written at the start of the
                // file.
                this.bitmap = new BitMap(256, true);
                this.bitmap.head = mb.param;

                // Acknowledges the header with no parameters, which is a 9-byte frame.
                write(new MessageBean(mb.cmd, null).toBytes());
                break;
            }
            case 0x05: {// 结束命令
                // The end frame's seq goes to setLastBitIndex, and the file loop below writes
                // datas entries below lastBitIndex.
                if (mb.seq < 0 || mb.seq > bitmap.datas.length) {
                    break;
                }
                bitmap.setLastBitIndex(mb.seq);
                boolean b = bitmap.testAllBits();
                if (b) {

                    File file = IOUtils.getFile("bp", nbb.getMesureTime());
                    // Local copies pin this record's map and bean, because a following 0x04 header
                    // replaces the bitmap and nbb fields while the background write may still run.
                    BitMap tempB = bitmap;
                    NewBpBean tempNbb = nbb;
                    // Writing the file, saving the bean and starting UpdateDataService all run on
                    // BgHandler, off the "ble" thread.
                    BgHandler.getIntance()
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    BufferedOutputStream bos = null;
                                    try {
                                        bos = new BufferedOutputStream(new FileOutputStream(file));
                                        bos.write(tempB.head);
                                        for (int i = 0, li = tempB.lastBitIndex; i < li; i++) {
                                            bos.write(tempB.datas[i]);
                                        }
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                        // A failed write returns before the bean is saved or
                                        // UpdateDataService is started, so no database record is
                                        // made for it.
                                        return;
                                    } finally {
                                        IOUtils.close(bos);
                                    }
                                    tempNbb.setFileName(file.getAbsolutePath());
                                    tempNbb.saveOrUpdate();

                                    startService(new Intent(BpService.this,
                                            UpdateDataService.class));


                                }
                            });

                    System.out.println(" 接受数据完毕 ");
                } else {
                    System.out.println(" 接受数据失败 ");
                }

                // The reply is sent whether or not all packets arrived, and it carries the end
                // frame's seq and bitmap.getBits().
                write(new MessageBean(mb.cmd, mb.seq, bitmap.getBits())
                        .toBytes());

                break;

            }
            case 0x07: {// 测量结果

                // A zero state byte reports failure. Otherwise the first parameter byte is
                // skipped, and shr, dia and heart follow as little-endian shorts that getResult()
                // then exposes.
                if (mb.state == 0) {
                    init(BpStatus.Fail);
                } else {
                    byte[] t = mb.param;
                    ByteBuffer bb = ByteBuffer.wrap(t).order(
                            ByteOrder.LITTLE_ENDIAN);
                    bb.get();// 舍弃一个byte
                    int shr = bb.getShort();
                    int dia = bb.getShort();
                    int heart = bb.getShort();
                    bp.setShr("" + shr);
                    bp.setDia("" + dia);
                    bp.setHr("" + heart);
                    init(BpStatus.Success);
                }
                break;
            }
            case 0x08: {
                // Answers with a four-byte little-endian zero, so the reply frame is 13 bytes.
                ByteBuffer bb = ByteBuffer.allocate(4).order(
                        ByteOrder.LITTLE_ENDIAN);
                bb.putInt(0);
                write(new MessageBean(mb.cmd, bb.array()).toBytes());
                break;
            }
            case 0x15: {
                // Both 0x15 and 0x16 notify the act_amb_bp screen through UiHandler, and 0x16 also
                // attaches the parsed TimeMessage.
                UiHandler.create(R.layout.act_amb_bp).send();
                break;
            }
            case 0x16: {
                byte[] b = mb.param;
                tm = new TimeMessage();
                tm.init(b);
                UiHandler.create(R.layout.act_amb_bp).obj(tm).send();
                break;
            }
            case 0x06: {
                break;
            }
            case 0x18: {
                // Only a two-byte parameter is accepted: the first byte is skipped and the second
                // goes into eng, sign-extended from byte to int.
                if (mb.param != null && mb.param.length == 2) {
                    ByteBuffer bb = ByteBuffer.wrap(mb.param).order(
                            ByteOrder.LITTLE_ENDIAN);
                    bb.get();
                    int engs = bb.get();
                    eng = engs;
                }
                break;
            }
            default: {
                break;
            }

        }
    }

    /**
     * Stays -1 until a 0x18 frame arrives.
     */
    int eng = -1;
    /**
     * One bean is reused for every 0x07 result, so getResult() always returns the latest values.
     */
    BpBean bp = new BpBean();

    public BpBean getResult() {
        return bp;
    }

    /**
     * Lets 0x03 and 0x05 frames that arrive before any header be bounds-checked without a null
     * bitmap.
     */
    BitMap bitmap = new BitMap(256, false);

    /**
     * Subtracts eight hours (28800 s) from the device's seconds before turning them into
     * milliseconds. A result whose Date.getYear(), counted from 1900, is below 117 is replaced by
     * the current time.
     */
    public String getTime(int time) {
        Date date = new Date((time - (60 * 60 * 8)) * 1000l);

        if (date.getYear() < 117) {
            return FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss");
        } else {
            return FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", date);
        }
    }

    /**
     * Both overloads go through message 2, so onWrite chunks every frame on the handler thread;
     * writeCmd uses this delayed form.
     */
    private void write(byte[] bytes, int i) {
        Message msg = Message.obtain(null, 2, bytes);
        mHandler.sendMessageDelayed(msg, i);
    }

    private void write(byte[] bytes) {
        Message msg = Message.obtain(null, 2, bytes);
        mHandler.sendMessage(msg);
    }

}
