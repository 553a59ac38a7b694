/*
 * Drives a Bluetooth blood-pressure meter and turns its replies into stored records. Devices with
 * devType below 3 use a text protocol: an ASCII command starts a measurement, and replies
 * beginning with "+SLA:" are split into integers for handleMeasureResult. Newer devices send
 * framed MessageBean messages that doit handles by cmd: cmd 1 is a time handshake that sets
 * isDenglu, cmd 4 opens a record and a fresh BitMap, cmd 3 fills it with numbered packets, and cmd
 * 5 writes the file on a background thread. State changes reach the screen through UiHandler
 * messages.
 */
package ble.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.format.Time;

import ble.BleStatus;
import ble.DevManager;
import ble.crc.MessageBean;
import ble.crc.TimeMessage;
import ble.util.BitMap;

import com.bean.BpBean;
import com.bean.NewBpBean;
import com.blen.BgHandler;
import com.evmelor.user.R;
import com.telbelix.UpdateDataService;
import com.user.Configs;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.IOUtils;
import com.ralvoro.UiHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Date;

public class BpService extends BaseService {
    /**
     * Fixed false, so every UUID lookup below asks DevManager for the blood-pressure variant.
     */
    final boolean isEcg = false;
    /**
     * ASCII start command for devices using the text protocol; NBLOODCMD is the framed start
     * command (cmd 0x11, one-byte param) for the others.
     */
    public static final byte[] BLOODCMD = "+MAS:0^0^A4".getBytes();
    static final byte[] NBLOODCMD = new MessageBean((byte) 0x11, 0, new byte[]{0x01}).toBytes(false);

