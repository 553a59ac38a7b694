/*
 * Sums the 16-bit and escaped 32-bit values stored in a file and compares the total with
 * CHECKLONG. getSum feeds every byte to the getIndex state machine, whose status and value fields
 * carry a partial value between bytes and between calls. Reusing an instance for another file
 * therefore starts from whatever state the previous file left. toTime formats a sum as hours,
 * minutes and seconds for the log.
 */
package ble;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CheckEcgTime {

    public static final long CHECKLONG = 19800000L;

    /**
     * 当前状态
     */
    public int status = 0;

    /**
     * 当前数据
     */
    public int value = 0;


    public static CheckEcgTime create() {
        return new CheckEcgTime();
    }

    /**
     * Status 0 stores the low byte and status 1 adds the high byte and returns the result: bytes
     * 0x10 0x01 give 272. A value of 0 switches to statuses 10 to 13, which read a 4-byte
     * little-endian value and return it on its last byte; bytes that complete no value return 0.
     */
    public int getIndex(int d) {
        switch (status) {
            case 0:
                value = d;
                status = 1;
                break;
            case 1:
                value += (d << 8);
                status = 0;
                if(value == 0){
                    status = 10;
                }
                return value;
            default:
                switch (status){
                    case 10:
                        value = d;
                        status = 11;
                        break;
                    case 11:
                        value += (d << 8);
                        status = 12;
                        break;
                    case 12:
                        value += (d << 16);
                        status = 13;
                        break;
                    case 13:
                        value += (d << 24);
                        status = 0;
                        return value;
                    default:
                        break;
                }
                break;
        }
        return 0;
    }

    public static String toTime(long t) {
        StringBuilder sb = new StringBuilder();
        // The sum is divided by 250 to get whole seconds. Hours and minutes appear only when
        // strictly exceeded, so 3725 gives "1h2min5s" while exactly 3600 gives "60min0s".
        t /= 250;
        long hour = 3600;
        long minute = 60;
        if (t > hour) {
            sb.append(t / hour);
            sb.append("h");
            t %= hour;

        }
        if (t > minute) {
            sb.append(t / minute);
            sb.append("min");
            t %= minute;
        }
        sb.append(t);
        sb.append("s");
        return sb.toString();
    }

    public long getSum(File file) {
        long time = 0;
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            byte[] data = new byte[128];
            // For an empty file the first read returns -1, so the loop adds nothing and the next
            // read ends it; on an exception the trace is printed and the sum so far is returned.
            int le = is.read(data);
            while (true) {
                for (int i = 0; i < le; i++) {
                    time += getIndex(data[i] & 0xFF);
                }
                le = is.read(data);
                if (le != -1) {
                    continue;
                } else {
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        BleLogUtil.d("CheckEcgTime", "fileName = " + file.getName() + " time = " + toTime(time));
        return time;
    }

    public boolean checkFile(File file) {
        long time = getSum(file);
        return checkLong(time);
    }

    public boolean checkLong(long time) {
        if (time < CHECKLONG) {
            return false;
        }
        return true;
    }


}
