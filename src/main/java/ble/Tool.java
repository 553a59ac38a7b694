package ble;

import java.io.ByteArrayOutputStream;

/** Builds a byte frame; getBuffer() gives the bytes written so far. */
public class Tool {
    private final ByteArrayOutputStream out;

    private Tool(int capacity) {
        out = new ByteArrayOutputStream(capacity);
    }

    public static Tool getIntance(int capacity) {
        return new Tool(capacity);
    }

    public void write(int b) {
        out.write(b);
    }

    public void write(byte[] bs) {
        out.write(bs, 0, bs.length);
    }

    public byte[] getBuffer() {
        return out.toByteArray();
    }
}