    /**
     * Returned from every onBind, so bound clients reach this same service instance through
     * getService.
     */
    private LocalBinder localBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return localBinder;
    }

    public class LocalBinder extends Binder {
        public BpService getService() {
            return BpService.this;
        }
    }

    @Override
    void clm() {
        // The same devType threshold of 3 picks the protocol in onRead, so commands and reply
        // parsing stay matched.
        if (devType < 3) {
            writeCmd();
        } else {
            // A framed device only gets the start command after the cmd 1 time handshake in doit
            // has set isDenglu; until then the status shows it is still linking.
            if (isDenglu) {
                setmBleStatus(BleStatus.WriteData);
                write(NBLOODCMD);
            } else {
                setmBleStatus(BleStatus.LinkDev);
            }
        }
    }

    public TimeMessage tm;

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
        return DevManager.getBpDevName();
    }

    @Override
    int devType() {
        return DevManager.getBpDevType();
    }

    @Override
    void changeStatus(BleStatus status) {
        UiHandler.create(R.layout.act_bp).obj(status).send();
    }

    @Override
    void writeCmd() {
        setmBleStatus(BleStatus.WriteData);
        write(BLOODCMD);
    }

    @Override
    String devMac() {
        return DevManager.getBpMac();
    }

    //region -----------------测量--------------------


    @Override
    public void onRead(byte[] data) {
        // A bytes arrive as a whole text line on old devices; on new ones they go through a frame
        // parser one byte at a time.
        if (devType < 3) {
            oldDoit(data);
        } else {
            newDoit(data);
        }
    }

    //老设备
    public void oldDoit(byte[] data) {
        String dataStr = new String(data);
        System.out.println();
        // Replies without the "+SLA:" prefix are ignored.
        if (dataStr.startsWith("+SLA:")) {
            dataStr = dataStr.substring(5);
            String[] strs = dataStr.split("\\^");
            // The array leaves out the last '^'-separated field but keeps at least four slots,
            // because handleMeasureResult reads r[0] to r[3]. Example: "+SLA:3^120^80^70^1" splits
            // into five parts and gives {3,120,80,70}.
            int[] ret = new int[Math.max(strs.length - 1, 4)];
            for (int i = ret.length; --i >= 0; ) {
                // 0 is passed as the fallback to toInteger.
                ret[i] = FormatUtils.toInteger(strs[i], 0);
            }
            handleMeasureResult(ret);
        }
    }

    //新设备
    public void newDoit(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            // mf collects bytes across calls; a non-null result is a completed message, so one
            // notification may yield zero or several messages.
            MessageBean msgbean = mf.init(data[i]);
            if (msgbean != null) {
                doit(msgbean);
            }
        }
    }


    /**
     * r[0] is the reply kind: 2 or 4 means measuring, 3 or 5 means finished, and 6 with r[1] equal
     * to 1 resets the status to INIT. Any other kind changes nothing.
     */
    protected void handleMeasureResult(int[] r) {
        if (r[0] == 2 || r[0] == 4) {
            setmBleStatus(BleStatus.Clming);
        } else if (r[0] == 3 || r[0] == 5) {
            //保存数据
            boolean flag = r[1] != 0;
            // A finished reply whose r[1] is 0 is treated as a failed measurement and nothing is
            // saved.
            if (flag) {
                bpbean = new BpBean();
                bpbean.setUserNo(Configs.getMemberNo());
                bpbean.setDt(FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss"));
                bpbean.setDev(DevManager.getBpNumber());
                bpbean.setShr(String.valueOf(r[1]));
                bpbean.setDia(String.valueOf(r[2]));
                bpbean.setHr(String.valueOf(r[3]));
                bpbean.setLat(Cache.create().getString("Latitude", null));
                bpbean.setLon(Cache.create().getString("Longitude", null));
                bpbean.saveOrUpdate();
                setmBleStatus(BleStatus.ClmOk);
                startService(new Intent(this, UpdateDataService.class));
            } else {
                setmBleStatus(BleStatus.ClmFail);
            }
        } else if (r[0] == 6 && r[1] == 1) {
            setmBleStatus(BleStatus.INIT);
        }
    }


    /**
     * Sends a TimeMessage (such as the one cmd 22 stores in tm) to the device as cmd 0x15. It
     * returns false without writing when there is no connection.
     */
    public boolean setBpAmb(TimeMessage tm) {
        if (isConnected) {
            MessageBean mbean = new MessageBean((byte) 0x15, 0, tm.toBytes());
            byte[] bytes = mbean.toBytes(false);
            write(bytes);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Collects the packets of one stored measurement by sequence number. It is replaced at each
     * cmd 4, so packets sent before their cmd 4 header are lost.
     */
    BitMap bitmap = new BitMap(160, true);
    File file = null;
    /**
     * newBpRecord is the record begun by the latest cmd 4; oldtempNbb is the last record saved,
     * used to avoid saving an equal record twice.
     */
    NewBpBean newBpRecord, oldtempNbb = null;

    private void doit(MessageBean b) {
        switch (b.cmd) {
            case 1:
                Time t = new Time();
                t.setToNow();
                // The reply carries the phone's current local time: year minus 2000 so it fits a
                // byte, month plus 1 because Time counts months from 0, then day, hour, minute,
                // second and a trailing 1.
                byte[] data = new byte[7];
                data[0] = (byte) (t.year - 2000);
                data[1] = (byte) (t.month + 1);
                data[2] = (byte) (t.monthDay);
                data[3] = (byte) (t.hour);
                data[4] = (byte) (t.minute);
                data[5] = (byte) (t.second);
                data[6] = 1;
                write(new MessageBean(b.cmd, 0, data).toBytes(false));
                // Only the first handshake changes the status to LinkDevEd; later cmd 1 messages
                // just get the time reply.
                if (!isDenglu) {
                    isDenglu = true;
                    setmBleStatus(BleStatus.LinkDevEd);
                }
                // For R5 devices, a parameterless cmd 22 request goes out 2000 ms later; the
                // device's cmd 22 answer is handled below.
                if (devName().startsWith("R5")) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            byte[] bytes = new MessageBean((byte) 22, 0, null).toBytes(false);
                            write(bytes);
                        }
                    }, 2000);
                }
                break;
            case 2:
                setmBleStatus(BleStatus.Clming);
                break;

            // The message is not closed below because bitmap keeps its param array until the file
            // is written.
            case 3:
                byte[] bytes = b.param;
                int index = b.seq;
                bitmap.setBit(index);
                bitmap.putData(index, bytes);
                break;
            case 4:// 一次测量结束
                // Little-endian header of at least 28 bytes: int time, shorts shr, dia, HeartRate
                // and Temperature, bytes humidity, one skipped and H24flag, shorts CCData, DC30
                // and DC200, int Length, byte PointNum, one skipped, byte xlbqFlag. A shorter
                // param throws BufferUnderflowException.
                ByteBuffer bb1 = ByteBuffer.wrap(b.param).order(ByteOrder.LITTLE_ENDIAN);
                System.out.println(Arrays.toString(b.param));
                int mesureTime = bb1.getInt();
                short shr = bb1.getShort();
                System.out.println(shr);
                short dia = bb1.getShort();
                System.out.println(dia);
                short HeartRate = bb1.getShort();
                System.out.println(HeartRate);
                short Temperature = bb1.getShort();
                byte humidity = bb1.get();
                bb1.get();
                byte H24flag = bb1.get();
                short CCData = bb1.getShort();
                short DC30 = bb1.getShort();
                short DC200 = bb1.getShort();
                int Length = bb1.getInt();
                byte PointNum = bb1.get();
                bb1.get();
                byte xlbqFlag = bb1.get();
                String devId = DevManager.getBpNumber();
                newBpRecord = new NewBpBean();
                newBpRecord.setCCData(String.valueOf(CCData));
                newBpRecord.setDC200(String.valueOf(DC200));
                newBpRecord.setDC30(String.valueOf(DC30));
                // Temperature, humidity and H24flag are kept only for P1 and R5 ids. Temperature
                // is in tenths, so a raw 253 is stored as "25.3".
                if (devId.startsWith("P1") || devId.startsWith("R5")) {
                    newBpRecord.setDeviceType(devId.startsWith("P1") ? "HM113B1" : "HM117B1");
                    newBpRecord.setH24Flag(String.valueOf(H24flag));
                    newBpRecord.setHumidity(String.valueOf(humidity));
                    newBpRecord.setTemperature(String.valueOf(Temperature * 1.0 / 10));
                } else {
                    newBpRecord.setDeviceType("HM116B1");
                }
                newBpRecord.setHeartRate(String.valueOf(HeartRate));
                newBpRecord.setLatitude(Cache.create().get("Latitude"));
                newBpRecord.setLongitude(Cache.create().get("Longitude"));
                newBpRecord.setLength(String.valueOf(Length));
                newBpRecord.setMesureTime(getTime(mesureTime));
                newBpRecord.setPointNum(String.valueOf(PointNum));
                newBpRecord.setShr(String.valueOf(shr));
                newBpRecord.setXlbqFlag(String.valueOf(xlbqFlag));
                newBpRecord.setUserNo(Configs.getUserNo());
                newBpRecord.setDia(String.valueOf(dia));
                newBpRecord.setDeviceId(devId);
                // The whole header is kept as the file's first bytes; the parameterless cmd 4
                // reply acknowledges it.
                bitmap = new BitMap(160, true);
                bitmap.head = b.param;
                write(new MessageBean(b.cmd, 0, null).toBytes(false));
                System.out.println(" cmd = 4  " + newBpRecord);
                break;
            case 5:
                // b.seq of the end message gives the packet count, so bits 0 to seq-1 must all be
                // set for the transfer to count as complete.
                bitmap.setLastBitIndex(b.seq);
                if (bitmap.testAllBits()) {
                    // File, bitmap and record are copied into finals so the background job keeps
                    // this measurement even if a new cmd 4 replaces the fields first.
                    final File file = IOUtils.getFile("bp", newBpRecord.getMesureTime());
                    final BitMap tempB = bitmap;
                    final NewBpBean tempNbb = newBpRecord;
                    BgHandler.getIntance().post(new Runnable() {
                        @Override
                        public void run() {
                            BufferedOutputStream output = null;
                            try {
                                output = new BufferedOutputStream(new FileOutputStream(file));
                                output.write(tempB.head);
                                for (int i = 0, ii = tempB.lastBitIndex; i < ii; i++) {
                                    output.write(tempB.datas[i]);
                                }
                            } catch (Throwable e) {
                                // On a write error the partial file is deleted and the record is
                                // neither saved nor uploaded.
                                IOUtils.close(output);
                                output = null;
                                file.delete();
                                return;
                            } finally {
                                IOUtils.close(output);
                                tempB.clearDatas();
                            }
                            // The record stores the file's absolute path and is saved only if it
                            // differs from the last saved one. After a save, UpdateDataService is
                            // started.
                            tempNbb.setFileName(file.getAbsolutePath());
                            if (oldtempNbb == null || !oldtempNbb.equals(tempNbb)) {
                                oldtempNbb = tempNbb;
                                tempNbb.saveOrUpdate();
                                startService(new Intent(BpService.this, UpdateDataService.class));
                            }

                        }
                    });
                    System.out.println(" 接受数据完毕 ");
                } else {
                    System.out.println(" 接受数据失败 ");
                }
                // The bitmap's bits are always reported back with the same seq, whether the
                // transfer was complete or not.
                write(new MessageBean(b.cmd, b.seq, bitmap.getBits()).toBytes(false));
                break;
            case 7:// 最终测量结果
                // state 0 means a failed measurement. Otherwise one byte is skipped, then three
                // little-endian shorts follow. Example: bytes x,0x78,0x00,0x50,0x00,0x48,0x00 give
                // shr 120, dia 80 and 72 for hr.
                if (b.state == 0) {
                    setmBleStatus(BleStatus.ClmFail);
                } else {
                    bb1 = ByteBuffer.wrap(b.param).order(ByteOrder.LITTLE_ENDIAN);
                    bb1.get();
                    bpbean = new BpBean();
                    bpbean.setDt(FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss"));
                    bpbean.setShr(String.valueOf(bb1.getShort()));
                    bpbean.setDia(String.valueOf(bb1.getShort()));
                    bpbean.setHr(String.valueOf((int) bb1.getShort()));// 脉率
                    setmBleStatus(BleStatus.ClmOk);
                }
                break;
            // 设置参数
            case 0X08: {
                // The reply to a settings request is a four-byte little-endian 0.
                ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
                buffer.putInt(0);
                write(new MessageBean(b.cmd, 0, buffer.array()).toBytes(false));
                break;
            }
            // Only tells the ambulatory screen, with no data attached.
            case 21:
                UiHandler.create(R.layout.act_amb_bp).send();
                break;
            // Parses the device's timing settings, keeps them in tm and passes them to the
            // ambulatory screen.
            case 22: {
                byte[] data1 = b.param;
                tm = new TimeMessage();
                tm.init(data1);
                UiHandler.create(R.layout.act_amb_bp).obj(tm).send();
                break;
            }
        }
        // 分包数据仍被 bitmap 引用，不能关闭
        if (b.cmd != 3) {
            b.close();
        }
    }

    public String getTime(int mesureTime) {
        //4个字节 unix UTC 时间戳，表示血压测量时间。
        Date time = new Date((mesureTime - 28800) * 1000L);
        // The device adds 28800 s (8 h) to its timestamp, so that is taken off before converting
        // to milliseconds. Date.getYear counts from 1900; timestamps below the 117 threshold are
        // treated as unset and replaced by the current time.
        if (time.getYear() < 117) {
            return FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss");
        }
        return FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", time);
    }
    //endregion
}
