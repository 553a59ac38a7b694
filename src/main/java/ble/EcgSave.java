/*
 * Collects numbered ECG data packets from a Bluetooth device in memory and, once every sequence
 * number up to the final packet has arrived, writes them in order to one file and saves a record
 * describing it. save() stores each packet under its sequence number. getEnd() builds the reply
 * listing missing numbers and starts the file write when none are missing. initSave() writes the
 * file and stores the record. The session flag and start time live in Cache; setEcgSave(1) clears
 * the buffers before a transfer, and setEcgSaveTime sets the time passed to BleUtils.getFile to
 * open the file.
 */
package ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import ble.crc.MessageBean;
import ble.util.BitSet;

import com.bean.EcgBean;
import com.evmelor.user.R;
import com.user.Configs;
import com.ralvoro.Cache;
import com.ralvoro.FormatUtils;
import com.ralvoro.IOUtils;
import com.ralvoro.UiHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

public class EcgSave {

    static EcgSave instance = new EcgSave();
    /**
     * One bit per sequence number that has arrived; getEnd and seqCount treat a clear bit below
     * DataAll as missing.
     */
    BitSet receivedSeqs = new BitSet(5000);//收到的包的下标
    int index;
    /**
     * One past the highest sequence number, set when the final packet (state 2) arrives; while it
     * is 0, no packet counts as missing.
     */
    private int DataAll;//需要保存的总个数
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, byte[]> dataBuffer = new HashMap<>();
    File currentFile;
    FileOutputStream currentStream;

    File sourceFile;
    FileOutputStream sourceStream;
    private int historyLastIndex;

    public int getHistoryLastIndex() {
        return historyLastIndex;
    }

    public void setHistoryLastIndex(int historyLastIndex) {
        this.historyLastIndex = historyLastIndex;
    }

    public static EcgSave getInstance() {
        return instance;
    }


    public void setDev(final BluetoothDevice dev) {
        Cache.create().put("DevAddress", dev.getAddress());
    }

    /**
     * The device is accepted only if its address matches the one stored by setDev; otherwise the
     * session flag is set to 0 and open streams are closed.
     */
    public boolean checkStatus(BluetoothDevice dev) {
        String ad = Cache.create().get("DevAddress");
        if (ad == null || (!dev.getAddress().equals(ad))) {
            setEcgSave(0);
            return false;
        }
        return true;
    }

    /**
     * Builds the list of missing sequence numbers (at most 30): one count byte followed by
     * little-endian shorts. When nothing is missing, the received data is saved in the background.
     */
    public byte[] getEnd() {

        int index = Math.min(30, seqCount());//总共有几组 index个整数 起始位
        // With nothing missing, the file is written on a separate thread, so this reply returns
        // without waiting for the synchronized initSave.
        if (index == 0 && isEcgSave() != 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initSave();
                }
            }).start();
        }
        ByteBuffer returnParam = ByteBuffer.allocate(1 + (index * 2)).order(ByteOrder.LITTLE_ENDIAN);
        returnParam.put((byte) index);
        index = Math.min(30, seqCount());
        // Example: DataAll 5 with 0, 1 and 3 received gives count 2, then 4 and 2 (highest first),
        // producing the bytes 2, 4, 0, 2, 0.
        for (int i = DataAll; --i >= 0; ) {
            if (!receivedSeqs.get(i)) {
                index--;
                returnParam.putShort((short) i);
                if (index == 0) break;
            }
        }

        return returnParam.array();
    }

    private int seqCount() {
        int i = 0;
        for (int s = DataAll; --s >= 0; ) {
            if (!receivedSeqs.get(s))
                i++;
        }
        return i;
    }

    public int isEcgSave() {
        return Cache.create().getInt("isEcgSave", 0);
    }

    /**
     * Any value closes both streams and forgets the current file; only 1 also clears received
     * packets and counters and stores the member number for the coming record.
     */
    public void setEcgSave(int isEcgSave) {
        currentFile = null;
        IOUtils.close(currentStream);
        currentStream = null;

        sourceFile = null;
        IOUtils.close(sourceStream);
        sourceStream = null;
        index = 0;
        if (isEcgSave == 1) {
            cjindex = 0;
            DataAll = 0;
            historyLastIndex = 0;
            receivedSeqs.clear();
            dataBuffer.clear();
            Cache.create().put("EcgUserNo", Configs.getMemberNo());
        }
        Cache.create().edit().putInt("isEcgSave", isEcgSave).commit();
    }

    public long getEcgSaveTime() {
        return Cache.create().getLong("EcgSave", 0);
    }

    /**
     * Forgetting the file makes the next checkFile open a new file for the new time.
     */
    public void setEcgSaveTime(long time) {
        Cache.create().edit().putLong("EcgSave", time).commit();
        currentFile = null;
        IOUtils.close(currentStream);
        currentStream = null;
    }

    public synchronized boolean save(MessageBean mb) throws IOException {

        BleLogUtil.d("EcgSave", "save DataAll = " + DataAll +
                " mb.seq = " + mb.seq);
        // sequence numbers are exchanged as 16-bit values (see getEnd)
        if (mb.seq < 0 || mb.seq > 0xFFFF) {
            return false;
        }
        // State 2 marks the final packet, so seq 99 gives DataAll 100.
        if (mb.state == 2) {
            DataAll = mb.seq + 1;
        }
        receivedSeqs.set(mb.seq);

        // A repeated sequence number replaces the earlier payload; the method always returns
        // false.
        dataBuffer.put(mb.seq, mb.param);
        return false;
    }

    public synchronized void initSave() {
        // Nothing is written unless a session is active and a start time was set.
        if (isEcgSave() == 0 || getEcgSaveTime() == 0) {
            setEcgSave(0);
            return;
        }

        final FileOutputStream fos = getfos();
        if (fos == null) {
            setEcgSave(0);
            return;
        }
        // Packets are written in sequence order, one payload per number below DataAll.
        for (int i = 0; i < DataAll; i++) {
            try {
                byte[] temp = dataBuffer.get(i);
                if (i == DataAll - 1) {
                    // trailing 0xFFFF pairs are padding and are not written
                    int byteCount = temp.length;
                    // Steps two bytes per pass from the end: for a, b, c, d, FF, FF, bytes 5 and 4
                    // are both FF, then bytes 3 and 2 are not, so byteCount becomes 4.
                    for (int position = byteCount; --position >= 0; position--) {
                        if (position - 1 < 0) {
                            break;
                        }
                        if (temp[position] == -1 && temp[position -
                                1] == -1) {
                            continue;
                        }
                        byteCount = position + 1;
                        break;
                    }
                    byte[] temp2 = temp;
                    BleLogUtil.d("EcgSave", "byteCount = " + byteCount + " temp = " + Arrays.toString(temp));
                    fos.write(temp2, 0, byteCount);
                } else {
                    fos.write(temp);
                }
            } catch (IOException e) {
                e.printStackTrace();
                setEcgSave(0);
                return;
            }
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final long sum = CheckEcgTime.create().getSum(currentFile);
        final EcgBean bean = new EcgBean();
        // Integer division: a sum of 7500 gives "30".
        bean.setTimes(String.valueOf(sum / 250));
        bean.setUserNo(Cache.create().get("EcgUserNo"));
        bean.setLat(Cache.create().get("Latitude"));
        bean.setLon(Cache.create().get("Longitude"));
        bean.setLeads("24");
        bean.setFileName(currentFile.getAbsolutePath());
        bean.setTakeTime(FormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(getEcgSaveTime())));
        bean.init();
        //保存文件
        final String ecgNumber = DevManager.getEcgNumber();
        try {
            checkFile();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // A record is saved and the UI notified only when the device number is known and the file
        // is not empty.
        if (ecgNumber != null && currentFile.length() != 0) {
            bean.setDeviceNo(ecgNumber);
            bean.saveOrUpdate();
            BleLogUtil.d("EcgSave", "save index = " + bean);
            UiHandler.create(R.layout.item_ecg).send();
        }

        // Closes streams and forgets the file but keeps the buffered packets; only setEcgSave(1)
        // clears them.
        setEcgSave(0);
    }

    int cjindex = 0;

    public synchronized int getcjIndex() {
        return cjindex;
    }

    public synchronized void setcjIndex(int i) {
        cjindex = i;
    }

    public FileOutputStream getfos() {

        try {
            checkFile();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return currentStream;
    }

    /**
     * Opens the file at most once per session time; if opening throws, currentStream is not
     * assigned and getfos returns it unchanged.
     */
    public void checkFile() throws FileNotFoundException {
        if (currentFile == null) {
            currentFile = BleUtils.getFile(getEcgSaveTime());
            currentStream = new FileOutputStream(currentFile);
        }

    }

    public void close() {
        IOUtils.close(currentStream);
        currentStream = null;
    }

    /**
     * Keeps DataAll, so until new packets arrive getEnd reports every number below DataAll as
     * missing.
     */
    public void initClear() {
        receivedSeqs.clear();
        dataBuffer.clear();
    }

    private int getStartIndex() {
        return index;
    }

    public int getDataAll() {
        return DataAll;
    }

    public void setDataAll(int dataAll) {
        DataAll = dataAll;
    }

    byte[] temp = new byte[160];

    public synchronized boolean saveSrc(MessageBean mb) throws IOException {
        return true;
    }
}
